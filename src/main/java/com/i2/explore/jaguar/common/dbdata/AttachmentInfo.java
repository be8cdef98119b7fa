package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.config.EnvConfig;
import com.i2.explore.jaguar.common.core.StringUtils;

import java.io.Serializable;

/**
 * AttachmentInfo acts as a helper structure to hold info for attachment objects.
 * 
 * A "relative" attachment is one whose basePath does not contain a resource identifier (e.g C:\,
 * http://) , in which case it is considered to be a "base-less" relative attachment and the true
 * basePath must be prefixed to the plain relative path.
 * 
 */

public class AttachmentInfo implements Serializable {

    /**
     * getFullPath and getUrl cache their results in _fullPath and _url. Only the base-path,
     * subdirectory and file-name setters clear that cache.
     */
    public static final char PROTOCOL_FTP = 'F';
    public static final char PROTOCOL_HTTP = 'H';
    public static final char PROTOCOL_ATP = 'A';
    public static final char PROTOCOL_UNDEFINED = 'U';

    public static final char ATTACH_LEVEL_CLASS = 'C';
    public static final char ATTACH_LEVEL_OBJECT = 'O';

    public static final int USE_ACTIVE_GROUP = 0;
    public static final int USE_ALL_GROUPS = 1;
    public static final int USE_SPECIFIED_GROUP = 2;

    public static final int CLEAR_PREFERENCE_LEVEL = 0;

    private long _id;
    private char _level;

    private int _preferenceLevel;
    private long _preferredByUserGroupID;

    private String _title;
    private String _type;
    private boolean _isShared;

    /**
     * Stays 0 until setGclOrGolId is called.
     */
    private long _gcl_or_gol_objid = 0;

    private String _fileName;
    private AliasVariableInfo _basePath;
    private AliasVariableInfo _host;

    private String _subDir;

    private String _ciStatus = null;
    private UserInfo _ciUser = null;
    private String _ciDate = null;
    private UserInfo _coUser = null;
    private String _coDate = null;
    private String _version = null;
    private String _versionDate = null;

    private AliasVariableInfo _viewCmd = null;
    private GraphicsCommand _graphicsCmd = null;

    /**
     * Any non-null path value passed to a setter recomputes this, so a later path setter
     * overwrites an explicit setProtocol call.
     */
    private char _protocol = PROTOCOL_UNDEFINED;

    // derived items...

    /*
     * _fullPath is a fully qualified path to the resource. For http attachments, this is the same
     * as _url. For all others, it is the native path
     */
    private String _fullPath;
    private String _url;

    /**
     * Pretty print function
     */
    public String toString() {
        // This calls getFullPath, so printing fills the path cache.
        String aString = "Attachment: " + StringUtils.NEWLINE + "  { Id: " + _id + " Type: " + _type + StringUtils.NEWLINE
                + "    Title: " + _title + StringUtils.NEWLINE + "    Preference Level: " + _preferenceLevel
                + StringUtils.NEWLINE + "    Full path: " + getFullPath() + " }";
        return aString;
    }

    /**
     * Sets the id for the object.
     * 
     * @param id
     *            - id for the object
     */
    public void setId(long id) {
        _id = id;
    }

    /**
     * Return the id of the object.
     * 
     * @return long - the id of the object
     */
    public long getId() {
        return _id;
    }

    /**
     * Sets the title for the object.
     * 
     * @param title
     *            - the title for the object
     */
    public void setTitle(String title) {
        _title = title;
    }

    /**
     * Return the title of the object.
     * 
     * @return String - the title of the object
     */
    public String getTitle() {
        // The title, type and path getters return "" instead of null. The version fields return
        // null as stored.
        if (_title != null) {
            return _title;
        }
        return "";
    }

    /**
     * Sets the obj_id_topic or taxoObject for the object.
     * 
     * @param id
     *            - the obj_id_topic for the object
     */
    public void setGclOrGolId(long id) {
        _gcl_or_gol_objid = id;
    }

    /**
     * Return the obj_id_topic for the object.
     * 
     * @return long - the obj_id_topic for the object
     */
    public long getGclOrGolId() {
        return _gcl_or_gol_objid;
    }

