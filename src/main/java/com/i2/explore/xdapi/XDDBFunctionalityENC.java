package com.i2.explore.xdapi;

/**
 * XDDBFunctionality is an enumeration of important functionality within XData that may be
 * enabled or disabled via a property in the schema.  That is to say, it is a property in the schema
 * that drives how some functionality performs.
 *
 */
public class XDDBFunctionalityENC
{

    // public constants

    /**
     * Item-level read security.  Certain items in the database can be hidden
     * from users without permission.
     */
    public final static XDDBFunctionalityENC ITEM_READ_SECURITY =
      new XDDBFunctionalityENC("Item-level read security");

    /**
     * com.i2 package.
     */
    public final static XDDBFunctionalityENC COM_I2 =
      new XDDBFunctionalityENC("com.i2 package");

    /**
     * Internationalization of the metamodel and content.
     */
    public final static XDDBFunctionalityENC LOCALIZATION =
      new XDDBFunctionalityENC("Metamodel and content localization");

    /**
     * Class-level read security.  Whole objects can be hidden from
     * users without permission.
     */
    public final static XDDBFunctionalityENC CLASS_READ_SECURITY =
      new XDDBFunctionalityENC("Class-level read security");

    /**
     * XORG integration for users and user groups. 
     */
    public final static XDDBFunctionalityENC XORG =
      new XDDBFunctionalityENC("XORG integration with users and user groups");

    /**
     * SRM Common Currency Model functionality.
     */
    public final static XDDBFunctionalityENC SRM_COMMON_CURRENCY_MODEL =
      new XDDBFunctionalityENC("SRM Common Currency Model");

    /**
     * The class has no equals override and its constructor is private, so the six constants
     * compare by identity.
     */
    private String _desc;

    // private constructor
    private XDDBFunctionalityENC(String desc)
    {
        _desc = desc;
    }

    /**
     * The description is prefixed, for example "XDDBFunctionalityENC for com.i2 package". The bare
     * description is not exposed.
     */
    public String toString()
    {
        return( "XDDBFunctionalityENC for " + _desc );
    }
}
