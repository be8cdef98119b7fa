-- Stand-in for the absent catalog server: its database (H2, in memory), made by standin.StandInServer.
--
-- The metamodel lives in system classes that are real tables, as the client reads them (S_USR_CLASS,
-- S_TMZ_CLASS, S_STH_CLASS, S_PVC_TABLE ... through forms). Every class is a table; class-table
-- inheritance: each object has one row in S_ROT_CLASS (OBJ_ID, CLASS_ID = its bottom class) and one
-- row, same OBJ_ID, in the table of each class from the root down to its bottom class. Class ids,
-- user ids, group ids, unit ids, locale ids ... are all object ids. New ids: NEXT VALUE FOR OBJ_ID_SEQUENCE.
--
--   S_CLS_TABLE   classes: S_CLS_NAME table name, S_CLS_LABEL label, S_CLS_ALIAS alias name,
--                 S_CLS_TYPE 'F' folder / 'C' container / 'M' meta, S_CLS_GROUP 'P' application,
--                 'S' system, 'U' supplemental, S_CLS_PARENT_ID, S_CLS_DISPLAY_ORDER, S_CLS_USAGE an
--                 XDClassUsageENC name; S_CLS_LABEL_EN, S_CLS_LABEL_DE localized labels (see S_MCI_CLASS).
--   S_CLP_TABLE   data properties = table columns: S_CLP_CLS_ID owning class, S_CLP_NAME column,
--                 S_CLP_TYPE a FieldDefs.VT_* letter, S_CLP_DISPLAY_TYPE an AspectProperty.DISPLAY_TYPE_*,
--                 S_CLP_KEY 'PK' primary key / 'DS' data, S_CLP_VV_TYPE 'E' enumerated, 'R' range,
--                 'P' pattern, 'N' none; S_CLP_STORAGE_UOM_ID / S_CLP_DISPLAY_UOM_ID (S_UOM_TABLE);
--                 Y/N flags; case style U/L/S/I.
--   S_PCP_TABLE   pointer properties: a BIGINT column S_PCP_NAME of class S_PCP_CLS_ID holding the OBJ_ID
--                 of an object of S_PCP_VALID_CLS_ID (or one of its subclasses); S_PCP_OWNER_CLASS is
--                 the owning class name. S_PVC_TABLE lists each pointer's valid classes.
--   S_CNF_CLASS   forms (configurations) of class S_CNF_CLS_ID: S_CNF_TYPE 'V' query form, 'O' edit form;
--                 S_CNF_USR_ID owner (NULL = public). Every class with items has one named DEFAULT.
--   S_CFP_CLASS   the properties of a form: S_CFP_PATH is the column, or pointer columns then the column
--                 joined by '.' (PRT_MFR_ID.MFR_NAME), found on the form's class or an ancestor;
--                 S_CFP_PANE 'S' search, 'R' result, 'B' both; sort priority (0 = none) and dir 'A'/'D'.
--   S_UGC_CLASS   form preferences of a user or group (ConfigPreferences flags).
--   S_EVV_CLASS   enumerated valid values of property S_EVV_CLP_ID in class S_EVV_CLS_ID and below.
--   S_RVV_CLASS   range valid values (low, high as text in storage units) likewise.
--   S_PVV_CLASS   pattern valid values likewise: type 'I' (# digit, ? letter, * any) or 'U' (regex).
--   S_STH_CLASS   search patterns (templates) of form S_STH_CNF_ID; S_STV_CLASS their values by path.
--   S_UOM_TABLE   units (S_UOM_TYPE is the measure); S_FML_TABLE formulas (AspectFormula: method 3 =
--                 add/multiply with rule AF/MF/A/M); S_UCV_TABLE conversions base -> target by formula.
--   S_LGR_CLASS   locale groups (active flag DEFAULT/ACTIVE/INACTIVE); S_LOC_CLASS locales;
--                 S_TMZ_CLASS time zones (offset in hours); S_MCI_CLASS localized metamodel columns
--                 (MetamodelColumnInfo: type name, locale group, composite Y/N, column).
--   S_XPR_CLASS   expressions: the derived property S_XPR_CLP_ID holds the value of the SQL expression
--                 S_XPR_EXPRESSION over the columns of its class and the classes above it (NULL gives the
--                 SQL literal S_XPR_REPLACE_NULL_WITH); the expression's name is the property's column name.
--   S_USR_CLASS   users: S_USR_PASSWD is "{1exu}" + SRMSecure.encrypt(password, XDUserImp's EXU key)
--                 (a trigger stores a password written in clear text so); S_USR_SUPER Y/N;
--                 S_USR_STATUS 'A' active / 'I' inactive.
--   S_PMG_CLASS   groups; S_UGL_CLASS user in group; S_GMG_CLASS group manages group;
--   S_GCP_CLASS   group rights on a class and its subclasses (the nearest class with a row decides).
--   S_DB_VERSION  the version of this catalog database's schema (the login's DB version).
--
-- Users (password, stored encrypted by the trigger): admin (admin, super user), alice (secret),
-- bob (buyer1), carol (viewer1), dave (secret, inactive).
-- Catalog: PARTS (folder) with RESISTORS, CAPACITORS, CONNECTORS; MANUFACTURERS.
-- Reserved for other parts of the stand-in: class ids 340-359 (query/edit), 360-389 (organizer, notes,
-- attachments, carts), 390-399 (manager); object ids 50000-54999, 55000-59999, 60000-64999 likewise.

CREATE SEQUENCE OBJ_ID_SEQUENCE START WITH 100000;

CREATE TABLE S_DB_VERSION (S_DBV_VERSION VARCHAR(20) NOT NULL);
INSERT INTO S_DB_VERSION VALUES ('9.1.7');

CREATE TABLE S_ROT_CLASS (OBJ_ID BIGINT PRIMARY KEY, CLASS_ID BIGINT NOT NULL, OBJ_TYPE INT DEFAULT 1,
  S_ROT_STATUS VARCHAR(20) DEFAULT 'RELEASED', S_ROT_USR_ID BIGINT DEFAULT 200, S_ROT_TIME_STAMP TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
  S_ROT_CREATE_USR_ID BIGINT DEFAULT 200, S_ROT_CREATE_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
  S_ROT_NOTE_COUNT INT DEFAULT 0, S_ROT_ATT_COUNT INT DEFAULT 0);

CREATE TABLE S_CLS_TABLE (OBJ_ID BIGINT PRIMARY KEY, S_CLS_NAME VARCHAR(30) NOT NULL UNIQUE, S_CLS_LABEL VARCHAR(60) NOT NULL UNIQUE,
  S_CLS_ALIAS VARCHAR(60), S_CLS_TYPE CHAR(1) DEFAULT 'C', S_CLS_GROUP CHAR(1) DEFAULT 'P', S_CLS_PARENT_ID BIGINT,
  S_CLS_DISPLAY_ORDER INT DEFAULT 0, S_CLS_DESCR VARCHAR(200), S_CLS_USAGE VARCHAR(40) DEFAULT 'NON_FACT');

CREATE TABLE S_CLP_TABLE (OBJ_ID BIGINT PRIMARY KEY, S_CLP_CLS_ID BIGINT NOT NULL, S_CLP_NAME VARCHAR(30) NOT NULL,
  S_CLP_LABEL VARCHAR(60) NOT NULL, S_CLP_TYPE CHAR(1) DEFAULT 'v', S_CLP_DISPLAY_TYPE CHAR(1) DEFAULT 'C',
  S_CLP_DISPLAY_ORDER INT DEFAULT 0, S_CLP_LENGTH INT DEFAULT 0, S_CLP_PRECISION INT DEFAULT 0, S_CLP_DISPLAY_PRECISION INT DEFAULT 0,
  S_CLP_KEY VARCHAR(2) DEFAULT 'DS', S_CLP_REQUIRED CHAR(1) DEFAULT 'N', S_CLP_HIDDEN CHAR(1) DEFAULT 'N',
  S_CLP_SEARCHABLE CHAR(1) DEFAULT 'Y', S_CLP_EDITABLE CHAR(1) DEFAULT 'Y', S_CLP_CASE_STYLE CHAR(1) DEFAULT 'I',
  S_CLP_VV_TYPE CHAR(1) DEFAULT 'N', S_CLP_STORAGE_UOM_ID BIGINT, S_CLP_DISPLAY_UOM_ID BIGINT, S_CLP_DEFAULT_VALUE VARCHAR(60),
  S_CLP_DESCR VARCHAR(200));

CREATE TABLE S_PCP_TABLE (OBJ_ID BIGINT PRIMARY KEY, S_PCP_CLS_ID BIGINT NOT NULL, S_PCP_OWNER_CLASS VARCHAR(30) NOT NULL,
  S_PCP_NAME VARCHAR(30) NOT NULL, S_PCP_LABEL VARCHAR(60) NOT NULL, S_PCP_VALID_CLS_ID BIGINT NOT NULL,
  S_PCP_DISPLAY_ORDER INT DEFAULT 0, S_PCP_KEY VARCHAR(2) DEFAULT 'DS', S_PCP_REQUIRED CHAR(1) DEFAULT 'N',
  S_PCP_DEL_RULE VARCHAR(2) DEFAULT 'ND');

CREATE TABLE S_PVC_TABLE (OBJ_ID BIGINT PRIMARY KEY, S_PVC_PCP_ID BIGINT NOT NULL, S_PVC_VALID_CLS_ID BIGINT NOT NULL);

CREATE TABLE S_CNF_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_CNF_NAME VARCHAR(60) NOT NULL, S_CNF_LABEL VARCHAR(60),
  S_CNF_TYPE CHAR(1) DEFAULT 'V', S_CNF_CLS_ID BIGINT NOT NULL, S_CNF_USR_ID BIGINT);

CREATE TABLE S_CFP_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_CFP_CNF_ID BIGINT NOT NULL, S_CFP_PATH VARCHAR(200) NOT NULL,
  S_CFP_PANE CHAR(1) DEFAULT 'B', S_CFP_DISPLAY_ORDER INT DEFAULT 0, S_CFP_SORT_PRIORITY INT DEFAULT 0,
  S_CFP_SORT_DIR CHAR(1) DEFAULT 'A', S_CFP_LABEL VARCHAR(60));

CREATE TABLE S_UGC_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_UGC_CNF_ID BIGINT NOT NULL, S_UGC_USR_ID BIGINT, S_UGC_PMG_ID BIGINT,
  S_UGC_PREFERRED CHAR(1) DEFAULT 'N', S_UGC_PROPERTIES_PREFERRED CHAR(1) DEFAULT 'N', S_UGC_LOGIN_PREFERRED CHAR(1) DEFAULT 'N',
  S_UGC_EASY_SEARCH CHAR(1) DEFAULT 'N', S_UGC_HIDE_FOR_USER CHAR(1) DEFAULT 'N');

CREATE TABLE S_EVV_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_EVV_CLP_ID BIGINT NOT NULL, S_EVV_CLS_ID BIGINT NOT NULL,
  S_EVV_VALUE VARCHAR(60) NOT NULL, S_EVV_NAME VARCHAR(100), S_EVV_ORDER INT DEFAULT 0);

CREATE TABLE S_RVV_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_RVV_CLP_ID BIGINT NOT NULL, S_RVV_CLS_ID BIGINT NOT NULL,
  S_RVV_LOW VARCHAR(30), S_RVV_HIGH VARCHAR(30));

CREATE TABLE S_PVV_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_PVV_CLP_ID BIGINT NOT NULL, S_PVV_CLS_ID BIGINT NOT NULL,
  S_PVV_PATTERN_NAME VARCHAR(60) NOT NULL, S_PVV_PATTERN_VALUE VARCHAR(60), S_PVV_PATTERN_TYPE CHAR(1) DEFAULT 'I',
  S_PVV_UNIX_EXPR VARCHAR(100), S_PVV_COMMENT VARCHAR(200));

CREATE TABLE S_STH_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_STH_TEMPLATE_NAME VARCHAR(60) NOT NULL, S_STH_CNF_ID BIGINT NOT NULL,
  S_STH_USR_ID BIGINT, S_STH_DESCR VARCHAR(200));

CREATE TABLE S_STV_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_STV_STH_ID BIGINT NOT NULL, S_STV_PATH VARCHAR(200) NOT NULL,
  S_STV_VALUE VARCHAR(200));

CREATE TABLE S_UOM_TABLE (OBJ_ID BIGINT PRIMARY KEY, S_UOM_NAME VARCHAR(30) NOT NULL UNIQUE, S_UOM_SYMBOL VARCHAR(10),
  S_UOM_TYPE VARCHAR(30), S_UOM_DESCR VARCHAR(100));

CREATE TABLE S_FML_TABLE (OBJ_ID BIGINT PRIMARY KEY, S_FML_NAME VARCHAR(30) NOT NULL, S_FML_METHOD INT DEFAULT 3,
  S_FML_MULT DOUBLE DEFAULT 1, S_FML_ADDEND DOUBLE DEFAULT 0, S_FML_RULE VARCHAR(2) DEFAULT 'M', S_FML_DESCR VARCHAR(100));

CREATE TABLE S_UCV_TABLE (OBJ_ID BIGINT PRIMARY KEY, S_UCV_BASE_ID BIGINT NOT NULL, S_UCV_TARGET_ID BIGINT NOT NULL,
  S_UCV_FML_ID BIGINT NOT NULL, S_UCV_AUTO_SCALE CHAR(1) DEFAULT 'N');

CREATE TABLE S_LGR_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_LGR_CODE VARCHAR(10) NOT NULL UNIQUE, S_LGR_ACTIVE VARCHAR(10) DEFAULT 'ACTIVE');

CREATE TABLE S_TMZ_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_TMZ_TIMEZONE VARCHAR(40) NOT NULL, S_TMZ_TIMEZONE_NAME VARCHAR(60),
  S_TMZ_GMT_OFFSET DECIMAL(5,2));