    /**
     * Sets the desired protocol.
     */
    public void setProtocol(char protocol) {

        _protocol = protocol;
    }

    /**
     * Gets the protocol to use to retrieve the backend file.
     */
    public char getProtocol() {
        return _protocol;
    }

    /**
     * Sets the type of the attachment.
     * 
     * @param type
     *            - type of the attachment
     */
    public void setType(String type) {
        _type = type;
    }

    /**
     * Gets the type of the attachment.
     * 
     * @return String - the type of the attachment
     */
    public String getType() {
        if (_type != null) {
            return _type;
        }
        return "";
    }

    /**
     * Sets whether the attachment is shared.
     * 
     * @param isShared - true if the attachment is shared; otherwise false
     */
    public void setIsShared(boolean isShared) {
        _isShared = isShared;
    }

    /**
     * Returns true if the attachment is shared.
     * 
     * @return boolean - true if the attachment is shared
     */
    public boolean getIsShared() {
        return _isShared;
    }

    /**
     * Gets the level of the attachment.
     * 
     * @return char - the level of the attachment
     */
    public char getAttachLevel() {
        return _level;
    }

    /**
     * Sets the level of the attachment.
     * 
     * @param level
     *            - the level of the attachment
     */
    public void setAttachLevel(char level) {
        _level = level;
    }

    /**
     * Gets the preference level of the attachment.
     * 
     * @return int - the preference level of the attachment
     */
    public int getPreferenceLevel() {
        return _preferenceLevel;
    }

    /**
     * Sets the selection level of the attachment.
     * 
     * @param level
     *            - the preference level for the attachment
     */
    public void setPreferenceLevel(int level) {
        _preferenceLevel = level;
    }

    /**
     * Gets the id of the group to prefer.
     * 
     * @return long - the id of the preferring user group
     */
    public long getPreferredByUserGroupID() {
        return _preferredByUserGroupID;
    }

    /**
     * Sets the id of the group to prefer.
     * 
     * @param id
     *            - the id of the preferring user group
     */
    public void setPreferredByUserGroupID(long id) {
        _preferredByUserGroupID = id;
    }

    /**
     * Gets the full path to an attachment (useful for URLs).
     * 
     * @return String - full path to the attachment
     */
    public String getFullPath() {
        // With base "", subdir "docs" and file "a.txt", the join gives "docs/a.txt", which becomes
        // "/docs/a.txt". Base "C:/data" gives "C:/data/docs/a.txt". With all parts empty the
        // result is "/".
        if (_fullPath == null) {
            String bPath = getBasePath();
            String sPath = getSubDir();
            String fPath = getFileName();
            _fullPath = joinFileParts(bPath, sPath, fPath);

            // Without a drive or scheme in the base path, make the path rooted
            if (bPath.indexOf(':') == -1) {
                // Any colon counts, so an http base also gets no leading slash.
                if (_fullPath.indexOf('/') != 0) {
                    _fullPath = "/" + _fullPath;
                }
            }
        }
        return _fullPath;
    }

    /**
     * Return the URL to the attachment resource, if any.
     * 
     * @return String - the URL for the attachment (may be empty)
     */
    public String getUrl() {
        if (_url == null) {
            String bPath = getBasePath();
            String sPath = getSubDir();
            String fPath = getFileName();

            if (!isHttp(bPath)) {
                bPath = null;
                if (!isHttp(sPath)) {
                    sPath = null;
                }
            }
            _url = joinFileParts(bPath, sPath, fPath);
        }
        return _url;
    }

    /**
     * Sets the name of the host.
     * 
     * @param host
     *            - the name of the host
     */
    public void setHost(AliasVariableInfo host) {
        // The caller's object is kept and the looked-up value is written into its _result. The
        // path cache is not touched.
        _host = host;
        aliasLookup(_host);
    }

    /**
     * Sets the name of the host.
     * 
     * @param host
     *            - the name of the host
     */
    public void setHost(String host) {
        // Only _result is written, leaving any alias name and value in place. No lookup is done.
        if (_host == null) {
            _host = new AliasVariableInfo();
        }
        _host._result = host;
    }

