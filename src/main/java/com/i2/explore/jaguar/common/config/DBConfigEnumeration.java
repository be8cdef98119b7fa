/*
 * Turns the entries read by a DBConfigParser into DBConfig objects, one per entry, through the
 * Enumeration interface. Each entry is a Vector of ValuePair. convertToObject starts from DBConfig
 * defaults, applies each pair through setConfig, and then forces the DB2 meta query file for the
 * db2 vendor. hasMoreElements parses one entry ahead into _nextEntry, and nextElement consumes
 * that cached entry before asking the parser again, so no entry is lost between the two calls.
 * Parser and config errors surface as unchecked RuntimeExceptions.
 */
package com.i2.explore.jaguar.common.config;

import com.i2.explore.jaguar.common.core.ConfigException;
import com.i2.explore.util.TagParser;
import com.i2.explore.util.ValuePair;

import java.util.Enumeration;
import java.util.Vector;

public class DBConfigEnumeration implements Enumeration {

	private TagParser _parser;
	/**
	 * Holds one entry parsed ahead by hasMoreElements; null means nothing is cached.
	 */
	private Vector _nextEntry;

	DBConfigEnumeration(DBConfigParser parser) {
		_parser = parser;
		_nextEntry = null;
	}

	/**
	 * Builds one DBConfig from one entry. Pairs are applied in Vector order, so if a name appears
	 * twice, the later value wins.
	 */
	public Object convertToObject(Vector valuePairs) throws ConfigException {
		DBConfig dbconfig = new DBConfig();
		Enumeration en = valuePairs.elements();
		while (en.hasMoreElements()) {
			ValuePair pair = (ValuePair) en.nextElement();
			setConfig(dbconfig, pair);
		}

		//DB2 needs a special metaquery file for vendor DB2
		if (dbconfig._vendor.equals("db2")) {
			// Runs after every pair has been applied, so for a vendor of exactly "db2"
			// (case-sensitive) this file always ends up in _metaQueryFile, whatever order the
			// pairs came in.
			dbconfig._metaQueryFile = dbconfig.DB2_METAQUERYFILE;
		}

		return dbconfig;
	}

	/**
	* Set one configuration value pair in the config object.
	* subclasses may override this to accept additional
	* value pairs.
	*/
	protected void setConfig(DBConfig dbconfig, ValuePair pair)
		throws ConfigException {

		// A name that matches no branch is silently ignored. Values are copied without checks, so
		// empty strings are stored as given.
		if (pair.name.equals(DBConfig.PD_DBLABEL)) {
			dbconfig._dblabel = pair.value;
		} else if (pair.name.equals(DBConfig.PD_DBNAME)) {
			dbconfig._dbname= pair.value;
		} else if (pair.name.equals(DBConfig.PD_DBVENDOR)) {
			dbconfig._vendor=pair.value;
		} else if (pair.name.equals(DBConfig.PD_USER)) {
			dbconfig._user= pair.value;
		} else if (pair.name.equals(DBConfig.PD_PASSWORD)) {
			dbconfig._password = pair.value;
		} else if (pair.name.equals(DBConfig.PD_JDBCDRIVER)) {
			dbconfig._driverType = pair.value;
		} else if (pair.name.equals(DBConfig.PD_JDBCDRIVERIMP)) {
			dbconfig._driverImp = pair.value;
		} else if (pair.name.equals(DBConfig.PD_STARTINGCLASS))  {
			dbconfig._startingClass = pair.value;
        } else if (pair.name.equals(DBConfig.PD_EDITSERVER)) {
			dbconfig._editServer = pair.value;
        } else if (pair.name.equals(DBConfig.PD_APPLICATION)) {
			dbconfig._application = pair.value;
        } else if (pair.name.equals(DBConfig.PD_COMMITMODE)) {
			dbconfig._commitMode= pair.value;
        } else if (pair.name.equals(DBConfig.PD_CONNECTIONMODE)) {
			dbconfig._connectionMode= pair.value;
		} else if (pair.name.equals(DBConfig.PD_CJSERVERPORT)){
			dbconfig._cjServerPort=pair.value;
        } else if (pair.name.equals(DBConfig.PD_DISPLAYORDER)) {
        	dbconfig._displayOrder=pair.value;
		} else if (pair.name.equals(DBConfig.PD_ENABLEPERUSERFIELDTREECACHE)) {
			dbconfig._enablePerUserFieldTreeCache = pair.value;
        } else if (pair.name.equals(DBConfig.PD_ENABLELICENSEMONITORLOGGING)) {
            dbconfig._enableLicenseMonitorLogging = pair.value;
        }else if (pair.name.equals(DBConfig.PD_NUMCACHEDFORMS)){
        	dbconfig._numberofcachedforms=pair.value;
        }else if(pair.name.equals(DBConfig.PD_SETDB2ISOLATIONLEVELTOUR)){
        	dbconfig._setDB2IsolationLevelToUR=pair.value;
        }else if(pair.name.equals(DBConfig.PD_USEOPTIMIZEFORDB2)){
        	dbconfig._useOptimizeForDB2=pair.value;
        }else if(pair.name.equals(DBConfig.PD_REFERENCECURRENCYFORTRIANGULATION)){
			dbconfig._referenceCurrencyForTriangulation=pair.value;
		}else if(pair.name.equals(DBConfig.PD_USESCROLLABLECURSOR)){
		  dbconfig._usescrollablecursor = pair.value;
		}

	}

	/**
	 * This parses ahead and caches the entry, so repeated calls consume at most one entry. A
	 * syntax error is rethrown as a RuntimeException carrying only the exception's text.
	 */
	public boolean hasMoreElements() {
		try {
			// Short-circuits: if an entry is already cached, this returns true without parsing.
			// Otherwise it parses one entry and keeps it until nextElement takes it.
			if (_nextEntry != null
				|| (_nextEntry = _parser.parseEntry()) != null) {
				return true;
			}
		} catch (TagParser.SyntaxException e) {
			throw new RuntimeException(e.toString());
		}
		return false;
	}

	public Object nextElement() {
		try {
			Vector properties;
			// Takes the cached entry first and clears the cache so the same entry is not returned
			// twice.
			if (_nextEntry != null) {
				properties = _nextEntry;
				_nextEntry = null;
			} else if ((properties = _parser.parseEntry()) == null) {
				return null;
			}
			// convertToObject calls the overridable setConfig, so a subclass such as
			// DBConfigEnumerationForTest handles each pair first.
			return convertToObject(properties);
		} catch (TagParser.SyntaxException e) {
			// Both checked exceptions become a RuntimeException that carries only their toString
			// text.
			throw new RuntimeException(e.toString());
		} catch (ConfigException e) {
			throw new RuntimeException(e.toString());
		}
	}

}
