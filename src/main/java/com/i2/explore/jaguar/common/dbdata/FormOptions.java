package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;

import java.io.Serializable;

public class FormOptions implements Serializable, Cloneable
{
    public static final int MAX_PPK_LEVEL = 10;                                                         // Max level of PPK: i.e. 0-9

    private static String separator = "_";
    // some users may not want PPKs (pseudo primary keys) to be returned.
    // having PPKs attached to the field tree requires extra preprocessing
    // from the front-end when generating the tree that maps the form property
    // for results.
    // the default behavior is to fetch ppks.
    public boolean _fetchPseudoPKs = true;

    // ad-hoc form params
    public boolean _applyDefaultPattern = true;
    // NOTE: _fetchPseudoPKs == true must be maintained when dealing with the following two nested processing
    public int _numberOfMainFormNestedPKs = 2;
    /**
     * These counts and limits are not part of the cache key.
     */
    public int _numberOfHelperFormNestedPKs = 1;
    public int _maxNumberOfMainFormRecursivePKs = 2;
    public int _maxNumberOfHelperFormRecursivePKs = 1;
    
    public boolean _mergeBaseClassProps = true;
    
    public boolean _generateObjidColumnForCrossTable = false;

    // enable access of hidden properties
    public boolean _exposeHiddenProperties = false;
   
    /**
    *   getCacheKey builds the key for caching field trees 
    */
    public String getCacheKey(String userId, String table, String ownerTable, String formName, String formType)
    {
        // Only _fetchPseudoPKs, _mergeBaseClassProps and _generateObjidColumnForCrossTable go into
        // the key. Options that differ only in other fields map to the same entry. A null argument
        // appends "null", so null and "" give different keys. For example, user "u1", table
        // "person", three nulls and the defaults give "u1_person_null_null_null_T_T_F".
        String key = new StringBuffer()
            .append(userId).append(separator)
            .append(table).append(separator)
            .append(ownerTable).append(separator)
            .append(formName).append(separator)
            .append(formType).append(separator)
            .append(_fetchPseudoPKs?"T":"F").append(separator)
            .append(_mergeBaseClassProps?"T":"F").append(separator)
            .append(_generateObjidColumnForCrossTable?"T":"F")
        .toString();

        return key;

    }

    /**
     * Object.clone copies each field. All instance fields are boolean or int, so the copy is fully
     * independent. The static separator is shared, not copied.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // this should never happen since we are Cloneable
            throw new InternalError(e.toString());
        }
    }

    /**
     * Lists every instance field on its own line, including those left out of the cache key.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("FormOptions {").append(StringUtils.NEWLINE);
        buf.append("\t_fetchPseudoPKs: ").append(String.valueOf(_fetchPseudoPKs)).append(StringUtils.NEWLINE);
        buf.append("\t_applyDefaultPattern: ").append(String.valueOf(_applyDefaultPattern)).append(StringUtils.NEWLINE);
        buf.append("\t_numberOfMainFormNestedPKs: ").append(_numberOfMainFormNestedPKs).append(StringUtils.NEWLINE);
        buf.append("\t_numberOfHelperFormNestedPKs: ").append(_numberOfHelperFormNestedPKs).append(StringUtils.NEWLINE);
        buf.append("\t_maxNumberOfMainFormRecursivePKs: ").append(_maxNumberOfMainFormRecursivePKs).append(StringUtils.NEWLINE);
        buf.append("\t_maxNumberOfHelperFormRecursivePKs: ").append(_maxNumberOfHelperFormRecursivePKs).append(StringUtils.NEWLINE);
        buf.append("\t_mergeBaseClassProps: ").append(String.valueOf(_mergeBaseClassProps)).append(StringUtils.NEWLINE);
        buf.append("\t_generateObjidColumnForCrossTable: ").append(String.valueOf(_generateObjidColumnForCrossTable)).append(StringUtils.NEWLINE);
        buf.append("\t_exposeHiddenProperties: ").append(String.valueOf(_exposeHiddenProperties)).append(StringUtils.NEWLINE);
        buf.append("\t}").append(StringUtils.NEWLINE);

        return buf.toString();
    }
}