CREATE TABLE S_LOC_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_LOC_NAME VARCHAR(40) NOT NULL UNIQUE, S_LOC_LANGUAGE VARCHAR(5),
  S_LOC_COUNTRY VARCHAR(5), S_LOC_DB_LANGUAGE VARCHAR(30), S_LOC_DATE_FORMAT VARCHAR(30), S_LOC_TIME_FORMAT VARCHAR(30),
  S_LOC_TRUE_WORD VARCHAR(10), S_LOC_FALSE_WORD VARCHAR(10), S_LOC_DIGIT_SEPARATOR VARCHAR(1), S_LOC_RADIX_POINT VARCHAR(1),
  S_LOC_LGR_ID BIGINT, S_LOC_TMZ_ID BIGINT);

CREATE TABLE S_MCI_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_MCI_TYPE VARCHAR(40) NOT NULL, S_MCI_LGR_ID BIGINT,
  S_MCI_COMPOSITE CHAR(1) DEFAULT 'N', S_MCI_COLUMN VARCHAR(30) NOT NULL);

CREATE TABLE S_XPR_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_XPR_CLP_ID BIGINT NOT NULL, S_XPR_EXPRESSION VARCHAR(1000) NOT NULL,
  S_XPR_REPLACE_NULL_WITH VARCHAR(60), S_XPR_DESCR VARCHAR(200));

CREATE TABLE S_USR_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_USR_NAME VARCHAR(30) NOT NULL UNIQUE, S_USR_PASSWD VARCHAR(100),
  S_USR_SUPER CHAR(1) DEFAULT 'N', S_USR_STATUS CHAR(1) DEFAULT 'A', S_USR_FIRST_NAME VARCHAR(40), S_USR_LAST_NAME VARCHAR(40),
  S_USR_EMAIL VARCHAR(80), S_USR_PHONE VARCHAR(30), S_USR_LOC_ID BIGINT, S_USR_PMG_ID BIGINT,
  S_USR_PWD_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP, S_USR_PWD_WARN_DAYS INT DEFAULT 0,
  S_USR_PWD_QUESTION VARCHAR(100), S_USR_PWD_ANSWER VARCHAR(100));

CREATE TABLE S_PMG_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_PMG_NAME VARCHAR(40) NOT NULL UNIQUE, S_PMG_DESCR VARCHAR(100));
CREATE TABLE S_UGL_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_UGL_USR_ID BIGINT NOT NULL, S_UGL_PMG_ID BIGINT NOT NULL);
CREATE TABLE S_GMG_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_GMG_MANAGER_ID BIGINT NOT NULL, S_GMG_MANAGED_ID BIGINT NOT NULL);
CREATE TABLE S_GCP_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_GCP_PMG_ID BIGINT NOT NULL, S_GCP_CLS_ID BIGINT NOT NULL,
  S_GCP_READ CHAR(1) DEFAULT 'Y', S_GCP_INSERT CHAR(1) DEFAULT 'N', S_GCP_MODIFY CHAR(1) DEFAULT 'N', S_GCP_DELETE CHAR(1) DEFAULT 'N');

-- the catalog
CREATE TABLE PARTS (OBJ_ID BIGINT PRIMARY KEY, PRT_NUMBER VARCHAR(30) NOT NULL UNIQUE, PRT_DESCR VARCHAR(200),
  PRT_MFR_ID BIGINT, PRT_PRICE DECIMAL(12,4), PRT_STATUS VARCHAR(20), PRT_RELEASE_DATE DATE, PRT_ROHS BOOLEAN,
  PRT_DATASHEET VARCHAR(200), PRT_STOCK INT, PRT_STOCK_VALUE DECIMAL(14,4));
CREATE TABLE RESISTORS (OBJ_ID BIGINT PRIMARY KEY, RES_RESISTANCE DOUBLE, RES_TOLERANCE DOUBLE, RES_POWER DOUBLE, RES_PACKAGE VARCHAR(10));
CREATE TABLE CAPACITORS (OBJ_ID BIGINT PRIMARY KEY, CAP_CAPACITANCE DOUBLE, CAP_VOLTAGE DOUBLE, CAP_DIELECTRIC VARCHAR(20), CAP_TEMP_MAX DOUBLE);
CREATE TABLE CONNECTORS (OBJ_ID BIGINT PRIMARY KEY, CON_PINS INT, CON_PITCH DOUBLE, CON_GENDER VARCHAR(10), CON_PITCH_IN DOUBLE);
CREATE TABLE MANUFACTURERS (OBJ_ID BIGINT PRIMARY KEY, MFR_NAME VARCHAR(60) NOT NULL UNIQUE, MFR_COUNTRY VARCHAR(40), MFR_WEBSITE VARCHAR(200));

-- ---------------------------------------------------------------- classes
INSERT INTO S_CLS_TABLE (OBJ_ID, S_CLS_NAME, S_CLS_LABEL, S_CLS_ALIAS, S_CLS_TYPE, S_CLS_GROUP, S_CLS_PARENT_ID, S_CLS_DISPLAY_ORDER) VALUES
 (300, 'S_ROT_CLASS', 'Root', NULL, 'F', 'S', NULL, 0),
 (301, 'S_CLS_TABLE', 'Class', NULL, 'M', 'S', 300, 101),
 (302, 'S_CLP_TABLE', 'Property', NULL, 'M', 'S', 300, 102),
 (303, 'S_PCP_TABLE', 'Pointer Property', NULL, 'M', 'S', 300, 103),
 (304, 'S_PVC_TABLE', 'Pointer Valid Class', NULL, 'M', 'S', 300, 104),
 (305, 'S_CNF_CLASS', 'Configuration', NULL, 'M', 'S', 300, 105),
 (306, 'S_CFP_CLASS', 'Configuration Property', NULL, 'M', 'S', 300, 106),
 (307, 'S_UGC_CLASS', 'Configuration Preference', NULL, 'M', 'S', 300, 107),
 (308, 'S_EVV_CLASS', 'Enumerated Valid Value', NULL, 'M', 'S', 300, 108),
 (309, 'S_RVV_CLASS', 'Range Valid Value', NULL, 'M', 'S', 300, 109),
 (310, 'S_PVV_CLASS', 'Pattern Valid Value', NULL, 'M', 'S', 300, 110),
 (311, 'S_STH_CLASS', 'Search Pattern', NULL, 'M', 'S', 300, 111),
 (312, 'S_STV_CLASS', 'Search Pattern Value', NULL, 'M', 'S', 300, 112),
 (313, 'S_UOM_TABLE', 'Unit of Measure', NULL, 'M', 'S', 300, 113),
 (314, 'S_FML_TABLE', 'Formula', NULL, 'M', 'S', 300, 114),
 (315, 'S_UCV_TABLE', 'Unit Conversion', NULL, 'M', 'S', 300, 115),
 (316, 'S_LGR_CLASS', 'Locale Group', NULL, 'M', 'S', 300, 116),
 (317, 'S_TMZ_CLASS', 'Time Zone', NULL, 'M', 'S', 300, 117),
 (318, 'S_LOC_CLASS', 'Locale', NULL, 'M', 'S', 300, 118),
 (319, 'S_MCI_CLASS', 'Localized Column', NULL, 'M', 'S', 300, 119),
 (320, 'S_USR_CLASS', 'User', NULL, 'M', 'S', 300, 120),
 (321, 'S_PMG_CLASS', 'Group', NULL, 'M', 'S', 300, 121),
 (322, 'S_UGL_CLASS', 'Group Member', NULL, 'M', 'S', 300, 122),
 (323, 'S_GMG_CLASS', 'Managed Group', NULL, 'M', 'S', 300, 123),
 (324, 'S_GCP_CLASS', 'Class Permission', NULL, 'M', 'S', 300, 124),
 (325, 'S_XPR_CLASS', 'Expression', NULL, 'M', 'S', 300, 125),
 (1000, 'PARTS', 'Parts', 'Components', 'F', 'P', 300, 1),
 (1001, 'RESISTORS', 'Resistors', 'Resistances', 'C', 'P', 1000, 1),
 (1002, 'CAPACITORS', 'Capacitors', 'Condensers', 'C', 'P', 1000, 2),
 (1003, 'CONNECTORS', 'Connectors', NULL, 'C', 'P', 1000, 3),
 (1010, 'MANUFACTURERS', 'Manufacturers', 'Vendors', 'C', 'P', 300, 2);

-- ---------------------------------------------------------------- locales, time zones
INSERT INTO S_LGR_CLASS VALUES (100, 'en', 'DEFAULT'), (101, 'de', 'ACTIVE'), (102, 'fr', 'INACTIVE');
INSERT INTO S_TMZ_CLASS VALUES (120, 'America/New_York', 'Eastern Time', -5), (121, 'Europe/Berlin', 'Central European Time', 1),
 (122, 'Asia/Kolkata', 'India Standard Time', 5.5);
INSERT INTO S_LOC_CLASS VALUES
 (110, 'English (United States)', 'en', 'US', 'AMERICAN', 'MM/DD/YYYY', 'HH24:MI:SS', 'TRUE', 'FALSE', ',', '.', 100, 120),
 (111, 'Deutsch (Deutschland)', 'de', 'DE', 'GERMAN', 'DD.MM.YYYY', 'HH24:MI:SS', 'WAHR', 'FALSCH', '.', ',', 101, 121);
-- class labels are localized: the composite column and one column per locale group
ALTER TABLE S_CLS_TABLE ADD COLUMN S_CLS_LABEL_EN VARCHAR(60);
ALTER TABLE S_CLS_TABLE ADD COLUMN S_CLS_LABEL_DE VARCHAR(60);
INSERT INTO S_MCI_CLASS VALUES (130, 'CLASS_DISPLAY_LABEL', NULL, 'Y', 'S_CLS_LABEL'),
 (131, 'CLASS_DISPLAY_LABEL', 100, 'N', 'S_CLS_LABEL_EN'), (132, 'CLASS_DISPLAY_LABEL', 101, 'N', 'S_CLS_LABEL_DE');

-- ---------------------------------------------------------------- users and groups
INSERT INTO S_PMG_CLASS VALUES (250, 'Administrators', 'Manage the catalog and its users'),
 (251, 'Engineering', 'Design engineers'), (252, 'Purchasing', 'Buyers'), (253, 'Guests', 'Read-only visitors');
CREATE TRIGGER S_USR_PASSWD_STORE BEFORE INSERT, UPDATE ON S_USR_CLASS FOR EACH ROW CALL 'standin.AppConnectionBean$PasswordTrigger';
INSERT INTO S_USR_CLASS (OBJ_ID, S_USR_NAME, S_USR_PASSWD, S_USR_SUPER, S_USR_STATUS, S_USR_FIRST_NAME, S_USR_LAST_NAME,
  S_USR_EMAIL, S_USR_PHONE, S_USR_LOC_ID, S_USR_PMG_ID, S_USR_PWD_QUESTION, S_USR_PWD_ANSWER) VALUES
 (200, 'admin', 'admin', 'Y', 'A', 'Ada', 'Admin', 'admin@example.com', '555-0100', 110, 250, 'First pet?', 'rex'),
 (201, 'alice', 'secret', 'N', 'A', 'Alice', 'Engel', 'alice@example.com', '555-0101', 110, 251, 'Home town?', 'springfield'),
 (202, 'bob', 'buyer1', 'N', 'A', 'Bob', 'Buyer', 'bob@example.com', '555-0102', 111, 252, 'First car?', 'beetle'),
 (203, 'carol', 'viewer1', 'N', 'A', 'Carol', 'Guest', 'carol@example.com', NULL, 110, 253, NULL, NULL),
 (204, 'dave', 'secret', 'N', 'I', 'Dave', 'Gone', NULL, NULL, 110, 251, NULL, NULL);
INSERT INTO S_UGL_CLASS VALUES (260, 200, 250), (261, 201, 251), (262, 201, 252), (263, 202, 252), (264, 203, 253), (265, 204, 251);
INSERT INTO S_GMG_CLASS VALUES (270, 250, 251), (271, 250, 252), (272, 250, 253), (273, 252, 253);
INSERT INTO S_GCP_CLASS VALUES
 (280, 250, 300, 'Y', 'Y', 'Y', 'Y'),
 (281, 251, 300, 'Y', 'N', 'N', 'N'), (282, 251, 1000, 'Y', 'Y', 'Y', 'Y'),
 (283, 252, 300, 'Y', 'N', 'N', 'N'), (284, 252, 1000, 'Y', 'N', 'Y', 'N'), (285, 252, 1010, 'Y', 'Y', 'Y', 'Y'),
 (286, 253, 1000, 'Y', 'N', 'N', 'N'), (287, 253, 1010, 'N', 'N', 'N', 'N');

-- ---------------------------------------------------------------- units of measure
INSERT INTO S_UOM_TABLE VALUES
 (400, 'OHM', 'Ω', 'Resistance', 'Ohm'), (401, 'KOHM', 'kΩ', 'Resistance', 'Kiloohm'), (402, 'MOHM', 'MΩ', 'Resistance', 'Megaohm'),
 (403, 'WATT', 'W', 'Power', 'Watt'), (404, 'MILLIWATT', 'mW', 'Power', 'Milliwatt'),
 (405, 'FARAD', 'F', 'Capacitance', 'Farad'), (406, 'MICROFARAD', 'µF', 'Capacitance', 'Microfarad'),
 (407, 'NANOFARAD', 'nF', 'Capacitance', 'Nanofarad'), (408, 'PICOFARAD', 'pF', 'Capacitance', 'Picofarad'),
 (409, 'VOLT', 'V', 'Voltage', 'Volt'),
 (410, 'CELSIUS', '°C', 'Temperature', 'Degree Celsius'), (411, 'FAHRENHEIT', '°F', 'Temperature', 'Degree Fahrenheit'),
 (412, 'MILLIMETER', 'mm', 'Length', 'Millimeter'), (413, 'INCH', 'in', 'Length', 'Inch'),
 (414, 'USD', '$', 'Currency', 'US Dollar'), (415, 'EUR', '€', 'Currency', 'Euro'), (416, 'GBP', '£', 'Currency', 'Pound Sterling'),
 (417, 'PERCENT', '%', 'Ratio', 'Percent');
