/*
 * Holds one search pattern: a name and type fixed at construction, an optional localized label,
 * and a table of SearchPatternValue entries keyed by Long id. A second map links the same ids to
 * property names. The three-argument setPatternValue fills both maps, while the two-argument form
 * fills only the value table. getLabel resolves the localized label through a LocaleInfo's
 * metamodel map, and the static extractPatternForID pulls one entry out of an encoded id:pattern;
 * string.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class PatternInfo
    implements Serializable, Cloneable
{
	/**
	 * Name and type have no setters, so they stay as given here.
	 */
	public PatternInfo(String patternName, String patternType)
    {
        _patternName = patternName;
        _patternType = patternType;
    }
    
   
    public String toString()
    {
        return toString("");
    }
	
    /**
     * Prefixes every line with indent and prints the nested label with one more tab. The
     * null-label branch adds its own newline, and the other branch adds none.
     */
    public String toString(String indent)
    {
        StringBuffer buf = new StringBuffer();        
        buf.append(indent);
        buf.append("PatternInfo {" + StringUtils.NEWLINE);
        buf.append(indent);
        buf.append("\tlabel: ");
        if( _loczPatternLabel==null )
        {
        	buf.append("(null)");
            buf.append(StringUtils.NEWLINE);
        }
        else
        {
        	buf.append(_loczPatternLabel.toString(indent+"\t"));
        }
        buf.append(indent);
        buf.append("\tname: " + _patternName + StringUtils.NEWLINE);
        buf.append(indent);
        buf.append("\ttype: " + _patternType + StringUtils.NEWLINE);
        buf.append(indent);
        buf.append("\tvalues: " + _idToValueMap.toString() + StringUtils.NEWLINE);
        buf.append(indent);
        buf.append("}" + StringUtils.NEWLINE);
        return buf.toString();
    }
    
    public Object clone()
    {
        try
        {
            // super.clone copies references, so the copy shares the label object and both maps
            // with the original, and a setPatternValue on either one shows up in both.
            PatternInfo copy = (PatternInfo) super.clone();

            return copy;
        } catch (CloneNotSupportedException e)
        {
            throw new RuntimeException(e.toString());
        }
    }

    public LocaleText getLoczLabel()
    {
        return _loczPatternLabel;
    }
    
    public void setLoczLabel(LocaleText labelText)
    {
        _loczPatternLabel = labelText;
    }
    
    /**
     * Checks the label before the map. A missing label, a missing map, or a null answer from the
     * map all yield getName.
     */
    public String getLabel(LocaleInfo localeInfo)
        throws XDException
    {    	
        if( _loczPatternLabel==null )
        	return getName();
        LocaleInfo.MetamodelMap mmMap = localeInfo.getMetamodelMapping();
        if( mmMap==null )
        	return getName();
    	
        String loczLabel = mmMap.getSearchPatternLabel( getLoczLabel() );
        if( loczLabel==null )
        	return getName();
        return loczLabel;
    }

    public String getName()
    {
        return _patternName;
    }

    public String getType()
    {
        return _patternType;
    }

    /**
     * Long keys compare by value, so a new Long for the same id finds the stored entry. An id that
     * was never set returns null.
     */
    public SearchPatternValue getPatternValue(long id)
    {
        Long key = new Long(id);
        return (SearchPatternValue) _idToValueMap.get(key);
    }

    /**
     * Returns the live table rather than a copy, so changes made through it affect this object.
     */
    public Hashtable getPatternValues()
    {
    	return _idToValueMap;
    }
    
    public void setPatternValue(long id, SearchPatternValue value)
    {
        Long key = new Long(id);
        _idToValueMap.put(key, value);
    }
    
    public void setPatternValue(long id, SearchPatternValue value, String propName)
    {
    	setPatternValue( id, value );
    	_idToPropNameMap.put( new Long(id), propName );
    }
    
    /**
     * The map is keyed by Long id with the property name as value, and it holds only the ids added
     * through the three-argument setPatternValue.
     */
    public Map getPropNameToIdMap()
    {
    	return _idToPropNameMap;
    }

    /**
     * Replaces the value table outright but leaves the property-name map as it is, so that map can
     * still hold ids absent from the new table.
     */
    public void setPatternValues(Hashtable values)
    {
        _idToValueMap = values;
    }

    /**
     * Returns the text between the colon and the next ';' of the entry for id. With value
     * "7:abc;12:xyz;" and id "12", "12:" is found at 6, not 0, so ";12:" is searched and found at
     * 5; the colon is at 8 and the next ';' at 12, giving "xyz". With id "7" the match is at 0 and
     * the result is "abc". The method returns null when the id is neither at the start nor after a
     * ';'.
     */
    public static String extractPatternForID(String id, String value)
    {
        // entries look like "id:pattern;" and are matched at the start or after a ';'
        int i = value.indexOf(id + ":");
        // A hit that is not at position 0 may lie inside a longer id, such as "2:" inside "12:",
        // so in that case only a match after a ';' is accepted.
        if (i != 0)
        {
            i = value.indexOf(";" + id + ":");
            if (i == -1)
                return null;
        }
        int start = value.indexOf(':', i);
        // The entry must end with ';'. Without one, end is -1 and substring throws
        // StringIndexOutOfBoundsException.
        int end = value.indexOf(';', start);

        String retval = value.substring(start + 1, end);

        return retval;
    }
    
    private LocaleText _loczPatternLabel;
    private String _patternName;
    private String _patternType;
    /**
     * Hashtable rejects null keys and values, so setPatternValue with a null value throws
     * NullPointerException.
     */
    private Hashtable _idToValueMap = new Hashtable();
    private Map _idToPropNameMap = new HashMap();

}
