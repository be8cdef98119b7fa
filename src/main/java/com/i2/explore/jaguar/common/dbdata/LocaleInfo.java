package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.util.DateUtils;
import com.i2.explore.util.DateUtils.DateFormatException;
import com.i2.explore.util.DateUtils.JavaDateFormat;
import com.i2.explore.util.DateUtils.JavaTimestampFormat;
import com.i2.explore.util.DateUtils.SqlDateFormat;
import com.i2.explore.util.DateUtils.SqlTimestampFormat;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Store the information associated with a particular locale.  Locales are more than just language.
 * The following are also included in a locale: date format, time format, true word, false word, java locale, etc...
 */
public class LocaleInfo implements Serializable {
    /**
     * Non-static inner class, so each instance holds its LocaleInfo and serializing it also
     * serializes that LocaleInfo. Its arrays are indexed by metamodel type id.
     */
    public class MetamodelMap implements Serializable
    {
        MetamodelMap(MetamodelLocaleMap mmMap) throws XDException
        {
            saveIndexesAndSizes(mmMap);
        }

        private void saveIndexesAndSizes(MetamodelLocaleMap mmMap) throws XDException
        {
            // The arrays take one slot per type id from 0 to getNumberOfTypes()-1. The getters
            // index them by getId(), so an id outside that range throws
            // ArrayIndexOutOfBoundsException.
            int mmTypeSize = MetamodelColumnInfo.Type.getNumberOfTypes();
            _currLocaleIndexes = new int[mmTypeSize];
            _compositeIndexes = new int[mmTypeSize];
            _columnCounts = new int[mmTypeSize];
            for(int typeIdx=0; typeIdx< mmTypeSize; typeIdx++)
            {
                MetamodelColumnInfo.Type type = MetamodelColumnInfo.Type.getTypeById(typeIdx);
                // Only this index depends on the enclosing locale. The composite index and column
                // count are the same for every locale of the map.
                _currLocaleIndexes[typeIdx] = mmMap.getLocaleTextIndex(type, LocaleInfo.this);
                _compositeIndexes[typeIdx] = mmMap.getCompositeIndex(type);
                _columnCounts[typeIdx] = mmMap.getColumnCount(type);
            }

            // the locale groups are shared with the map, not copied
            _localeGroups = mmMap.getLocaleGroups();
        }

        public String toString()
        {
            return "MetamodelMap for LocaleInfo "+getLangCode();
        }

        public Vector getLocaleGroups() throws XDException
        {
            return _localeGroups;
        }

        public String getClassDesc(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.CLASS_DESC);
        }