INSERT INTO S_FML_TABLE VALUES
 (450, 'TIMES_1E3', 3, 1000, 0, 'M', 'Multiply by a thousand'), (451, 'TIMES_1E6', 3, 1000000, 0, 'M', 'Multiply by a million'),
 (452, 'TIMES_1E9', 3, 1000000000, 0, 'M', 'Multiply by a billion'), (453, 'TIMES_1E12', 3, 1000000000000, 0, 'M', 'Multiply by a trillion'),
 (454, 'C_TO_F', 3, 1.8, 32, 'MF', 'Celsius to Fahrenheit'), (455, 'IN_TO_MM', 3, 25.4, 0, 'M', 'Inch to millimeter'),
 (456, 'USD_TO_EUR', 3, 0.9, 0, 'M', 'Dollar to euro'), (457, 'GBP_TO_USD', 3, 1.25, 0, 'M', 'Pound to dollar');
INSERT INTO S_UCV_TABLE VALUES
 (480, 401, 400, 450, 'Y'), (481, 402, 400, 451, 'Y'), (482, 403, 404, 450, 'Y'), (483, 405, 406, 451, 'Y'),
 (484, 405, 407, 452, 'Y'), (485, 405, 408, 453, 'Y'), (486, 410, 411, 454, 'N'), (487, 413, 412, 455, 'N'),
 (488, 414, 415, 456, 'N'), (489, 416, 414, 457, 'N');