    /**
     * Gets the name of the host.
     * 
     * @return the name of the host
     */
    public String getHost() {
        if ((_host != null) && (_host._result != null)) {
            return _host._result;
        }
        return "";
    }

    /**
     * Gets the aliased host string.
     * 
     * @return host string represented as alias
     */
    public AliasVariableInfo getHostAlias() {
        return _host;
    }

    /**
     * Sets the base path for an attachment. If the base path is an alias, the function looks up the
     * ENV.CFG file and replaces the base path with the value in the ENV.CFG file/
     * 
     * @param basePath
     *            - the basepath (may be aliased)
     * 
     */
    public void setBasePath(AliasVariableInfo basePath) {
        // The given object is kept, not copied. Its _result is replaced by the trimmed,
        // protocol-checked value, and the cache is cleared only when the lookup leaves a non-null
        // result.
        _basePath = basePath;
        aliasLookup(_basePath);
        if (_basePath._result != null) {
            setBasePath(_basePath._result);
        }
    }

    /**
     * Sets the base path of the attachment.
     * 
     * @param basePath
     *            - the base path
     */
    public void setBasePath(String basePath) {
        // A null basePath stores null, which getBasePath reports as "", and the cache is still
        // cleared.
        if (_basePath == null) {
            _basePath = new AliasVariableInfo();
        }
        _basePath._result = setProtocolAndValue(basePath);
        clearDerivedFiles();
    }

    /**
     * Gets the full base path of the attachment.
     * 
     * @return base path of the attachment (may be aliased)
     */
    public String getBasePath() {
        if ((_basePath != null) && (_basePath._result != null)) {
            return _basePath._result;
        }

        return "";
    }

    /**
     * Gets the aliased base path string.
     * 
     * @return base path string represented as alias
     */
    public AliasVariableInfo getBasePathAlias() {
        return _basePath;
    }

    /**
     * Sets the filename of the attachment.
     * 
     * @param fileName
     *            - the full filename of the attachment
     */
    public void setFileName(String fileName) {
        _fileName = setProtocolAndValue(fileName);
        clearDerivedFiles();
    }

    /**
     * Gets the filename of the attachment.
     * 
     * @return the full filenaem of the attachment
     */
    public String getFileName() {
        if (_fileName == null) {
            return "";
        }
        return _fileName;
    }

    /**
     * Sets the relative path of the attachment.
     * 
     * @param subDir
     *            - the relative path of the attachment.
     */
    public void setSubDir(String subDir) {
        _subDir = setProtocolAndValue(subDir);
        clearDerivedFiles();
    }

    /**
     * Gets the relative path of the attachment.
     * 
     * @return the relative path of the attachment.
     */
    public String getSubDir() {
        if (_subDir == null) {
            return "";
        }
        return _subDir;
    }

    /**
     * Gets the version checkin status of the attachment.
     * 
     * @return the version checkin status of the attachment or null
     */
    public String getCheckinStatus() {
        return _ciStatus;
    }

    /**
     * Sets the version checkin status of the attachment.
     * 
     * @param status
     *            - the version checkin status of the attachment
     */
    public void setCheckinStatus(String status) {
        _ciStatus = status;
    }

    /**
     * Gets the version checkin user of the attachment.
     * 
     * @return the version checkin user of the attachment
     */
    public UserInfo getCheckinUser() {
        return _ciUser;
    }

    /**
     * Sets the version checkin user of the attachment.
     * 
     * @param ciUser
     *            - the version checkin user of the attachment
     */
    public void setCheckinUser(UserInfo ciUser) {
        _ciUser = ciUser;
    }

    /**
     * Gets The version checkin date and time of the attachment.
     * 
     * @return checkin date and time
     */
    public String getCheckinDate() {
        return _ciDate;
    }

    /**
     * Sets The version checkin date and time of the attachment.
     * 
     * @param ci
     *            - checkin date and time
     */
    public void setCheckinDate(String ci) {
        _ciDate = ci;
    }

