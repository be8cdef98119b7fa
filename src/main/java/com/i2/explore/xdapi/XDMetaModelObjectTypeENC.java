/*
 * Defines a fixed set of metamodel object types as a type-safe enumeration. The constructor is
 * private, so the fourteen public static constants are the only instances that can exist. Each
 * constant holds a string id, which toString returns unchanged. The class does not override
 * equals, so comparing two values checks reference identity, and == gives the same result as
 * equals.
 */
package com.i2.explore.xdapi;

/** 
 * XDMetaModelObjectTypeENC
 * This class is an enumeration class representing the type of a metamodel object.
 */
public final class XDMetaModelObjectTypeENC
{
    /**
     * This id is assigned once, in the constructor, and no method changes it afterwards. In every
     * constant it is written exactly like the constant's field name, for example "USERGROUP".
     */
    private String id;

    /**
     * Because the constructor is private, code outside this class cannot create new types, and the
     * set of instances stays fixed at the declared constants.
     */
    private XDMetaModelObjectTypeENC(String anID)
    {
        // The argument is stored as given. Each constant passes a non-null literal, so toString
        // can call a method on id without a null check.
        id = anID;
    }
    
    /**
     * Returns the XDMetaModelObjectTypeENC id.
     * @return The XDMetaModelObjectTypeENC instance identifier.
     */
    public final String toString()
    {
        // Calling toString on a String returns that same string, so LOCALEGROUP.toString() gives
        // "LOCALEGROUP".
        return id.toString();
    }
    
    /**
     * XDMetaModelObjectTypeENC.ATTACHMENT
     */
    public static final XDMetaModelObjectTypeENC ATTACHMENT = new XDMetaModelObjectTypeENC("ATTACHMENT");
    
    /**
     * XDMetaModelObjectTypeENC.ALIAS
     */
    public static final XDMetaModelObjectTypeENC ALIAS = new XDMetaModelObjectTypeENC("ALIAS");
    
    /**
     * XDMetaModelObjectTypeENC.ORGANIZER
     */
    public static final XDMetaModelObjectTypeENC ORGANIZER = new XDMetaModelObjectTypeENC("ORGANIZER");
    
    /**
     * XDMetaModelObjectTypeENC.OPERATION
     */
    public static final XDMetaModelObjectTypeENC OPERATION = new XDMetaModelObjectTypeENC("OPERATION");
    
    /**
     * XDMetaModelObjectTypeENC.DASHBOARD
     */
    public static final XDMetaModelObjectTypeENC DASHBOARD = new XDMetaModelObjectTypeENC("DASHBOARD");
    
    /**
     * XDMetaModelObjectTypeENC.EXPORT
     */
    public static final XDMetaModelObjectTypeENC EXPORT = new XDMetaModelObjectTypeENC("EXPORT");
    
    /**
     * XDMetaModelObjectTypeENC.COMMAND
     */
    public static final XDMetaModelObjectTypeENC COMMAND = new XDMetaModelObjectTypeENC("COMMAND");
    
    /**
     * XDMetaModelObjectTypeENC.SCRIPT
     */
    public static final XDMetaModelObjectTypeENC SCRIPT = new XDMetaModelObjectTypeENC("SCRIPT");
    
    /**
     * XDMetaModelObjectTypeENC.LOCALE
     */
    public static final XDMetaModelObjectTypeENC LOCALE = new XDMetaModelObjectTypeENC("LOCALE");

    /**
     * XDMetaModelObjectTypeENC.LOCALEGROUP
     */
    public static final XDMetaModelObjectTypeENC LOCALEGROUP = new XDMetaModelObjectTypeENC("LOCALEGROUP");
    
    /**
     * XDMetaModelObjectTypeENC.CLASS
     */
    public static final XDMetaModelObjectTypeENC CLASS = new XDMetaModelObjectTypeENC("CLASS");
    
    /**
     * XDMetaModelObjectTypeENC.UOM
     */
    public static final XDMetaModelObjectTypeENC UOM = new XDMetaModelObjectTypeENC("UOM");
    
    /**
     * XDMetaModelObjectTypeENC.USER
     */
    public static final XDMetaModelObjectTypeENC USER = new XDMetaModelObjectTypeENC("USER");
    
    /**
     * XDMetaModelObjectTypeENC.USERGROUP
     */
    public static final XDMetaModelObjectTypeENC USERGROUP = new XDMetaModelObjectTypeENC("USERGROUP");
}