-- ---------------------------------------------------------------- properties
INSERT INTO S_CLP_TABLE (OBJ_ID, S_CLP_CLS_ID, S_CLP_NAME, S_CLP_LABEL, S_CLP_TYPE, S_CLP_DISPLAY_TYPE, S_CLP_DISPLAY_ORDER,
  S_CLP_LENGTH, S_CLP_PRECISION, S_CLP_DISPLAY_PRECISION, S_CLP_KEY, S_CLP_REQUIRED, S_CLP_CASE_STYLE, S_CLP_VV_TYPE,
  S_CLP_STORAGE_UOM_ID, S_CLP_DISPLAY_UOM_ID, S_CLP_DEFAULT_VALUE) VALUES
 -- root
 (2000, 300, 'S_ROT_STATUS', 'Status', 'v', 'C', 901, 20, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, 'RELEASED'),
 (2001, 300, 'S_ROT_TIME_STAMP', 'Modified', 'm', 'T', 902, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, NULL),
 (2002, 300, 'S_ROT_CREATE_DATE', 'Created', 'm', 'T', 903, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, NULL),
 (2003, 300, 'S_ROT_NOTE_COUNT', 'Notes', 'i', 'I', 904, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, '0'),
 (2004, 300, 'S_ROT_ATT_COUNT', 'Attachments', 'i', 'I', 905, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, '0'),
 -- classes and properties
 (2010, 301, 'S_CLS_LABEL', 'Label', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2011, 301, 'S_CLS_NAME', 'Name', 'v', 'C', 2, 30, 0, 0, 'DS', 'Y', 'U', 'N', NULL, NULL, NULL),
 (2012, 301, 'S_CLS_ALIAS', 'Alias', 'v', 'C', 3, 60, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2013, 301, 'S_CLS_TYPE', 'Type', 'c', 'C', 4, 1, 0, 0, 'DS', 'N', 'U', 'N', NULL, NULL, 'C'),
 (2014, 301, 'S_CLS_GROUP', 'Family', 'c', 'C', 5, 1, 0, 0, 'DS', 'N', 'U', 'N', NULL, NULL, 'P'),
 (2015, 301, 'S_CLS_DISPLAY_ORDER', 'Display Order', 'i', 'I', 6, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, '0'),
 (2016, 301, 'S_CLS_DESCR', 'Description', 'v', 'C', 7, 200, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2017, 301, 'S_CLS_LABEL_EN', 'Label (en)', 'v', 'C', 8, 60, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2018, 301, 'S_CLS_LABEL_DE', 'Label (de)', 'v', 'C', 9, 60, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2020, 302, 'S_CLP_NAME', 'Name', 'v', 'C', 1, 30, 0, 0, 'PK', 'Y', 'U', 'N', NULL, NULL, NULL),
 (2021, 302, 'S_CLP_LABEL', 'Label', 'v', 'C', 2, 60, 0, 0, 'DS', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2022, 302, 'S_CLP_TYPE', 'Data Type', 'c', 'C', 3, 1, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, 'v'),
 (2030, 303, 'S_PCP_LABEL', 'Label', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2031, 303, 'S_PCP_OWNER_CLASS', 'Owner Class', 'v', 'C', 2, 30, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2032, 303, 'S_PCP_NAME', 'Name', 'v', 'C', 3, 30, 0, 0, 'DS', 'Y', 'U', 'N', NULL, NULL, NULL),
 (2033, 303, 'S_PCP_DEL_RULE', 'Delete Rule', 'v', 'C', 4, 2, 0, 0, 'DS', 'N', 'U', 'N', NULL, NULL, 'ND'),
 -- forms, patterns
 (2050, 305, 'S_CNF_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2051, 305, 'S_CNF_TYPE', 'Type', 'c', 'C', 2, 1, 0, 0, 'PK', 'Y', 'U', 'N', NULL, NULL, 'V'),
 (2052, 305, 'S_CNF_LABEL', 'Label', 'v', 'C', 4, 60, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2060, 306, 'S_CFP_PATH', 'Path', 'v', 'C', 2, 200, 0, 0, 'PK', 'Y', 'U', 'N', NULL, NULL, NULL),
 (2061, 306, 'S_CFP_PANE', 'Pane', 'c', 'C', 3, 1, 0, 0, 'DS', 'N', 'U', 'N', NULL, NULL, 'B'),
 (2062, 306, 'S_CFP_DISPLAY_ORDER', 'Display Order', 'i', 'I', 4, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, '0'),
 (2063, 306, 'S_CFP_SORT_PRIORITY', 'Sort Priority', 'i', 'I', 5, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, '0'),
 (2064, 306, 'S_CFP_SORT_DIR', 'Sort Direction', 'c', 'C', 6, 1, 0, 0, 'DS', 'N', 'U', 'N', NULL, NULL, 'A'),
 (2065, 306, 'S_CFP_LABEL', 'Custom Label', 'v', 'C', 7, 60, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2070, 310, 'S_PVV_PATTERN_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2071, 310, 'S_PVV_PATTERN_VALUE', 'Pattern', 'v', 'C', 2, 60, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2072, 310, 'S_PVV_PATTERN_TYPE', 'Type', 'c', 'C', 3, 1, 0, 0, 'DS', 'N', 'U', 'N', NULL, NULL, 'I'),
 (2073, 310, 'S_PVV_UNIX_EXPR', 'Regular Expression', 'v', 'C', 4, 100, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2074, 310, 'S_PVV_COMMENT', 'Comment', 'v', 'C', 5, 200, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2080, 311, 'S_STH_TEMPLATE_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2081, 311, 'S_STH_DESCR', 'Description', 'v', 'C', 3, 200, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2090, 312, 'S_STV_PATH', 'Path', 'v', 'C', 2, 200, 0, 0, 'PK', 'Y', 'U', 'N', NULL, NULL, NULL),
 (2091, 312, 'S_STV_VALUE', 'Value', 'v', 'C', 3, 200, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 -- units
 (2100, 313, 'S_UOM_NAME', 'Name', 'v', 'C', 1, 30, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2101, 313, 'S_UOM_SYMBOL', 'Symbol', 'v', 'C', 2, 10, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2102, 313, 'S_UOM_TYPE', 'Measure', 'v', 'C', 3, 30, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2103, 313, 'S_UOM_DESCR', 'Description', 'v', 'C', 4, 100, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2110, 314, 'S_FML_NAME', 'Name', 'v', 'C', 1, 30, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2111, 314, 'S_FML_MULT', 'Multiplier', 'u', 'N', 2, 0, 0, 6, 'DS', 'N', 'I', 'N', NULL, NULL, '1'),
 (2112, 314, 'S_FML_ADDEND', 'Addend', 'u', 'N', 3, 0, 0, 6, 'DS', 'N', 'I', 'N', NULL, NULL, '0'),
 (2113, 314, 'S_FML_RULE', 'Rule', 'v', 'C', 4, 2, 0, 0, 'DS', 'N', 'U', 'N', NULL, NULL, 'M'),
 -- locales
 (2130, 316, 'S_LGR_CODE', 'Code', 'v', 'C', 1, 10, 0, 0, 'PK', 'Y', 'L', 'N', NULL, NULL, NULL),
 (2131, 316, 'S_LGR_ACTIVE', 'Active', 'v', 'C', 2, 10, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, 'ACTIVE'),
 (2140, 317, 'S_TMZ_TIMEZONE', 'Time Zone', 'v', 'C', 1, 40, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2141, 317, 'S_TMZ_TIMEZONE_NAME', 'Name', 'v', 'C', 2, 60, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2142, 317, 'S_TMZ_GMT_OFFSET', 'Offset from GMT', 'e', 'N', 3, 5, 2, 2, 'DS', 'N', 'I', 'N', NULL, NULL, '0'),
 (2150, 318, 'S_LOC_NAME', 'Name', 'v', 'C', 1, 40, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2151, 318, 'S_LOC_LANGUAGE', 'Language', 'v', 'C', 2, 5, 0, 0, 'DS', 'N', 'L', 'N', NULL, NULL, NULL),
 (2152, 318, 'S_LOC_COUNTRY', 'Country', 'v', 'C', 3, 5, 0, 0, 'DS', 'N', 'U', 'N', NULL, NULL, NULL),
 (2153, 318, 'S_LOC_DATE_FORMAT', 'Date Format', 'v', 'C', 4, 30, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2154, 318, 'S_LOC_TIME_FORMAT', 'Time Format', 'v', 'C', 5, 30, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 -- users and groups
 (2170, 320, 'S_USR_NAME', 'User Name', 'v', 'C', 1, 30, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2171, 320, 'S_USR_PASSWD', 'Password', 'v', 'C', 2, 100, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2172, 320, 'S_USR_SUPER', 'Super User', 'c', 'C', 3, 1, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, 'N'),
 (2173, 320, 'S_USR_STATUS', 'Status', 'c', 'C', 4, 1, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, 'A'),
 (2174, 320, 'S_USR_FIRST_NAME', 'First Name', 'v', 'C', 5, 40, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2175, 320, 'S_USR_LAST_NAME', 'Last Name', 'v', 'C', 6, 40, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2176, 320, 'S_USR_EMAIL', 'E-mail', 'v', 'C', 7, 80, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2177, 320, 'S_USR_PHONE', 'Telephone', 'v', 'C', 8, 30, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2178, 320, 'S_USR_PWD_DATE', 'Password Changed', 'm', 'T', 9, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, NULL),
 (2180, 321, 'S_PMG_NAME', 'Group Name', 'v', 'C', 1, 40, 0, 0, 'PK', 'Y', 'S', 'N', NULL, NULL, NULL),
 (2181, 321, 'S_PMG_DESCR', 'Description', 'v', 'C', 2, 100, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2190, 324, 'S_GCP_READ', 'Read', 'c', 'C', 3, 1, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, 'Y'),
 (2191, 324, 'S_GCP_INSERT', 'Insert', 'c', 'C', 4, 1, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, 'N'),
 (2192, 324, 'S_GCP_MODIFY', 'Modify', 'c', 'C', 5, 1, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, 'N'),
 (2193, 324, 'S_GCP_DELETE', 'Delete', 'c', 'C', 6, 1, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, 'N'),
 -- the catalog
 (2200, 1000, 'PRT_NUMBER', 'Part Number', 'v', 'C', 1, 30, 0, 0, 'PK', 'Y', 'U', 'P', NULL, NULL, NULL),
 (2201, 1000, 'PRT_DESCR', 'Description', 'v', 'C', 2, 200, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, NULL),
 (2203, 1000, 'PRT_PRICE', 'Unit Price', 'e', 'M', 4, 12, 4, 2, 'DS', 'N', 'I', 'R', 414, 414, NULL),
 (2204, 1000, 'PRT_STATUS', 'Lifecycle', 'v', 'C', 5, 20, 0, 0, 'DS', 'Y', 'U', 'E', NULL, NULL, 'ACTIVE'),
 (2205, 1000, 'PRT_RELEASE_DATE', 'Release Date', 'd', 'D', 6, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, NULL),
 (2206, 1000, 'PRT_ROHS', 'RoHS', 'q', 'B', 7, 0, 0, 0, 'DS', 'N', 'I', 'N', NULL, NULL, 'TRUE'),
 (2207, 1000, 'PRT_DATASHEET', 'Datasheet', 'v', 'U', 8, 200, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL),
 (2208, 1000, 'PRT_STOCK', 'Stock', 'i', 'I', 9, 0, 0, 0, 'DS', 'N', 'I', 'R', NULL, NULL, '0'),
 (2209, 1000, 'PRT_STOCK_VALUE', 'Stock Value', 'e', 'M', 10, 14, 4, 2, 'DS', 'N', 'I', 'N', 414, 414, NULL),
 (2210, 1001, 'RES_RESISTANCE', 'Resistance', 'u', 'N', 1, 0, 0, 3, 'DS', 'Y', 'I', 'N', 400, 401, NULL),
 (2211, 1001, 'RES_TOLERANCE', 'Tolerance', 'u', 'N', 2, 0, 0, 2, 'DS', 'N', 'I', 'R', 417, 417, NULL),
 (2212, 1001, 'RES_POWER', 'Power Rating', 'u', 'N', 3, 0, 0, 3, 'DS', 'N', 'I', 'N', 403, 404, NULL),
 (2213, 1001, 'RES_PACKAGE', 'Package', 'v', 'C', 4, 10, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, NULL),
 (2220, 1002, 'CAP_CAPACITANCE', 'Capacitance', 'u', 'N', 1, 0, 0, 3, 'DS', 'Y', 'I', 'N', 405, 406, NULL),
 (2221, 1002, 'CAP_VOLTAGE', 'Rated Voltage', 'u', 'N', 2, 0, 0, 1, 'DS', 'N', 'I', 'R', 409, 409, NULL),
 (2222, 1002, 'CAP_DIELECTRIC', 'Dielectric', 'v', 'C', 3, 20, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, NULL),
 (2223, 1002, 'CAP_TEMP_MAX', 'Max. Temperature', 'u', 'N', 4, 0, 0, 1, 'DS', 'N', 'I', 'N', 410, 410, NULL),
 (2230, 1003, 'CON_PINS', 'Pins', 'i', 'I', 1, 0, 0, 0, 'DS', 'Y', 'I', 'R', NULL, NULL, NULL),
 (2231, 1003, 'CON_PITCH', 'Pitch', 'u', 'N', 2, 0, 0, 2, 'DS', 'N', 'I', 'N', 412, 412, NULL),
 (2232, 1003, 'CON_GENDER', 'Gender', 'v', 'C', 3, 10, 0, 0, 'DS', 'N', 'U', 'E', NULL, NULL, NULL),
 (2233, 1003, 'CON_PITCH_IN', 'Pitch (inch)', 'u', 'N', 4, 0, 0, 3, 'DS', 'N', 'I', 'N', 413, 413, NULL),
 (2240, 1010, 'MFR_NAME', 'Manufacturer', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'I', 'N', NULL, NULL, NULL),
 (2241, 1010, 'MFR_COUNTRY', 'Country', 'v', 'C', 2, 40, 0, 0, 'DS', 'N', 'I', 'E', NULL, NULL, NULL),
 (2242, 1010, 'MFR_WEBSITE', 'Web Site', 'v', 'U', 3, 200, 0, 0, 'DS', 'N', 'S', 'N', NULL, NULL, NULL);

INSERT INTO S_PCP_TABLE VALUES
 (2500, 300, 'S_ROT_CLASS', 'S_ROT_USR_ID', 'Modified By', 320, 906, 'DS', 'N', 'ND'),
 (2501, 300, 'S_ROT_CLASS', 'S_ROT_CREATE_USR_ID', 'Created By', 320, 907, 'DS', 'N', 'ND'),
 (2502, 301, 'S_CLS_TABLE', 'S_CLS_PARENT_ID', 'Parent Class', 301, 10, 'DS', 'N', 'ND'),
 (2503, 302, 'S_CLP_TABLE', 'S_CLP_CLS_ID', 'Owner Class', 301, 4, 'PK', 'Y', 'ND'),
 (2504, 303, 'S_PCP_TABLE', 'S_PCP_CLS_ID', 'Owner Class Id', 301, 5, 'DS', 'Y', 'ND'),
 (2505, 303, 'S_PCP_TABLE', 'S_PCP_VALID_CLS_ID', 'Pointed Class', 301, 6, 'DS', 'Y', 'ND'),
 (2506, 304, 'S_PVC_TABLE', 'S_PVC_PCP_ID', 'Pointer', 303, 1, 'PK', 'Y', 'ND'),
 (2507, 304, 'S_PVC_TABLE', 'S_PVC_VALID_CLS_ID', 'Valid Class', 301, 2, 'PK', 'Y', 'ND'),
 (2508, 305, 'S_CNF_CLASS', 'S_CNF_CLS_ID', 'Owning Class', 301, 3, 'PK', 'Y', 'ND'),
 (2509, 305, 'S_CNF_CLASS', 'S_CNF_USR_ID', 'Owner', 320, 5, 'DS', 'N', 'ND'),
 (2510, 306, 'S_CFP_CLASS', 'S_CFP_CNF_ID', 'Configuration', 305, 1, 'PK', 'Y', 'ND'),
 (2511, 310, 'S_PVV_CLASS', 'S_PVV_CLP_ID', 'Property', 302, 6, 'DS', 'Y', 'ND'),
 (2512, 310, 'S_PVV_CLASS', 'S_PVV_CLS_ID', 'Class', 301, 7, 'DS', 'Y', 'ND'),
 (2513, 311, 'S_STH_CLASS', 'S_STH_CNF_ID', 'Configuration', 305, 2, 'PK', 'Y', 'ND'),
 (2514, 311, 'S_STH_CLASS', 'S_STH_USR_ID', 'Owner', 320, 4, 'DS', 'N', 'ND'),
 (2515, 312, 'S_STV_CLASS', 'S_STV_STH_ID', 'Search Pattern', 311, 1, 'PK', 'Y', 'ND'),
 (2516, 315, 'S_UCV_TABLE', 'S_UCV_BASE_ID', 'Base Unit', 313, 1, 'PK', 'Y', 'ND'),
 (2517, 315, 'S_UCV_TABLE', 'S_UCV_TARGET_ID', 'Target Unit', 313, 2, 'PK', 'Y', 'ND'),
 (2518, 315, 'S_UCV_TABLE', 'S_UCV_FML_ID', 'Formula', 314, 3, 'DS', 'Y', 'ND'),
 (2519, 318, 'S_LOC_CLASS', 'S_LOC_LGR_ID', 'Locale Group', 316, 6, 'DS', 'N', 'ND'),
 (2520, 318, 'S_LOC_CLASS', 'S_LOC_TMZ_ID', 'Time Zone', 317, 7, 'DS', 'N', 'ND'),
 (2521, 320, 'S_USR_CLASS', 'S_USR_LOC_ID', 'Locale', 318, 10, 'DS', 'N', 'ND'),
 (2522, 320, 'S_USR_CLASS', 'S_USR_PMG_ID', 'Preferred Group', 321, 11, 'DS', 'N', 'ND'),
 (2523, 322, 'S_UGL_CLASS', 'S_UGL_USR_ID', 'User', 320, 1, 'PK', 'Y', 'ND'),
 (2524, 322, 'S_UGL_CLASS', 'S_UGL_PMG_ID', 'Group', 321, 2, 'PK', 'Y', 'ND'),
 (2525, 323, 'S_GMG_CLASS', 'S_GMG_MANAGER_ID', 'Manager Group', 321, 1, 'PK', 'Y', 'ND'),
 (2526, 323, 'S_GMG_CLASS', 'S_GMG_MANAGED_ID', 'Managed Group', 321, 2, 'PK', 'Y', 'ND'),
 (2527, 324, 'S_GCP_CLASS', 'S_GCP_PMG_ID', 'Group', 321, 1, 'PK', 'Y', 'ND'),
 (2528, 324, 'S_GCP_CLASS', 'S_GCP_CLS_ID', 'Class', 301, 2, 'PK', 'Y', 'ND'),
 (2529, 307, 'S_UGC_CLASS', 'S_UGC_CNF_ID', 'Configuration', 305, 1, 'PK', 'Y', 'ND'),
 (2530, 307, 'S_UGC_CLASS', 'S_UGC_USR_ID', 'User', 320, 2, 'PK', 'N', 'ND'),
 (2531, 307, 'S_UGC_CLASS', 'S_UGC_PMG_ID', 'Group', 321, 3, 'PK', 'N', 'ND'),
 (2532, 308, 'S_EVV_CLASS', 'S_EVV_CLP_ID', 'Property', 302, 1, 'PK', 'Y', 'ND'),
 (2533, 309, 'S_RVV_CLASS', 'S_RVV_CLP_ID', 'Property', 302, 1, 'PK', 'Y', 'ND'),
 (2540, 1000, 'PARTS', 'PRT_MFR_ID', 'Manufacturer', 1010, 3, 'DS', 'N', 'ND');
INSERT INTO S_PVC_TABLE SELECT OBJ_ID + 100, OBJ_ID, S_PCP_VALID_CLS_ID FROM S_PCP_TABLE;

-- ---------------------------------------------------------------- valid values
INSERT INTO S_EVV_CLASS VALUES
 (4000, 2000, 300, 'RELEASED', 'Released', 1), (4001, 2000, 300, 'DRAFT', 'Draft', 2), (4002, 2000, 300, 'WITHDRAWN', 'Withdrawn', 3),
 (4003, 2131, 316, 'DEFAULT', 'Default', 1), (4004, 2131, 316, 'ACTIVE', 'Active', 2), (4005, 2131, 316, 'INACTIVE', 'Inactive', 3),
 (4006, 2172, 320, 'Y', 'Yes', 1), (4007, 2172, 320, 'N', 'No', 2), (4008, 2173, 320, 'A', 'Active', 1), (4009, 2173, 320, 'I', 'Inactive', 2),
 (4010, 2190, 324, 'Y', 'Yes', 1), (4011, 2190, 324, 'N', 'No', 2), (4012, 2191, 324, 'Y', 'Yes', 1), (4013, 2191, 324, 'N', 'No', 2),
 (4014, 2192, 324, 'Y', 'Yes', 1), (4015, 2192, 324, 'N', 'No', 2), (4016, 2193, 324, 'Y', 'Yes', 1), (4017, 2193, 324, 'N', 'No', 2),
 (4020, 2204, 1000, 'ACTIVE', 'Active, in production', 1), (4021, 2204, 1000, 'NRND', 'Not recommended for new designs', 2),
 (4022, 2204, 1000, 'OBSOLETE', 'Obsolete', 3), (4023, 2204, 1000, 'PRELIMINARY', 'Preliminary', 4),
 (4030, 2213, 1001, '0402', '0402 SMD', 1), (4031, 2213, 1001, '0603', '0603 SMD', 2), (4032, 2213, 1001, '0805', '0805 SMD', 3),
 (4033, 2213, 1001, '1206', '1206 SMD', 4), (4034, 2213, 1001, 'THT', 'Through hole', 5),
 (4040, 2222, 1002, 'C0G', 'Class 1 ceramic', 1), (4041, 2222, 1002, 'X7R', 'Class 2 ceramic', 2), (4042, 2222, 1002, 'Y5V', 'Class 2 ceramic, wide tolerance', 3),
 (4043, 2222, 1002, 'ELECTROLYTIC', 'Aluminium electrolytic', 4), (4044, 2222, 1002, 'TANTALUM', 'Tantalum', 5),
 (4050, 2232, 1003, 'MALE', 'Male (pins)', 1), (4051, 2232, 1003, 'FEMALE', 'Female (sockets)', 2),
 (4060, 2241, 1010, 'Germany', NULL, 1), (4061, 2241, 1010, 'Japan', NULL, 2), (4062, 2241, 1010, 'USA', NULL, 3), (4063, 2241, 1010, 'Taiwan', NULL, 4);
INSERT INTO S_RVV_CLASS VALUES
 (4100, 2203, 1000, '0', '10000'), (4101, 2208, 1000, '0', '1000000'), (4102, 2211, 1001, '0.01', '20'),
 (4103, 2221, 1002, '1', '1000'), (4104, 2230, 1003, '1', '100');
INSERT INTO S_PVV_CLASS VALUES
 (4200, 2200, 1001, 'Resistor Number', 'RES-####', 'I', NULL, 'RES- and four digits'),
 (4201, 2200, 1002, 'Capacitor Number', 'CAP-####', 'I', NULL, 'CAP- and four digits'),
 (4202, 2200, 1003, 'Connector Number', NULL, 'U', '^CON-[0-9]{4}[A-Z]?$', 'CON-, four digits, an optional letter');

INSERT INTO S_XPR_CLASS VALUES (4700, 2209, 'PRT_PRICE * PRT_STOCK', '0', 'Value of the parts in stock'),
 (4701, 2233, 'CON_PITCH / 25.4', NULL, 'Pitch in inches');
UPDATE S_CLP_TABLE SET S_CLP_EDITABLE = 'N' WHERE OBJ_ID IN (2209, 2233);

-- ---------------------------------------------------------------- forms
INSERT INTO S_CNF_CLASS VALUES
 (3000, 'DEFAULT', 'Parts', 'V', 1000, NULL), (3001, 'DEFAULT', 'Resistors', 'V', 1001, NULL),
 (3002, 'DEFAULT', 'Capacitors', 'V', 1002, NULL), (3003, 'DEFAULT', 'Connectors', 'V', 1003, NULL),
 (3004, 'DEFAULT', 'Manufacturers', 'V', 1010, NULL), (3005, 'PRICE LIST', 'Price List', 'V', 1000, NULL),
 (3006, 'EDIT', 'Resistor Entry', 'O', 1001, NULL), (3007, 'MY RESISTORS', 'My Resistors', 'V', 1001, 201),
 (3010, 'DEFAULT', 'Users', 'V', 320, NULL), (3011, 'DEFAULT', 'Time Zones', 'V', 317, NULL),
 (3012, 'DEFAULT', 'Search Patterns', 'V', 311, NULL), (3013, 'DEFAULT', 'Pointer Valid Classes', 'V', 304, NULL),
 (3014, 'DEFAULT', 'Groups', 'V', 321, NULL), (3015, 'DEFAULT', 'Locales', 'V', 318, NULL),
 (3016, 'DEFAULT', 'Units', 'V', 313, NULL), (3017, 'DEFAULT', 'Classes', 'V', 301, NULL),
 (3018, 'DEFAULT', 'Easy Search', 'V', 300, NULL);
INSERT INTO S_CFP_CLASS VALUES
 (5000, 3000, 'PRT_NUMBER', 'B', 1, 1, 'A', NULL), (5001, 3000, 'PRT_DESCR', 'B', 2, 0, 'A', NULL),
 (5002, 3000, 'PRT_MFR_ID.MFR_NAME', 'B', 3, 0, 'A', 'Maker'), (5003, 3000, 'PRT_PRICE', 'B', 4, 0, 'A', NULL),
 (5004, 3000, 'PRT_STATUS', 'B', 5, 0, 'A', NULL), (5005, 3000, 'PRT_STOCK', 'R', 6, 0, 'A', NULL),
 (5010, 3001, 'PRT_NUMBER', 'B', 1, 0, 'A', NULL), (5011, 3001, 'RES_RESISTANCE', 'B', 2, 1, 'A', NULL),
 (5012, 3001, 'RES_TOLERANCE', 'B', 3, 0, 'A', NULL), (5013, 3001, 'RES_POWER', 'B', 4, 0, 'A', NULL),
 (5014, 3001, 'RES_PACKAGE', 'B', 5, 0, 'A', NULL), (5015, 3001, 'PRT_PRICE', 'R', 6, 0, 'A', NULL),
 (5016, 3001, 'PRT_MFR_ID.MFR_NAME', 'S', 7, 0, 'A', NULL),
 (5020, 3002, 'PRT_NUMBER', 'B', 1, 0, 'A', NULL), (5021, 3002, 'CAP_CAPACITANCE', 'B', 2, 1, 'A', NULL),
 (5022, 3002, 'CAP_VOLTAGE', 'B', 3, 0, 'A', NULL), (5023, 3002, 'CAP_DIELECTRIC', 'B', 4, 0, 'A', NULL),
 (5024, 3002, 'CAP_TEMP_MAX', 'R', 5, 0, 'A', NULL), (5025, 3002, 'PRT_PRICE', 'R', 6, 0, 'A', NULL),
 (5030, 3003, 'PRT_NUMBER', 'B', 1, 1, 'A', NULL), (5031, 3003, 'CON_PINS', 'B', 2, 0, 'A', NULL),
 (5032, 3003, 'CON_PITCH', 'B', 3, 0, 'A', NULL), (5033, 3003, 'CON_GENDER', 'B', 4, 0, 'A', NULL),
 (5040, 3004, 'MFR_NAME', 'B', 1, 1, 'A', NULL), (5041, 3004, 'MFR_COUNTRY', 'B', 2, 0, 'A', NULL),
 (5042, 3004, 'MFR_WEBSITE', 'R', 3, 0, 'A', NULL),
 (5050, 3005, 'PRT_NUMBER', 'B', 1, 0, 'A', NULL), (5051, 3005, 'PRT_PRICE', 'B', 2, 1, 'D', 'Price'),
 (5052, 3005, 'PRT_STOCK', 'R', 3, 0, 'A', NULL),
 (5060, 3006, 'PRT_NUMBER', 'B', 1, 0, 'A', NULL), (5061, 3006, 'PRT_DESCR', 'B', 2, 0, 'A', NULL),
 (5062, 3006, 'PRT_MFR_ID.MFR_NAME', 'B', 3, 0, 'A', NULL), (5063, 3006, 'RES_RESISTANCE', 'B', 4, 0, 'A', NULL),
 (5064, 3006, 'RES_TOLERANCE', 'B', 5, 0, 'A', NULL), (5065, 3006, 'RES_PACKAGE', 'B', 6, 0, 'A', NULL),
 (5066, 3006, 'PRT_STATUS', 'B', 7, 0, 'A', NULL),
 (5070, 3007, 'PRT_NUMBER', 'B', 1, 0, 'A', NULL), (5071, 3007, 'RES_RESISTANCE', 'B', 2, 1, 'D', NULL),
 (5080, 3010, 'S_USR_NAME', 'B', 1, 1, 'A', NULL), (5081, 3010, 'S_USR_PASSWD', 'R', 2, 0, 'A', NULL),
 (5082, 3010, 'S_USR_FIRST_NAME', 'B', 3, 0, 'A', NULL), (5083, 3010, 'S_USR_LAST_NAME', 'B', 4, 0, 'A', NULL),
 (5084, 3010, 'S_USR_EMAIL', 'B', 5, 0, 'A', NULL),
 (5090, 3011, 'S_TMZ_TIMEZONE', 'B', 1, 1, 'A', NULL), (5091, 3011, 'S_TMZ_TIMEZONE_NAME', 'B', 2, 0, 'A', NULL),
 (5092, 3011, 'S_TMZ_GMT_OFFSET', 'B', 3, 0, 'A', NULL),
 (5100, 3012, 'S_STH_TEMPLATE_NAME', 'B', 1, 1, 'A', NULL), (5101, 3012, 'S_STH_CNF_ID.S_CNF_NAME', 'B', 2, 0, 'A', NULL),
 (5102, 3012, 'S_STH_CNF_ID.S_CNF_TYPE', 'B', 3, 0, 'A', NULL), (5103, 3012, 'S_STH_CNF_ID.S_CNF_CLS_ID.S_CLS_LABEL', 'B', 4, 0, 'A', NULL),
 (5110, 3013, 'S_PVC_PCP_ID.S_PCP_LABEL', 'B', 1, 0, 'A', NULL), (5111, 3013, 'S_PVC_PCP_ID.S_PCP_OWNER_CLASS', 'B', 2, 0, 'A', NULL),
 (5112, 3013, 'S_PVC_VALID_CLS_ID.S_CLS_LABEL', 'B', 3, 0, 'A', NULL),
 (5120, 3014, 'S_PMG_NAME', 'B', 1, 1, 'A', NULL), (5121, 3014, 'S_PMG_DESCR', 'B', 2, 0, 'A', NULL),
 (5130, 3015, 'S_LOC_NAME', 'B', 1, 1, 'A', NULL), (5131, 3015, 'S_LOC_LANGUAGE', 'B', 2, 0, 'A', NULL),
 (5132, 3015, 'S_LOC_COUNTRY', 'B', 3, 0, 'A', NULL),
 (5140, 3016, 'S_UOM_NAME', 'B', 1, 1, 'A', NULL), (5141, 3016, 'S_UOM_SYMBOL', 'B', 2, 0, 'A', NULL),
 (5142, 3016, 'S_UOM_TYPE', 'B', 3, 0, 'A', NULL),
 (5150, 3017, 'S_CLS_LABEL', 'B', 1, 1, 'A', NULL), (5151, 3017, 'S_CLS_NAME', 'B', 2, 0, 'A', NULL),
 (5152, 3017, 'S_CLS_ALIAS', 'B', 3, 0, 'A', NULL),
 (5160, 3018, 'S_ROT_STATUS', 'B', 1, 0, 'A', NULL), (5161, 3018, 'S_ROT_USR_ID.S_USR_NAME', 'B', 2, 0, 'A', 'Modified By'),
 (5162, 3018, 'S_ROT_TIME_STAMP', 'R', 3, 1, 'D', NULL);
INSERT INTO S_UGC_CLASS (OBJ_ID, S_UGC_CNF_ID, S_UGC_USR_ID, S_UGC_PMG_ID, S_UGC_PREFERRED) VALUES
 (3100, 3007, 201, NULL, 'Y'), (3101, 3005, NULL, 252, 'Y');
INSERT INTO S_UGC_CLASS (OBJ_ID, S_UGC_CNF_ID, S_UGC_USR_ID, S_UGC_PMG_ID, S_UGC_EASY_SEARCH) VALUES (3102, 3018, 201, NULL, 'Y');
INSERT INTO S_STH_CLASS VALUES (4300, 'Precision', 3001, NULL, 'Tolerance at most one percent'),
 (4301, 'High Voltage', 3002, NULL, 'Rated 50 V and more');
INSERT INTO S_STV_CLASS VALUES (4400, 4300, 'RES_TOLERANCE', '<=1'), (4401, 4301, 'CAP_VOLTAGE', '>=50');

-- ---------------------------------------------------------------- the catalog items
INSERT INTO MANUFACTURERS VALUES (10000, 'Vishay', 'USA', 'https://www.vishay.com'),
 (10001, 'Yageo', 'Taiwan', 'https://www.yageo.com'), (10002, 'Murata', 'Japan', 'https://www.murata.com'),
 (10003, 'TDK', 'Japan', 'https://www.tdk.com'), (10004, 'Harting', 'Germany', 'https://www.harting.com');
INSERT INTO PARTS (OBJ_ID, PRT_NUMBER, PRT_DESCR, PRT_MFR_ID, PRT_PRICE, PRT_STATUS, PRT_RELEASE_DATE, PRT_ROHS, PRT_DATASHEET,
  PRT_STOCK) VALUES
 (10100, 'RES-0001', 'Thick film resistor 10k 1%', 10000, 0.0120, 'ACTIVE', DATE '2019-03-01', TRUE, 'https://example.com/ds/res-0001.pdf', 12000),
 (10101, 'RES-0002', 'Thick film resistor 4k7 5%', 10001, 0.0050, 'ACTIVE', DATE '2018-06-15', TRUE, NULL, 54000),
 (10102, 'RES-0003', 'Thin film resistor 100R 0.1%', 10000, 0.2100, 'ACTIVE', DATE '2020-01-20', TRUE, NULL, 800),
 (10103, 'RES-0004', 'Metal film resistor 1M 1%', 10001, 0.0300, 'NRND', DATE '2012-09-01', TRUE, NULL, 2300),
 (10104, 'RES-0005', 'Wirewound resistor 10R 5% 5W', 10000, 1.4500, 'ACTIVE', DATE '2016-11-11', FALSE, NULL, 150),
 (10105, 'RES-0006', 'Thick film resistor 220R 1%', 10001, 0.0040, 'OBSOLETE', DATE '2009-02-02', FALSE, NULL, 0),
 (10106, 'RES-0007', 'Thick film resistor 47k 1%', 10001, 0.0060, 'ACTIVE', DATE '2021-05-05', TRUE, NULL, 36000),
 (10107, 'RES-0008', 'Current sense resistor 0R1 1%', 10000, 0.3800, 'PRELIMINARY', DATE '2023-07-01', TRUE, NULL, 0),
 (10200, 'CAP-0001', 'MLCC 100nF 50V X7R', 10002, 0.0080, 'ACTIVE', DATE '2017-04-04', TRUE, 'https://example.com/ds/cap-0001.pdf', 90000),
 (10201, 'CAP-0002', 'MLCC 10pF 50V C0G', 10002, 0.0070, 'ACTIVE', DATE '2017-04-04', TRUE, NULL, 40000),
 (10202, 'CAP-0003', 'MLCC 10uF 16V X7R', 10003, 0.0900, 'ACTIVE', DATE '2019-08-08', TRUE, NULL, 15000),
 (10203, 'CAP-0004', 'Electrolytic 470uF 35V', 10003, 0.2500, 'ACTIVE', DATE '2015-10-10', TRUE, NULL, 3200),
 (10204, 'CAP-0005', 'Electrolytic 1000uF 63V', 10000, 0.6200, 'NRND', DATE '2011-01-15', FALSE, NULL, 400),
 (10205, 'CAP-0006', 'MLCC 1uF 25V Y5V', 10002, 0.0100, 'OBSOLETE', DATE '2008-03-03', FALSE, NULL, 0),
 (10206, 'CAP-0007', 'Tantalum 22uF 10V', 10000, 0.3400, 'ACTIVE', DATE '2020-12-12', TRUE, NULL, 2100),
 (10207, 'CAP-0008', 'MLCC 4.7nF 100V C0G', 10003, 0.0150, 'ACTIVE', DATE '2022-02-22', TRUE, NULL, 25000),
 (10300, 'CON-0001', 'Pin header 1x10 2.54mm', 10004, 0.3500, 'ACTIVE', DATE '2014-05-05', TRUE, NULL, 5000),
 (10301, 'CON-0002', 'Socket 2x20 2.54mm', 10004, 1.2000, 'ACTIVE', DATE '2016-06-06', TRUE, NULL, 1200),
 (10302, 'CON-0003A', 'Pin header 2x5 1.27mm', 10004, 0.9500, 'ACTIVE', DATE '2019-09-09', TRUE, NULL, 700),
 (10303, 'CON-0004', 'Heavy duty insert 24 pins', 10004, 18.5000, 'ACTIVE', DATE '2013-03-13', FALSE, NULL, 40),
 (10304, 'CON-0005', 'Socket 1x3 3.96mm', 10004, 0.4100, 'OBSOLETE', DATE '2007-07-07', FALSE, NULL, 0);
INSERT INTO RESISTORS VALUES (10100, 10000, 1, 0.1, '0603'), (10101, 4700, 5, 0.1, '0402'), (10102, 100, 0.1, 0.125, '0805'),
 (10103, 1000000, 1, 0.25, 'THT'), (10104, 10, 5, 5, 'THT'), (10105, 220, 1, 0.063, '0402'), (10106, 47000, 1, 0.1, '0603'),
 (10107, 0.1, 1, 1, '1206');
INSERT INTO CAPACITORS VALUES (10200, 0.0000001, 50, 'X7R', 125), (10201, 0.00000000001, 50, 'C0G', 125),
 (10202, 0.00001, 16, 'X7R', 125), (10203, 0.00047, 35, 'ELECTROLYTIC', 105), (10204, 0.001, 63, 'ELECTROLYTIC', 85),
 (10205, 0.000001, 25, 'Y5V', 85), (10206, 0.000022, 10, 'TANTALUM', 125), (10207, 0.0000000047, 100, 'C0G', 125);
INSERT INTO CONNECTORS (OBJ_ID, CON_PINS, CON_PITCH, CON_GENDER) VALUES (10300, 10, 2.54, 'MALE'), (10301, 40, 2.54, 'FEMALE'),
 (10302, 10, 1.27, 'MALE'), (10303, 24, 0, 'FEMALE'), (10304, 3, 3.96, 'FEMALE');
UPDATE PARTS SET PRT_STOCK_VALUE = PRT_PRICE * PRT_STOCK;
UPDATE CONNECTORS SET CON_PITCH_IN = CON_PITCH / 25.4;
UPDATE S_CLS_TABLE SET S_CLS_LABEL_EN = S_CLS_LABEL;
UPDATE S_CLS_TABLE SET S_CLS_LABEL_DE = CASE S_CLS_NAME WHEN 'PARTS' THEN 'Teile' WHEN 'RESISTORS' THEN 'Widerstände'
 WHEN 'CAPACITORS' THEN 'Kondensatoren' WHEN 'CONNECTORS' THEN 'Steckverbinder' WHEN 'MANUFACTURERS' THEN 'Hersteller' END;

-- ---------------------------------------------------------------- root rows: each object with its bottom class
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 301, 5 FROM S_CLS_TABLE;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 302, 5 FROM S_CLP_TABLE;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 303, 5 FROM S_PCP_TABLE;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 304, 5 FROM S_PVC_TABLE;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 305, 5 FROM S_CNF_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 306, 5 FROM S_CFP_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 307, 5 FROM S_UGC_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 308, 5 FROM S_EVV_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 309, 5 FROM S_RVV_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 310, 5 FROM S_PVV_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 311, 5 FROM S_STH_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 312, 5 FROM S_STV_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 313, 5 FROM S_UOM_TABLE;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 314, 5 FROM S_FML_TABLE;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 315, 5 FROM S_UCV_TABLE;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 316, 5 FROM S_LGR_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 317, 5 FROM S_TMZ_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 318, 5 FROM S_LOC_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 319, 5 FROM S_MCI_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 320, 5 FROM S_USR_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 321, 5 FROM S_PMG_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 322, 5 FROM S_UGL_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 323, 5 FROM S_GMG_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 324, 5 FROM S_GCP_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 325, 5 FROM S_XPR_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 1010 FROM MANUFACTURERS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 1001 FROM RESISTORS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 1002 FROM CAPACITORS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 1003 FROM CONNECTORS;
UPDATE S_ROT_CLASS SET S_ROT_STATUS = 'DRAFT', S_ROT_USR_ID = 201, S_ROT_CREATE_USR_ID = 201 WHERE OBJ_ID IN (10107, 10207);
UPDATE S_ROT_CLASS SET S_ROT_USR_ID = 201, S_ROT_CREATE_USR_ID = 201 WHERE OBJ_ID = 3102;

-- ---------------------------------------------------------------- stored procedures (package CATALOG) and server methods
CREATE SCHEMA CATALOG;
CREATE ALIAS CATALOG.PART_STOCK FOR 'standin.StandInProcedures.partStock';
CREATE ALIAS PART_STOCK FOR 'standin.StandInProcedures.partStock';

-- Stand-in for the absent catalog server: organizer, notes, attachments and shopping carts.
--
-- All are metamodel classes (S_CLS_TABLE 360-389, each object with its S_ROT_CLASS row); ids 55000-59999.
--   S_ORG_CLASS   organizer items: type Folder/Class/Item/Operation/Shortcut/Script, client E/N/B, parent,
--                 owner user or group (NULL = everyone), and the ids of what they reference. Tools are
--                 the children of the folder 58004.
--   S_OPR_CLASS   operations; S_EXP_CLASS export settings; S_TOL_CLASS commands; S_DSH_CLASS dashboard
--                 layouts; S_SCR_CLASS scripts with their lines in S_SCT_CLASS; S_ALS_CLASS alias variables.
--   S_NTT_CLASS   note types; S_NOT_CLASS notes of an object (S_NOT_OBJ_ID), written by S_NOT_USR_ID.
--   S_GPH_CLASS   attachments (graphics objects): the file is S_GPH_BASE_ALS_ID's value / subdir / file
--                 name; check-in status CI/CO/FZ; a private one names its object in S_GPH_OBJ_ID.
--                 S_GCL_CLASS links a shared one to a class, S_GOL_CLASS to an object; S_GPL_CLASS holds
--                 the preference level of a link (or of a private attachment) for a group (NULL = all).
--                 S_GCM_CLASS system (viewer) commands.
--   S_SCG_CLASS   shopping cart groups: catalog class, its catalog form, the form over SC_ITEMS that
--                 shows a cart, the form over SUPPLIER_PARTS that lists suppliers, the supplier pointer.
--   S_SCC_CLASS   carts of a user (S_SCC_USR_ID); S_SCA_CLASS a cart assigned to a group, with its token.
--   SC_ITEMS      the items of a cart in a group: catalog object, supplier, quantity.
--   SUPPLIERS, SUPPLIER_PARTS  who sells which catalog object at what price. The client looks the class of
--                 the supplier pointer up by label and by S_PCP_OWNER_CLASS alike: its label is its name.
--                 The group's catalog form shows each part's offers back over SPT_ITEM_ID, so the client
--                 takes an added item's supplier from the offer's SPT_SUPPLIER_ID.

CREATE TABLE S_ORG_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_ORG_NAME VARCHAR(60), S_ORG_LABEL VARCHAR(60), S_ORG_TYPE VARCHAR(20),
  S_ORG_SUBTYPE VARCHAR(20), S_ORG_DISPLAY_ORDER INT DEFAULT 0, S_ORG_LEVEL INT DEFAULT 0, S_ORG_DESCR VARCHAR(200),
  S_ORG_TAG VARCHAR(60), S_ORG_ACTION VARCHAR(40), S_ORG_URL VARCHAR(200), S_ORG_BIG_ICON VARCHAR(100),
  S_ORG_SMALL_ICON VARCHAR(100), S_ORG_CLIENT_TYPE CHAR(1) DEFAULT 'B', S_ORG_PREF_VIEW VARCHAR(10), S_ORG_SEPARATOR CHAR(1),
  S_ORG_REUSE_WINDOWS CHAR(1), S_ORG_USR_ID BIGINT, S_ORG_PMG_ID BIGINT, S_ORG_PARENT_ID BIGINT, S_ORG_OPR_ID BIGINT,
  S_ORG_CLS_REF_ID BIGINT, S_ORG_CLS_FILTER_ID BIGINT, S_ORG_SOL_FILTER_ID BIGINT, S_ORG_GEN_ITEM_ID BIGINT,
  S_ORG_GPH_ID BIGINT, S_ORG_SHORTCUT_ID BIGINT, S_ORG_DSH_ID BIGINT, S_ORG_SCR_ID BIGINT);
CREATE TABLE S_OPR_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_OPR_NAME VARCHAR(60), S_OPR_LABEL VARCHAR(60), S_OPR_DESCR VARCHAR(200),
  S_OPR_TYPE VARCHAR(20), S_OPR_ENABLE_CNF CHAR(1), S_OPR_SRCH_CNF_NAME VARCHAR(60), S_OPR_SRCH_PAT_NAME VARCHAR(60),
  S_OPR_EDIT_CNF_NAME VARCHAR(60), S_OPR_PROMPT CHAR(1), S_OPR_CLEAR CHAR(1), S_OPR_CNF_CLS_ID BIGINT, S_OPR_RSLT_CNF_ID BIGINT,
  S_OPR_STH_ID BIGINT, S_OPR_EDIT_CNF_ID BIGINT, S_OPR_PROP_CNF_ID BIGINT, S_OPR_EXP_ID BIGINT, S_OPR_WIN_TOL_ID BIGINT,
  S_OPR_UNIX_TOL_ID BIGINT, S_OPR_LV_CNF_ID BIGINT, S_OPR_LV_CNF_NAME VARCHAR(60));
CREATE TABLE S_EXP_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_EXP_NAME VARCHAR(60), S_EXP_DESCR VARCHAR(200), S_EXP_OUTPUT_MODE VARCHAR(20),
  S_EXP_FORMAT VARCHAR(10), S_EXP_HEADER VARCHAR(10), S_EXP_FIELD_DELIM VARCHAR(10), S_EXP_FIELD_DELIM_CHAR VARCHAR(5),
  S_EXP_RECORD_DELIM VARCHAR(5), S_EXP_NULL_VALUE VARCHAR(20), S_EXP_COL_ORDER_DEP CHAR(1), S_EXP_OBJ_ID CHAR(1),
  S_EXP_SRCH_FILE CHAR(1), S_EXP_RSLT_FILE CHAR(1), S_EXP_ENV_FILE CHAR(1), S_EXP_TRIM_TRAILING CHAR(1), S_EXP_TRIM_LEADING CHAR(1));
CREATE TABLE S_TOL_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_TOL_NAME VARCHAR(60), S_TOL_DESCR VARCHAR(200), S_TOL_LINE VARCHAR(200),
  S_TOL_ARGS VARCHAR(200), S_TOL_INIT_DIR VARCHAR(200), S_TOL_EXP_DIR VARCHAR(200), S_TOL_SRCH_FILE VARCHAR(100),
  S_TOL_RSLT_FILE VARCHAR(100), S_TOL_ENV_FILE VARCHAR(100), S_TOL_EXP_DIR_ALS_ID BIGINT, S_TOL_SRCH_ALS_ID BIGINT,
  S_TOL_RSLT_ALS_ID BIGINT, S_TOL_ENV_ALS_ID BIGINT);
CREATE TABLE S_DSH_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_DSH_NAME VARCHAR(60), S_DSH_BUTTON_SHAPE VARCHAR(20), S_DSH_CHAR_WIDTH VARCHAR(10),
  S_DSH_DIRECTION VARCHAR(20), S_DSH_WRAP_NUMBER BIGINT DEFAULT 0, S_DSH_HORZ_SPACING DOUBLE DEFAULT 0,
  S_DSH_VERT_SPACING DOUBLE DEFAULT 0, S_DSH_SHOW_DESCR CHAR(1));
