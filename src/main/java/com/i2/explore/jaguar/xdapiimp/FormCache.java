/*
 * Holds one lazily created FieldTreeCache of form field trees per instance, keyed by base table,
 * table, form name, form type and options under the fixed user key "dummyUser". saveFieldTree
 * stores and getFieldTree looks up, but each acts only when the connection reports metamodel
 * caching on; otherwise saving does nothing and lookups return null. kill drops the whole cache,
 * and the next save allocates a new one.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.dbdata.FieldException;
import com.i2.explore.jaguar.common.dbdata.FieldTreeCache;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDException;

/**
 *
 * This is a cache of field trees per form.
 */

public class FormCache
{

    public String toString()
    {
        return "{ FormCache " + StringUtils.NEWLINE +
               "  _fieldTreeCache = " + (_fieldTreeCache == null ? "null" : "not null") + "}";
    }

    public void saveFieldTree(
        XDBaseConnection connParams,
        String baseTableName,
        String tablename,
        String formName,
        String formType,
        FormOptions formOptions,
        LinkField fieldTree)
        throws XDException
    {
        // With caching off nothing is stored, so later lookups miss.
        if (connParams.isMetamodelCaching() == true)
        { // Allocate the cache on first use
            if (_fieldTreeCache == null)
            {
                _fieldTreeCache = new FieldTreeCache(100);
                if (_debug)
                {
                    System.out.println("Allocating new fieldTreeCache");
                }

            }

            // A null form name is stored as "preferred"; getFieldTree applies the same
            // substitution, so both sides build the same key.
            if (formName == null)
            {
                formName = "preferred";
            }
            if (_debug)
            {
                System.out.println("Add fieldtree to cache for class:" + tablename + " for form:" + formName);
            }
            _fieldTreeCache.put("dummyUser",
                                baseTableName,
                                tablename,
                                formName,
                                formType,
                                formOptions,
                                fieldTree);
        }
    }

    public LinkField getFieldTree(
        XDBaseConnection connParams,
        String baseTableName,
        String tablename,
        String formName,
        String formType,
        FormOptions formOptions)
        throws FieldException,
               XDException
    {

        // Stays null when caching is off, the cache is not yet allocated, or no entry matches, so
        // callers must treat null as a miss.
        LinkField fieldTree = null;

        if (connParams.isMetamodelCaching() == true && _fieldTreeCache != null)
        {

            if (formName == null)
            {
                formName = "preferred";
            }
            if ( (fieldTree = _fieldTreeCache.get("dummyUser",
                                                  baseTableName,
                                                  tablename,
                                                  formName,
                                                  formType,
                                                  formOptions)) != null)
            {
                if (_debug)
                {
                    System.out.println("Found fieldtree in cache for class:" + tablename + " for form:" + formName);
                }

            }

        }
        return fieldTree;
    }

    /**
     * Kill the cache entirely
     */
    public void kill()
    {
        // Releases every cached tree at once; the next saveFieldTree with caching on creates a
        // fresh cache.
        _fieldTreeCache = null;
        if (_debug)
        {
            System.out.println("Destroying field tree cache");
        }

    }

    private FieldTreeCache _fieldTreeCache = null;
    /**
     * Static and public, so turning it on traces allocation, stores, hits and kills to standard
     * output for every FormCache instance.
     */
    public static boolean _debug = false;
}