    /**
     * Gets the version checkout user of the attachment.
     * 
     * @return the version checkout user of the attachment
     */
    public UserInfo getCheckoutUser() {
        return _coUser;
    }

    /**
     * Sets the version checkout user of the attachment.
     * 
     * @param coUser
     *            - the version checkout user of the attachment
     */
    public void setCheckoutUser(UserInfo coUser) {
        _coUser = coUser;
    }

    /**
     * Gets The version checkout date and time of the attachment.
     * 
     * @return checkou date and time
     */
    public String getCheckoutDate() {
        return _coDate;
    }

    /**
     * Sets The version checkout date and time of the attachment.
     * 
     * @param co
     *            - checkou date and time
     */
    public void setCheckoutDate(String co) {
        _coDate = co;
    }

    /**
     * Gets the version of the attachment.
     * 
     * @return the versionVersion of the attachment
     */
    public String getVersion() {
        return _version;
    }

    /**
     * Sets the version of the attachment.
     * 
     * @param version
     *            - the version of the attachment
     */
    public void setVersion(String version) {
        _version = version;
    }

    /**
     * Gets the version date and time of the attachment.
     * 
     * @return the version date and time of the attachment
     */
    public String getVersionDate() {
        return _versionDate;
    }

    /**
     * Sets the version date and time of the attachment.
     * 
     * @param versionDate
     *            - the version date and time of the attachment
     */
    public void setVersionDate(String versionDate) {
        _versionDate = versionDate;
    }

    /**
     * Sets the view command for the attachment.
     * 
     * @param commandInfo
     *            - the command as a struct
     */
    public void setViewCommand(AliasVariableInfo commandInfo) {
        // The caller's object is kept and its _result is overwritten by the lookup.
        _viewCmd = commandInfo;
        aliasLookup(_viewCmd);
    }

    /**
     * Sets the view command for the attachment.
     * 
     * @param command
     *            - the command as a string
     */
    public void setViewCommand(String command) {
        // Only _result is written. No lookup is done.
        if (_viewCmd == null) {
            _viewCmd = new AliasVariableInfo();
        }
        _viewCmd._result = command;
    }

    /**
     * Gets the viewCmd of the attachment.
     * 
     * @return the view Command, or an empty string if there is none
     */
    public String getViewCommand() {
        if ((_viewCmd != null) && (_viewCmd._result != null)) {
            return _viewCmd._result;
        }
        return "";
    }

    /**
     * Gets the command as an aliased string.
     * 
     * @return the view command as an alias
     */
    public AliasVariableInfo getViewCommandAlias() {
        return _viewCmd;
    }

    /**
     * Sets the graphics command for this attachment.
     * 
     * @param command
     *            - the graphics command for this attachment
     */
    public void setGraphicsCommand(GraphicsCommand command) {
        _graphicsCmd = command;
    }

    /**
     * Gets the graphicsCommand of this attachment
     * 
     * @return the graphics command for this attachment or null if there is non
     */
    public GraphicsCommand getGraphicsCommand() {
        return _graphicsCmd;
    }

    /**
     * Returns a shallow copy of the object
     * 
     * @return Object - a shallow copy of the object
     */
    public Object clone() {
        // This is shallow: the AliasVariableInfo and UserInfo objects are shared. A string setter
        // for host, base path or view command on either copy writes into the same _result. Cached
        // paths are copied as they are.
        AttachmentInfo retval = new AttachmentInfo();
        retval._id = this._id;
        retval._level = this._level;
        retval._preferenceLevel = this._preferenceLevel;
        retval._preferredByUserGroupID = this._preferredByUserGroupID;
        retval._title = this._title;
        retval._type = this._type;
        retval._isShared = this._isShared;
        retval._gcl_or_gol_objid = this._gcl_or_gol_objid;
        retval._fileName = this._fileName;
        retval._basePath = this._basePath;
        retval._host = this._host;
        retval._subDir = this._subDir;
        retval._ciStatus = this._ciStatus;
        retval._ciUser = this._ciUser;
        retval._ciDate = this._ciDate;
        retval._coUser = this._coUser;
        retval._coDate = this._coDate;
        retval._version = this._version;
        retval._versionDate = this._versionDate;
        retval._viewCmd = this._viewCmd;
        retval._graphicsCmd = this._graphicsCmd;

        retval._protocol = this._protocol;

        retval._fullPath = this._fullPath;
        retval._url = this._url;

        return retval;

    }