CREATE TABLE S_SCR_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_SCR_NAME VARCHAR(60), S_SCR_TYPE VARCHAR(20), S_SCR_USE_LOCATION VARCHAR(10));
CREATE TABLE S_SCT_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_SCT_SCR_ID BIGINT NOT NULL, S_SCT_SEQ INT NOT NULL, S_SCT_TEXT VARCHAR(2000));
CREATE TABLE S_ALS_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_ALS_NAME VARCHAR(60) NOT NULL, S_ALS_VALUE VARCHAR(200));

CREATE TABLE S_NTT_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_NTT_LABEL VARCHAR(60) NOT NULL, S_NTT_DESCR VARCHAR(200), S_NTT_LANGUAGE VARCHAR(5));
CREATE TABLE S_NOT_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_NOT_OBJ_ID BIGINT NOT NULL, S_NOT_SYNOPSIS VARCHAR(200), S_NOT_TEXT VARCHAR(4000),
  S_NOT_NTT_ID BIGINT, S_NOT_PRIVATE CHAR(1) DEFAULT 'N', S_NOT_URGENT CHAR(1) DEFAULT 'N', S_NOT_LOCALE VARCHAR(40),
  S_NOT_USR_ID BIGINT, S_NOT_TIME_STAMP TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

CREATE TABLE S_GCM_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_GCM_NAME VARCHAR(60) NOT NULL, S_GCM_DESCR VARCHAR(200), S_GCM_FILE_TYPE VARCHAR(20),
  S_GCM_UNIX_ALS_ID BIGINT, S_GCM_WIN_ALS_ID BIGINT);