        public String getClassDisplayLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.CLASS_DISPLAY_LABEL);
        }
        
        public String getClassPropLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.CLASS_PROPERTY_LABEL);
        }
        
        public String getClassPropDesc(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.CLASS_PROPERTY_DESC);
        }
        
        public String getPtrClassPropLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.PTR_CLASS_PROPERTY_LABEL);
        }
        
        public String getFormLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.FORM_LABEL);
        }
        
        public String getCustomFormLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.CUSTOM_FORM_TAB_LABEL);
        }
        
        public String getSearchCustomLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.SEARCH_FORM_CUSTOM_LABEL);
        }
        
        public String getResultCustomLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.RESULT_FORM_CUSTOM_LABEL);
        }
        
        public String getEditCustomLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.EDIT_FORM_CUSTOM_LABEL);
        }
        
        public String getUomSymbol(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.UOM_SYMBOL);
        }
        
        public String getUomDesc(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.UOM_DESCR);
        }
        
        public String getClassAliasName(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.CLASS_ALIAS_NAME);
        }
        
        public String getReplaceNullWith(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.EXP_REPLACE_NULL_WITH);
        }
        
        public String getExpressionDesc(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.EXP_DESCRIPTION);
        }
        
        public String getOrganizerItemLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.ORGANIZER_ITEM_LABEL);
        }
        
        public String getOrganizerItemDesc(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.ORGANIZER_ITEM_DESC);
        }
        
        public String getEvvValue(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.EVV_VALUE);
        }

        public String getEvvName(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.EVV_NAME);
        }
        
        public String getUserGroupLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.GROUP_LABEL);
        }
        
        public String getSearchPatternLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.SEARCH_PATTERN_LABEL);
        }
       
        public String getSearchPatternValue(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.SEARCH_PATTERN_VALUE);
        }

        public String getOperationLabel(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.OPERATION_LABEL);
        }
        
        public String getOperationDescr(LocaleText localeText) throws XDException
        {
            return getLocaleTextWithBackup(localeText, MetamodelColumnInfo.Type.OPERATION_DESCR);
        }
       
        public int getIndexForMetamodelType(MetamodelColumnInfo.Type mmType)
        { 
            return _currLocaleIndexes[mmType.getId()]; 
        }

        public int getCompositeIndexForMetamodelType(MetamodelColumnInfo.Type mmType)
        { 
            return _compositeIndexes[mmType.getId()]; 
        }

        public int getSizeForMetamodelType(MetamodelColumnInfo.Type mmType)
        { 
            return _columnCounts[mmType.getId()]; 
        }
        
        /**
         * Rules: a locale index of -1 means this locale has no column for the type, so the
         * composite text is used, or null when there is no composite either. A null translated
         * text also falls back to the composite text, which may itself be null.
         */
        private String getLocaleTextWithBackup (LocaleText localeText, MetamodelColumnInfo.Type type)
        {
            int locIdx = getIndexForMetamodelType(type);
            int compositeIdx = getCompositeIndexForMetamodelType(type);
            String locText;
            
            if (locIdx == -1){ //whether column exists in TMM
                if (compositeIdx != -1) {
                    locText = localeText.getTextByLocalePos(compositeIdx); //composite 
                } else {
                    return null;
                }
            } else {
                locText = localeText.getTextByLocalePos(locIdx); //get translated value from TMM.
                if (locText == null) { //if tmm translated value is null, get backup value from composite.
                    locText = localeText.getTextByLocalePos(compositeIdx);
                }
            }
            return locText;
        }
                        
        private int _currLocaleIndexes[];
        private int _compositeIndexes[];
        private int _columnCounts[];
        /**
         * Replaced by the map's own Vector during construction.
         */
        private Vector _localeGroups = new Vector();
    }
        
    /**
     * Constructor.
     */
    public LocaleInfo (long localeId, String oracleLangCode, String dateFormat, String timeFormat, String trueWord, String falseWord, 
                                            String digitSeparator, String radixPoint, LocaleGroup localeGroup, long timeZoneID, Locale javaLocale, String shortName,
                                            MetamodelLocaleMap mmMap)
            throws XDException
    {
        // Plain fields are assigned before the map is built at the end, so the LocaleInfo.this
        // passed to the map already has them.
        _localeId = localeId;
        _oracleLang = oracleLangCode;
        _locale = javaLocale;
        _langCode = shortName;
        _timeZoneID = timeZoneID;
        _trueWord = trueWord;
        _falseWord = falseWord;
        try {
            setDateFormat(dateFormat);
            // The timestamp format is the date format, one space, then the time format. For
            // example, "DD/MM/YYYY" and "HH24:MI" give "DD/MM/YYYY HH24:MI". A null timeFormat is
            // appended as the text "null".
            setTimestampFormat(dateFormat + " " + timeFormat);
        } catch (DateFormatException e) {
            // Wrapped so that callers of the constructor see only XDException.
            throw new XDException(e);
        }
        _localeGroup = localeGroup;
      
        // The mapping is built only when both a map and a locale group are given. Otherwise
        // getMetamodelMapping() returns null.
        if (mmMap != null && _localeGroup != null){ 
            _metamodelMapping = new MetamodelMap(mmMap);
        }
        
    }
    
    /**
     * Produce a string representation of this class.
     */
    public String toString()
    {
        return ("LangCode: " + _langCode + "; SQL Date format = " + _dateFormat.getFormat() + StringUtils.NEWLINE + 
        "\tSQL TimeStamp format = " + _timestampFormat.getFormat() + StringUtils.NEWLINE +
        "\tJava Date format = " + _javaDateFormat.getFormat() + StringUtils.NEWLINE +
        "\tJava TimeStamp format = " + _javaTimestampFormat.getFormat() + StringUtils.NEWLINE +
        " \tTrueWord = " + _trueWord + "; FalseWord = " + _falseWord + "; locale group = "+_localeGroup);
    }
    
    /**
     * get the language code associated with this locale.
     */
    public String getLangCode()
    {
        return _langCode;
    }
    
    /**
     * get the oracle code associated with this locale.
     */
    public String getOracleLang()
    {
        return _oracleLang;
    }
    
    /**
     * get the LOCALES_ID associated with this locale.
     */
    public long getLocaleID()
    {
        return _localeId;
    }
    
    /**
     * Get the user name associated with this locale
     */
    public String getUserName()
    {
        return _userName;
    }
    
    /**
     * get the date format associated with this locale.
     */
    public SqlDateFormat getDateFormat()
    {
        return _dateFormat;
    }

    /**
     * get the timestamp format associated with this locale.
     */
    public SqlTimestampFormat getTimestampFormat()
    {
        return _timestampFormat;
    }

    /**
     * get the true word associated with this locale.
     */
    public String getTrueWord()
    {
        return _trueWord;
    }

    /**
     * get the false word associated with this locale.
     */
    public String getFalseWord()
    {
        return _falseWord;
    }
    
    /**
     * get the java locale associated with this locale.
     */
    public Locale getLocale()
    {
        return _locale;
    }
    
    /**
     * get the date format associated with this locale.
     */
    public JavaDateFormat getJavaDateFormat()
    {
        return _javaDateFormat;
    }

    /**
     * get the timestamp format associated with this locale.
     */
    public JavaTimestampFormat getJavaTimestampFormat()
    {
        return _javaTimestampFormat;
    }
    
    /**
     * get the locale group associated with this locale.
     */
    public LocaleGroup getLocaleGroup()
    {
        return _localeGroup;
    }

    public long getLocaleGroupId()
    {
        if (_localeGroup == null)
        {
            // 0 stands for "no group" and is never looked up.
            return 0;    // no locale group assigned
        }
        else
        {
            return _localeGroup.getId();
        }
    }

    /**
     * get the time zone id associated with this locale.
     */
    public long getTimeZoneID()
    {
        return _timeZoneID;
    }

    /**
     * Taken from the Java locale's number format, not from a stored value.
     */
    public char getDigitSeparator() {
        NumberFormat nf = getNumberFormat();
        
        // Documentation does not state explicitly that the instance returned by the getInstance(...) call is a DecimalFormat.
        // But it is true in the case of 'en_US'.
        // If not, the ClassCastException is just going to be a problem in the future.
        DecimalFormat dnf = (DecimalFormat)nf;
        DecimalFormatSymbols dfs = dnf.getDecimalFormatSymbols();
        
        return dfs.getGroupingSeparator();
    }
    
    public char getRadixPoint() {
        NumberFormat nf = getNumberFormat();
        
        DecimalFormat dnf = (DecimalFormat)nf;
        DecimalFormatSymbols dfs = dnf.getDecimalFormatSymbols();
        
        return dfs.getDecimalSeparator();
    }

    /**
     * Built once on first use and cached. The same NumberFormat instance is handed to every
     * caller, so a change made through it affects later calls.
     */
    public NumberFormat getNumberFormat() {
        if (_numberFormat == null) {
            _numberFormat = NumberFormat.getInstance(getLocale());
        }

        return _numberFormat;
    }

    /**
     * Set the user name associated with this locale.
     */
    public void setUserName(String name)
    {
        this._userName = name;
    }
    
    /**
     * set the date format associated with this locale.
     */
    public void setDateFormat(String dateFormat) throws DateFormatException
    {
        _dateFormat = new SqlDateFormat(dateFormat);
        _javaDateFormat = DateUtils.sqlDateFormatToJavaDateFormat(_dateFormat);
    }
    
    /**
     * set the timestamp format associated with this locale.
     */
    public void setTimestampFormat(String timestampFormat) throws DateFormatException
    {
        // Same conversion as for dates, applied to the combined date and time pattern.
        _timestampFormat = new SqlTimestampFormat(timestampFormat);
        _javaTimestampFormat = DateUtils.sqlDateFormatToJavaDateFormat(_timestampFormat);
    }

    /**
     * set the true word associated with this locale.
     */
    public void setTrueWord(String trueWord)
    {
        this._trueWord = trueWord;
    }

    /**
     * set the false word associated with this locale.
     */
    public void setFalseWord(String falseWord)
    {
        this._falseWord = falseWord;
    }

    /**
     * Get the metamodel mapping of this locale
     */
    public MetamodelMap getMetamodelMapping()
    {
        return _metamodelMapping;
    }
    
    /**
     * Utility call to convert dates to correct format
     * 
     * @param javaDate - date string
     * @param isTimestamp - is this a timestamp? (if so, we use the timestamp format)
     * @return date in correct format
     * @throws DateFormatException 
     */
    
    public String javaDateToSqlDate(String javaDate, boolean isTimestamp) throws DateFormatException {   
        // A timestamp request starts from the timestamp format and a date request from the date
        // format.
        JavaTimestampFormat format = isTimestamp ? getJavaTimestampFormat() : getJavaDateFormat();
        boolean hasTime = isTimestamp;

        // A value requested as a timestamp but holding only a date is parsed with the date format
        // instead.
        if (hasTime && !DateUtils.isTimestamp(javaDate, getJavaDateFormat(), getLocale())) {
            hasTime = false;
            format = getJavaDateFormat();
        }
        Date date = DateUtils.parse(javaDate, getDateFormat(), format, getLocale());
        // Output is canonical timestamp form whenever isTimestamp is true, even when the input had
        // no time part, because isTimestamp is passed on rather than hasTime.
        String sqlDateStr = DateUtils.formatDateAsCanonical(date, isTimestamp);
        return sqlDateStr;
    }
    
    // PRIVATE DATA
    //
    private String _langCode;                   // the language code associated with this locale.
    private String _oracleLang;                 // Oracle session language
    private long _localeId;                     // this is the LOCALES_ID that matches the unique id in Locales table  
    private String _userName;
    private long _timeZoneID;
    /**
     * Null means no locale group. getLocaleGroupId() then returns 0 and no metamodel mapping is
     * built.
     */
    private LocaleGroup _localeGroup = null;

    private SqlDateFormat _dateFormat;              // the date format currently being used.
    private SqlTimestampFormat _timestampFormat;    // the timestamp format currently being used.
    private String _trueWord;                   // "TRUE_WORD" string
    private String _falseWord;                  // "FALSE_WORD" string
    private Locale _locale;
    private JavaDateFormat _javaDateFormat;
    private JavaTimestampFormat _javaTimestampFormat;
    /**
     * Null unless both a metamodel map and a locale group were given to the constructor.
     */
    private MetamodelMap _metamodelMapping;
    
    /**
     * Not serialized. After deserialization it is null and getNumberFormat() rebuilds it from the
     * locale.
     */
    private transient NumberFormat _numberFormat = null;
}