    /**
     * Clears derived files so they can be recalculated when next needed.
     */
    private void clearDerivedFiles() {
        _fullPath = null;
        _url = null;
    }

    /**
     * Does a lookup of an attachment variable. Uses the variable's value, or else its name, as a
     * default return value if it is not looked up properly.
     * 
     * @param aliasInfo
     *            The attachment variable to process
     */
    private void aliasLookup(AliasVariableInfo aliasInfo) {
        // Without a name there is nothing to look up, and any _result set earlier is left
        // unchanged.
        if ((aliasInfo == null) || (aliasInfo._name == null)) {
            return;
        }
        String defaultVal;
        // The default is the value, or else the name, so an alias with no value and no ENV.CFG
        // entry resolves to its own name.
        if (aliasInfo._value == null) {
            defaultVal = aliasInfo._name;
        } else {
            defaultVal = aliasInfo._value;
        }

        aliasInfo._result = EnvConfig.getEnvConfig().getProperty(aliasInfo._name, defaultVal);
    }

    private String setProtocolAndValue(String value) {
        if (value == null) {
            return null;
        }

        value = value.trim();
        if (isHttp(value)) {
            _protocol = AttachmentInfo.PROTOCOL_HTTP;
        } else {
            if (_protocol != AttachmentInfo.PROTOCOL_HTTP) {
                _protocol = AttachmentInfo.PROTOCOL_ATP;
                value = strip(value);
            }
        }

        return value;
    }

    /**
     * Strips the given path string so that it is not prefixed or suffixed by the path separator
     * 
     * @param str
     *            The string to be adjusted
     */
    private String strip(String str) {
        // Only one separator is removed from each end, so "/a/b/" becomes "a/b" and "//a//"
        // becomes "/a/". A lone separator becomes null, which the getters report as "".
        if (str == null) {
            return null;
        }

        str = str.trim();
        if ((str.length() == 1) && ((str.equals("\\")) || (str.equals("/")))) {
            return null;
        }
        if (str.startsWith("/") || str.startsWith("\\")) {
            str = str.substring(1, str.length());
        }
        if (str.endsWith("/") || str.endsWith("\\")) {
            str = str.substring(0, str.length() - 1);
        }

        return str;
    }

    /**
     * Joins The three parts (basePath, subdir, filename) with the appropriate file separator(s).
     * 
     * @param basePath
     * @param subDir
     * @param fileName
     */
    private String joinFileParts(String basePath, String subDir, String fileName) {
        // A null or empty base is skipped, so no separator is added for it.
        if ((basePath == null) || (basePath.length() == 0)) {
            return joinFileParts(subDir, fileName);
        } else {
            return joinFileParts(basePath, joinFileParts(subDir, fileName));
        }
    }

    /**
     * Joins the filen parts (two!) with a file separator.
     */
    private String joinFileParts(String S1, String S2) {
        // Null or empty parts are skipped. A '/' is added only when neither side has one at the
        // join. Backslashes are not checked, so "C:\data" and "x" give "C:\data/x".
        if ((S1 == null) || (S1.length() == 0)) {
            return S2;
        } else if ((S2 == null) || (S2.length() == 0)) {
            return S1;
        } else {
            if ((S1.charAt(S1.length() - 1) == '/') || (S2.charAt(0) == '/')) {
                return S1 + S2;
            } else {
                return S1 + '/' + S2;
            }
        }
    }

    /**
     * Checks if a string is a valid http URL.
     * 
     * @param str
     *            The string to check
     * 
     * @return true if the input string is a valid http URL; otherwise false
     */
    private boolean isHttp(String str) {
        if ((str != null)
                && ((str.toUpperCase().startsWith("HTTP://")) || (str.toUpperCase().startsWith("HTTPS://")))) {
            return true;
        }

        return false;
    }
}