CREATE TABLE S_GPH_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_GPH_TITLE VARCHAR(100), S_GPH_TYPE VARCHAR(20), S_GPH_SHARED CHAR(1) DEFAULT 'Y',
  S_GPH_OBJ_ID BIGINT, S_GPH_FILE_NAME VARCHAR(200), S_GPH_SUBDIR VARCHAR(200), S_GPH_BASE_ALS_ID BIGINT, S_GPH_HOST_ALS_ID BIGINT,
  S_GPH_VIEW_ALS_ID BIGINT, S_GPH_GCM_ID BIGINT, S_GPH_CI_STATUS VARCHAR(2) DEFAULT 'CI', S_GPH_CI_USR_ID BIGINT, S_GPH_CI_DATE DATE,
  S_GPH_CO_USR_ID BIGINT, S_GPH_CO_DATE DATE, S_GPH_VERSION VARCHAR(10), S_GPH_VERSION_DATE DATE);
CREATE TABLE S_GCL_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_GCL_CLS_ID BIGINT NOT NULL, S_GCL_GPH_ID BIGINT NOT NULL);
CREATE TABLE S_GOL_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_GOL_OBJ_ID BIGINT NOT NULL, S_GOL_GPH_ID BIGINT NOT NULL);
CREATE TABLE S_GPL_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_GPL_LINK_ID BIGINT NOT NULL, S_GPL_PMG_ID BIGINT, S_GPL_LEVEL INT NOT NULL);

CREATE TABLE S_SCG_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_SCG_NAME VARCHAR(60) NOT NULL, S_SCG_INDEX INT DEFAULT 0, S_SCG_CLS_ID BIGINT NOT NULL,
  S_SCG_CNF_ID BIGINT, S_SCG_ITEM_CNF_ID BIGINT NOT NULL, S_SCG_SUP_CNF_ID BIGINT, S_SCG_PCP_ID BIGINT);
CREATE TABLE S_SCC_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_SCC_NAME VARCHAR(60) NOT NULL, S_SCC_USR_ID BIGINT NOT NULL,
  S_SCC_DESCR VARCHAR(200), S_SCC_STATUS VARCHAR(20) DEFAULT 'OPEN', UNIQUE (S_SCC_NAME, S_SCC_USR_ID));
CREATE TABLE S_SCA_CLASS (OBJ_ID BIGINT PRIMARY KEY, S_SCA_SCC_ID BIGINT NOT NULL, S_SCA_PMG_ID BIGINT NOT NULL, S_SCA_TOKEN VARCHAR(60));
CREATE TABLE SC_ITEMS (OBJ_ID BIGINT PRIMARY KEY, SCI_SCC_ID BIGINT NOT NULL, SCI_SCG_ID BIGINT NOT NULL, SCI_ITEM_ID BIGINT NOT NULL,
  SCI_SUPPLIER_ID BIGINT, SCI_QUANTITY INT DEFAULT 1, SCI_NOTE VARCHAR(200));
CREATE TABLE SUPPLIERS (OBJ_ID BIGINT PRIMARY KEY, SUP_NAME VARCHAR(60) NOT NULL UNIQUE, SUP_COUNTRY VARCHAR(40));
CREATE TABLE SUPPLIER_PARTS (OBJ_ID BIGINT PRIMARY KEY, SPT_ITEM_ID BIGINT NOT NULL, SPT_SUPPLIER_ID BIGINT NOT NULL,
  SPT_PRICE DECIMAL(12,4), SPT_LEAD_DAYS INT);

-- ---------------------------------------------------------------- classes, properties, pointers
INSERT INTO S_CLS_TABLE (OBJ_ID, S_CLS_NAME, S_CLS_LABEL, S_CLS_TYPE, S_CLS_GROUP, S_CLS_PARENT_ID, S_CLS_DISPLAY_ORDER, S_CLS_LABEL_EN) VALUES
 (360, 'S_ORG_CLASS', 'Organizer Item', 'M', 'S', 300, 160, 'Organizer Item'), (361, 'S_OPR_CLASS', 'Operation', 'M', 'S', 300, 161, 'Operation'),
 (362, 'S_EXP_CLASS', 'Export', 'M', 'S', 300, 162, 'Export'), (363, 'S_TOL_CLASS', 'Command', 'M', 'S', 300, 163, 'Command'),
 (364, 'S_SCR_CLASS', 'Script', 'M', 'S', 300, 164, 'Script'), (365, 'S_SCT_CLASS', 'Script Line', 'M', 'S', 300, 165, 'Script Line'),
 (366, 'S_ALS_CLASS', 'Alias', 'M', 'S', 300, 166, 'Alias'), (367, 'S_DSH_CLASS', 'Dashboard', 'M', 'S', 300, 167, 'Dashboard'),
 (368, 'S_NOT_CLASS', 'Note', 'M', 'S', 300, 168, 'Note'), (369, 'S_NTT_CLASS', 'Note Type', 'M', 'S', 300, 169, 'Note Type'),
 (370, 'S_GPH_CLASS', 'Attachment', 'M', 'S', 300, 170, 'Attachment'), (371, 'S_GCL_CLASS', 'Class Attachment', 'M', 'S', 300, 171, 'Class Attachment'),
 (372, 'S_GOL_CLASS', 'Item Attachment', 'M', 'S', 300, 172, 'Item Attachment'),
 (373, 'S_GPL_CLASS', 'Attachment Preference', 'M', 'S', 300, 173, 'Attachment Preference'),
 (374, 'S_GCM_CLASS', 'System Command', 'M', 'S', 300, 174, 'System Command'),
 (375, 'S_SCG_CLASS', 'Shopping Cart Group', 'M', 'S', 300, 175, 'Shopping Cart Group'),
 (376, 'S_SCC_CLASS', 'Shopping Cart', 'M', 'S', 300, 176, 'Shopping Cart'),
 (377, 'S_SCA_CLASS', 'Group Cart', 'M', 'S', 300, 177, 'Group Cart'),
 (378, 'SC_ITEMS', 'Cart Items', 'C', 'U', 300, 178, 'Cart Items'),
 (379, 'SUPPLIERS', 'Suppliers', 'C', 'P', 300, 3, 'Suppliers'),
 (380, 'SUPPLIER_PARTS', 'SUPPLIER_PARTS', 'C', 'P', 300, 4, 'Supplier Parts');
UPDATE S_CLS_TABLE SET S_CLS_ALIAS = 'Supplier Parts' WHERE OBJ_ID = 380;
INSERT INTO S_CLP_TABLE (OBJ_ID, S_CLP_CLS_ID, S_CLP_NAME, S_CLP_LABEL, S_CLP_TYPE, S_CLP_DISPLAY_TYPE, S_CLP_DISPLAY_ORDER,
  S_CLP_LENGTH, S_CLP_PRECISION, S_CLP_DISPLAY_PRECISION, S_CLP_KEY, S_CLP_REQUIRED, S_CLP_CASE_STYLE, S_CLP_STORAGE_UOM_ID,
  S_CLP_DISPLAY_UOM_ID) VALUES
 (55000, 360, 'S_ORG_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55001, 360, 'S_ORG_TYPE', 'Type', 'v', 'C', 2, 20, 0, 0, 'DS', 'N', 'S', NULL, NULL),
 (55002, 361, 'S_OPR_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55003, 362, 'S_EXP_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55004, 363, 'S_TOL_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55005, 364, 'S_SCR_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55006, 366, 'S_ALS_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55007, 366, 'S_ALS_VALUE', 'Value', 'v', 'C', 2, 200, 0, 0, 'DS', 'N', 'S', NULL, NULL),
 (55008, 367, 'S_DSH_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55009, 368, 'S_NOT_SYNOPSIS', 'Title', 'v', 'C', 1, 200, 0, 0, 'DS', 'N', 'S', NULL, NULL),
 (55010, 369, 'S_NTT_LABEL', 'Label', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55011, 370, 'S_GPH_TITLE', 'Title', 'v', 'C', 1, 100, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55012, 370, 'S_GPH_FILE_NAME', 'File Name', 'v', 'C', 2, 200, 0, 0, 'DS', 'N', 'S', NULL, NULL),
 (55013, 374, 'S_GCM_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55014, 375, 'S_SCG_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55015, 376, 'S_SCC_NAME', 'Name', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'S', NULL, NULL),
 (55016, 378, 'SCI_QUANTITY', 'Quantity', 'i', 'I', 4, 0, 0, 0, 'DS', 'N', 'I', NULL, NULL),
 (55017, 378, 'SCI_NOTE', 'Remark', 'v', 'C', 5, 200, 0, 0, 'DS', 'N', 'I', NULL, NULL),
 (55018, 379, 'SUP_NAME', 'Supplier', 'v', 'C', 1, 60, 0, 0, 'PK', 'Y', 'I', NULL, NULL),
 (55019, 379, 'SUP_COUNTRY', 'Country', 'v', 'C', 2, 40, 0, 0, 'DS', 'N', 'I', NULL, NULL),
 (55020, 380, 'SPT_PRICE', 'Supplier Price', 'e', 'M', 3, 12, 4, 2, 'DS', 'N', 'I', 414, 414),
 (55021, 380, 'SPT_LEAD_DAYS', 'Lead Time (days)', 'i', 'I', 4, 0, 0, 0, 'DS', 'N', 'I', NULL, NULL);
INSERT INTO S_PCP_TABLE VALUES
 (55100, 378, 'SC_ITEMS', 'SCI_SCC_ID', 'Cart', 376, 1, 'PK', 'Y', 'ND'),
 (55101, 378, 'SC_ITEMS', 'SCI_ITEM_ID', 'Item', 1000, 2, 'PK', 'Y', 'ND'),
 (55102, 378, 'SC_ITEMS', 'SCI_SUPPLIER_ID', 'Supplier', 379, 3, 'DS', 'N', 'ND'),
 (55103, 380, 'SUPPLIER_PARTS', 'SPT_ITEM_ID', 'Item', 1000, 1, 'PK', 'Y', 'ND'),
 (55104, 380, 'SUPPLIER_PARTS', 'SPT_SUPPLIER_ID', 'Supplier', 379, 2, 'PK', 'Y', 'ND'),
 (55105, 378, 'SC_ITEMS', 'SCI_SCG_ID', 'Cart Group', 375, 6, 'DS', 'Y', 'ND');
INSERT INTO S_PVC_TABLE SELECT OBJ_ID + 100, OBJ_ID, S_PCP_VALID_CLS_ID FROM S_PCP_TABLE WHERE OBJ_ID BETWEEN 55100 AND 55199;

-- ---------------------------------------------------------------- forms of the carts and suppliers
INSERT INTO S_CNF_CLASS VALUES (55300, 'CART', 'Cart Items', 'V', 378, NULL), (55301, 'SUPPLIERS', 'Suppliers', 'V', 380, NULL),
 (55302, 'DEFAULT', 'Suppliers', 'V', 379, NULL), (55303, 'DEFAULT', 'Supplier Parts', 'V', 380, NULL),
 (55304, 'OFFERS', 'Parts and Offers', 'V', 1000, NULL);
INSERT INTO S_CFP_CLASS VALUES
 (55310, 55300, 'SCI_ITEM_ID.PRT_NUMBER', 'R', 1, 1, 'A', NULL), (55311, 55300, 'SCI_ITEM_ID.PRT_DESCR', 'R', 2, 0, 'A', NULL),
 (55312, 55300, 'SCI_SUPPLIER_ID.SUP_NAME', 'R', 3, 0, 'A', NULL), (55313, 55300, 'SCI_QUANTITY', 'B', 4, 0, 'A', NULL),
 (55314, 55300, 'SCI_NOTE', 'B', 5, 0, 'A', NULL),
 (55320, 55301, 'SPT_SUPPLIER_ID.SUP_NAME', 'B', 1, 1, 'A', NULL), (55321, 55301, 'SPT_PRICE', 'B', 2, 0, 'A', NULL),
 (55322, 55301, 'SPT_LEAD_DAYS', 'B', 3, 0, 'A', NULL),
 (55330, 55302, 'SUP_NAME', 'B', 1, 1, 'A', NULL), (55331, 55302, 'SUP_COUNTRY', 'B', 2, 0, 'A', NULL),
 (55340, 55303, 'SPT_ITEM_ID.PRT_NUMBER', 'B', 1, 1, 'A', NULL), (55341, 55303, 'SPT_SUPPLIER_ID.SUP_NAME', 'B', 2, 0, 'A', NULL),
 (55342, 55303, 'SPT_PRICE', 'B', 3, 0, 'A', NULL),
 (55350, 55304, 'PRT_NUMBER', 'B', 1, 1, 'A', NULL), (55351, 55304, 'PRT_DESCR', 'B', 2, 0, 'A', NULL),
 (55352, 55304, 'SPT_ITEM_ID.SPT_SUPPLIER_ID.SUP_NAME', 'B', 3, 2, 'A', NULL), (55353, 55304, 'SPT_ITEM_ID.SPT_PRICE', 'R', 4, 0, 'A', NULL);

-- ---------------------------------------------------------------- suppliers, cart groups, carts
INSERT INTO SUPPLIERS VALUES (55400, 'Digi Parts', 'USA'), (55401, 'Elektro Handel', 'Germany'), (55402, 'Tokyo Components', 'Japan');
INSERT INTO SUPPLIER_PARTS VALUES
 (55410, 10100, 55400, 0.0150, 2), (55411, 10100, 55401, 0.0140, 5), (55412, 10101, 55400, 0.0060, 2),
 (55413, 10200, 55402, 0.0090, 10), (55414, 10200, 55400, 0.0110, 3), (55415, 10300, 55401, 0.3900, 4),
 (55416, 10202, 55402, 0.0950, 7), (55417, 10106, 55401, 0.0070, 5);
INSERT INTO S_SCG_CLASS VALUES (55500, 'Parts', 0, 1000, 55304, 55300, 55301, 55104);
INSERT INTO S_SCC_CLASS VALUES (55600, 'Prototype', 201, 'Parts for the first prototype', 'OPEN'),
 (55601, 'Spares', 201, 'Spare parts', 'OPEN'), (55602, 'Q3 Order', 202, 'Quarterly order', 'SUBMITTED'),
 (55603, 'Standard Kit', 200, 'Kit handed to new engineers', 'OPEN');
INSERT INTO S_SCA_CLASS VALUES (55650, 55603, 251, 'KIT');
INSERT INTO SC_ITEMS VALUES (55700, 55600, 55500, 10100, 55400, 100, NULL), (55701, 55600, 55500, 10200, 55402, 250, 'decoupling'),
 (55702, 55600, 55500, 10300, 55401, 4, NULL), (55703, 55601, 55500, 10101, 55400, 50, NULL),
 (55704, 55602, 55500, 10202, 55402, 1000, NULL), (55705, 55603, 55500, 10106, 55401, 20, NULL);

-- ---------------------------------------------------------------- notes
INSERT INTO S_NTT_CLASS VALUES (56000, 'Comment', 'A plain remark', 'en'), (56001, 'Warning', 'Something to watch out for', 'en'),
 (56002, 'Hinweis', 'Ein Hinweis', 'de');
INSERT INTO S_NOT_CLASS VALUES
 (56100, 10100, 'Second source', 'Yageo makes a pin compatible part.', 56000, 'N', 'N', 'English (United States)', 201, TIMESTAMP '2024-02-01 10:00:00'),
 (56101, 10100, 'Stock low', 'Reorder before the next build.', 56001, 'N', 'Y', 'English (United States)', 202, TIMESTAMP '2024-03-15 09:30:00'),
 (56102, 10205, 'Obsolete', 'Use CAP-0003 instead.', 56001, 'N', 'N', 'English (United States)', 200, TIMESTAMP '2023-11-20 16:45:00');

-- ---------------------------------------------------------------- aliases, system commands, attachments
INSERT INTO S_ALS_CLASS VALUES (56200, 'DOC_ROOT', 'docs'), (56201, 'IMAGE_ROOT', 'images'), (56202, 'VIEWER', 'xdg-open'),
 (56203, 'WIN_VIEWER', 'start'), (56204, 'FILE_HOST', 'localhost'), (56205, 'EXPORT_DIR', 'export'), (56206, 'RESULT_FILE', 'result.txt');
INSERT INTO S_GCM_CLASS VALUES (56300, 'View PDF', 'Open a PDF with the desktop viewer', 'PDF', 56202, 56203),
 (56301, 'View Image', 'Open a picture', 'PNG', 56202, 56203);
INSERT INTO S_GPH_CLASS VALUES
 (56400, 'Resistor datasheet', 'PDF', 'Y', NULL, 'res-0001.pdf', 'resistors', 56200, 56204, 56202, 56300, 'CI', 200, DATE '2024-01-10', NULL, NULL, '1', DATE '2024-01-10'),
 (56401, 'Resistor picture', 'PNG', 'Y', NULL, 'resistor.png', 'pictures', 56201, 56204, 56202, 56301, 'CI', 200, DATE '2024-01-12', NULL, NULL, '2', DATE '2024-01-12'),
 (56402, 'Capacitor test report', 'PDF', 'N', 10200, 'cap-0001-test.pdf', 'reports', 56200, 56204, 56202, 56300, 'CO', 201, DATE '2024-02-02', 201, DATE '2024-03-01', '3', DATE '2024-02-02'),
 (56403, 'Assembly guide', 'PDF', 'Y', NULL, 'assembly.pdf', 'guides', 56200, 56204, 56202, 56300, 'FZ', 200, DATE '2023-12-01', NULL, NULL, '5', DATE '2023-12-01');
INSERT INTO S_GCL_CLASS VALUES (56500, 1001, 56401), (56501, 1000, 56403);
INSERT INTO S_GOL_CLASS VALUES (56510, 10100, 56400), (56511, 10102, 56400);
INSERT INTO S_GPL_CLASS VALUES (56520, 56500, NULL, 1), (56521, 56510, 251, 2);

-- ---------------------------------------------------------------- organizer
INSERT INTO S_DSH_CLASS VALUES (57000, 'Catalog board', 'Rectangle', '20', 'Horizontal', 4, 1.5, 1.0, 'Y'),
 (57001, 'Web board', 'Square', '12', 'Vertical', 3, 1.0, 2.0, 'N');
INSERT INTO S_EXP_CLASS VALUES (57100, 'CSV export', 'Comma separated, with header', 'Overwrite', 'CSV', 'CSV', 'After', ',', 'CRLF', '',
 'Y', 'N', 'N', 'Y', 'N', 'Y', 'Y');
INSERT INTO S_TOL_CLASS VALUES (57150, 'Spreadsheet (Windows)', 'Open the export in a spreadsheet', 'excel.exe', '%RESULT%', 'C:/temp',
 NULL, NULL, NULL, NULL, 56205, NULL, 56206, NULL),
 (57151, 'Spreadsheet (Unix)', 'Open the export in a spreadsheet', 'libreoffice', '--calc %RESULT%', '/tmp', NULL, NULL, NULL, NULL,
 56205, NULL, 56206, NULL);
INSERT INTO S_OPR_CLASS VALUES
 (57200, 'PRICE LIST', 'Price List', 'Parts with their prices', 'Standard', 'Y', 'PRICE LIST', NULL, NULL, 'N', 'Y', 1000, 3005,
  NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
 (57201, 'EXPORT PARTS', 'Export Parts', 'Write the found parts to a file', 'Standard', 'Y', 'DEFAULT', NULL, NULL, 'Y', 'N', 1000, 3000,
  NULL, NULL, NULL, 57100, 57150, 57151, NULL, NULL),
 (57202, 'MY RESISTORS', 'My Resistors', NULL, 'Standard', 'Y', 'MY RESISTORS', 'Precision', NULL, 'N', 'N', 1001, 3007,
  4300, 3006, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO S_SCR_CLASS VALUES (57300, 'Divider calculator', 'Javascript', 'Client');
INSERT INTO S_SCT_CLASS VALUES (57310, 57300, 1, 'function divider(r1, r2, v) {'), (57311, 57300, 2, '  return v * r2 / (r1 + r2);'),
 (57312, 57300, 3, '}');
INSERT INTO S_ORG_CLASS (OBJ_ID, S_ORG_NAME, S_ORG_TYPE, S_ORG_DISPLAY_ORDER, S_ORG_LEVEL, S_ORG_DESCR, S_ORG_ACTION, S_ORG_URL,
  S_ORG_CLIENT_TYPE, S_ORG_PREF_VIEW, S_ORG_USR_ID, S_ORG_PMG_ID, S_ORG_PARENT_ID, S_ORG_OPR_ID, S_ORG_CLS_REF_ID,
  S_ORG_CLS_FILTER_ID, S_ORG_GEN_ITEM_ID, S_ORG_GPH_ID, S_ORG_SHORTCUT_ID, S_ORG_DSH_ID, S_ORG_SCR_ID) VALUES
 (58000, 'Organizer', 'Folder', 0, 0, 'Everything the organizer holds', NULL, NULL, 'B', 'Tree', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
 (58001, 'Catalog', 'Folder', 1, 1, 'Browse the catalog', NULL, NULL, 'B', 'Icon', NULL, NULL, 58000, NULL, NULL, NULL, NULL, NULL, NULL, 57000, NULL),
 (58002, 'Reports', 'Folder', 2, 1, 'Prepared searches', NULL, NULL, 'E', 'List', NULL, NULL, 58000, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
 (58003, 'Web', 'Folder', 3, 1, 'Links for the web client', NULL, NULL, 'N', 'Icon', NULL, NULL, 58000, NULL, NULL, NULL, NULL, NULL, NULL, 57001, NULL),
 (58004, 'Tools', 'Folder', 4, 1, 'Tools on classes and items', NULL, NULL, 'B', 'List', NULL, NULL, 58000, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
 (58010, 'Resistors', 'Class', 1, 2, 'Search resistors', 'CA BROWSER', NULL, 'B', 'Detail', NULL, NULL, 58001, NULL, 1001, NULL, NULL, 56401, NULL, NULL, NULL),
 (58011, 'Capacitors', 'Class', 2, 2, 'Search capacitors', 'CA BROWSER', NULL, 'B', 'Detail', NULL, NULL, 58001, NULL, 1002, NULL, NULL, NULL, NULL, NULL, NULL),
 (58012, 'Precision resistor RES-0003', 'Item', 3, 2, NULL, 'IA PROPERTIES', NULL, 'E', NULL, NULL, NULL, 58001, NULL, NULL, NULL, 10102, NULL, NULL, NULL, NULL),
 (58013, 'Engineering parts', 'Folder', 4, 2, 'Kept by the engineers', NULL, NULL, 'B', 'List', NULL, 251, 58001, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
 (58020, 'Price List', 'Operation', 1, 2, 'Parts with their prices', 'OA SR', NULL, 'E', NULL, NULL, NULL, 58002, 57200, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
 (58021, 'Resistors', 'Shortcut', 2, 2, NULL, NULL, NULL, 'E', NULL, NULL, NULL, 58002, NULL, NULL, NULL, NULL, NULL, 58010, NULL, NULL),
 (58030, 'Vishay', 'Item', 1, 2, 'Manufacturer site', 'OA HTML', 'https://www.vishay.com', 'N', NULL, NULL, NULL, 58003, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
 (58040, 'Export Parts', 'Operation', 1, 2, 'Write the found parts to a file', 'OA EXPORT', NULL, 'B', NULL, NULL, NULL, 58004, 57201, NULL, 1000, NULL, NULL, NULL, NULL, NULL),
 (58041, 'Divider calculator', 'Script', 2, 2, 'Voltage divider of two resistors', 'CA RUN TOOL', NULL, 'E', NULL, NULL, NULL, 58004, NULL, NULL, 1001, NULL, NULL, NULL, NULL, 57300),
 (58042, 'Manufacturer site', 'Item', 3, 2, 'Open the maker''s web site', 'OA HTML', NULL, 'N', NULL, NULL, NULL, 58004, NULL, NULL, 1010, NULL, NULL, NULL, NULL, NULL),
 (58050, 'My Resistors', 'Operation', 0, 4, NULL, 'OA SR', NULL, 'B', NULL, 201, NULL, NULL, 57202, 1001, NULL, NULL, NULL, NULL, NULL, NULL);

-- ---------------------------------------------------------------- root rows
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 360 FROM S_ORG_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 361 FROM S_OPR_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 362 FROM S_EXP_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 363 FROM S_TOL_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 364 FROM S_SCR_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 365 FROM S_SCT_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 366 FROM S_ALS_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 367 FROM S_DSH_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 368 FROM S_NOT_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 369 FROM S_NTT_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 370 FROM S_GPH_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 371 FROM S_GCL_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 372 FROM S_GOL_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 373 FROM S_GPL_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 374 FROM S_GCM_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 375 FROM S_SCG_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 376 FROM S_SCC_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 377 FROM S_SCA_CLASS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 378 FROM SC_ITEMS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 379 FROM SUPPLIERS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID) SELECT OBJ_ID, 380 FROM SUPPLIER_PARTS;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 302, 5 FROM S_CLP_TABLE WHERE OBJ_ID BETWEEN 55000 AND 55099;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 303, 5 FROM S_PCP_TABLE WHERE OBJ_ID BETWEEN 55100 AND 55199;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 304, 5 FROM S_PVC_TABLE WHERE OBJ_ID BETWEEN 55200 AND 55299;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 305, 5 FROM S_CNF_CLASS WHERE OBJ_ID BETWEEN 55300 AND 55309;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 306, 5 FROM S_CFP_CLASS WHERE OBJ_ID BETWEEN 55310 AND 55399;
INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE) SELECT OBJ_ID, 301, 5 FROM S_CLS_TABLE WHERE OBJ_ID BETWEEN 360 AND 389;
UPDATE S_ROT_CLASS SET S_ROT_NOTE_COUNT = (SELECT COUNT(*) FROM S_NOT_CLASS WHERE S_NOT_OBJ_ID = S_ROT_CLASS.OBJ_ID)
 WHERE OBJ_ID IN (SELECT S_NOT_OBJ_ID FROM S_NOT_CLASS);
UPDATE S_ROT_CLASS SET S_ROT_ATT_COUNT = (SELECT COUNT(*) FROM S_GOL_CLASS WHERE S_GOL_OBJ_ID = S_ROT_CLASS.OBJ_ID)
 + (SELECT COUNT(*) FROM S_GPH_CLASS WHERE S_GPH_OBJ_ID = S_ROT_CLASS.OBJ_ID AND S_GPH_SHARED = 'N')
 WHERE OBJ_ID IN (SELECT S_GOL_OBJ_ID FROM S_GOL_CLASS UNION SELECT S_GPH_OBJ_ID FROM S_GPH_CLASS WHERE S_GPH_SHARED = 'N');

-- Stand-in for the absent catalog server: the data of its manager (administration) service.
--
--   S_SERVER_PROPERTY  the server's configuration (ServerConfig tags): ADMIN_USER and ADMIN_PASSWORD
--                      (clear, or as text.Password encrypts it), LOG_DIR ...
--   S_DB_CONFIG        the database configurations (XDDBInfoConfig; modes and types as their ENC
--                      names), with the password rules (-1 = none) and user locking of each database.
--                      Only the stand-in's own database, STANDIN, is active.

CREATE TABLE S_SERVER_PROPERTY (PROP_NAME VARCHAR(100) PRIMARY KEY, PROP_VALUE VARCHAR(1000));
INSERT INTO S_SERVER_PROPERTY VALUES ('ADMIN_USER', 'sysadm'), ('ADMIN_PASSWORD', 'manager'),
 ('LOG_DIR', 'target/standin-files/logs'), ('MAIL_SERVER', 'localhost');

CREATE TABLE S_DB_CONFIG (DB_LABEL VARCHAR(60) PRIMARY KEY, DB_NAME VARCHAR(200), DB_VENDOR VARCHAR(30),
  DB_USER VARCHAR(60), DB_PASSWORD VARCHAR(100), DRIVER_TYPE VARCHAR(20), DRIVER_IMP VARCHAR(20),
  STARTING_CLASS VARCHAR(200), EDIT_SERVER VARCHAR(20), APPLICATION VARCHAR(60), EDIT_BRIDGE_HOST VARCHAR(60),
  EDIT_BRIDGE_PORT INT DEFAULT 0, CJ_SERVER_PORT INT DEFAULT 0, COMMIT_MODE VARCHAR(20), CONNECTION_MODE VARCHAR(20),
  DISPLAY_ORDER INT DEFAULT 0, USER_FIELD_TREE_CACHE BOOLEAN DEFAULT FALSE, LICENSE_MONITOR_LOGGING BOOLEAN DEFAULT FALSE,
  CACHED_FORMS INT DEFAULT 100, DB2_UR BOOLEAN DEFAULT FALSE, OPTIMIZE_DB2 BOOLEAN DEFAULT FALSE,
  SCROLLABLE_CURSOR BOOLEAN DEFAULT FALSE, REFERENCE_CURRENCY VARCHAR(10),
  RU_PWD_EXPIRY_DAYS INT DEFAULT -1, SU_PWD_EXPIRY_DAYS INT DEFAULT -1, PWD_WARNING_DAYS INT DEFAULT -1,
  WRONG_PWD_ATTEMPTS INT DEFAULT -1, WRONG_PWD_TIME INT DEFAULT -1);
INSERT INTO S_DB_CONFIG (DB_LABEL, DB_NAME, DB_VENDOR, DB_USER, DB_PASSWORD, DRIVER_TYPE, DRIVER_IMP, STARTING_CLASS,
  EDIT_SERVER, APPLICATION, COMMIT_MODE, CONNECTION_MODE, DISPLAY_ORDER, RU_PWD_EXPIRY_DAYS, SU_PWD_EXPIRY_DAYS,
  PWD_WARNING_DAYS, WRONG_PWD_ATTEMPTS, WRONG_PWD_TIME) VALUES
 ('STANDIN', 'mem:standin', 'h2', 'sa', 'standin', 'ORACLE', 'THIN', 'Parts', 'JAVA', 'catalog', 'AUTO', 'DEDICATED',
  1, 90, 30, 7, 5, 15),
 ('ARCHIVE', 'archive-host:1521:arch', 'oracle', 'cisdba', 'archive', 'ORACLE', 'THIN', '', 'JAVA', 'catalog', 'MANUAL',
  'DEDICATED', 2, -1, -1, -1, -1, -1);
