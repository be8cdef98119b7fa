package com.i2.explore.xdapi;

/**
 * Hierarchical Query Exception raised when the parent and child
 * properties of a hierarchical query are not valid.
 */
public class XDHierarchicalQueryException extends XDCallerException
{
  /**
   * constructor which converts an XDException into this kind
   */
  public XDHierarchicalQueryException(XDException e, String msg)
  {
    // An argument whose static type is XDException selects this overload rather than the Throwable
    // one.
    super (e, msg);
  }

  /**
   * constructor for localized error
   */
  public XDHierarchicalQueryException(Throwable t, String msg)
  {
    super (t, msg);    
  }
    
  /**
   * constructor for an unlocalized error
   */
  public XDHierarchicalQueryException(String engText)
  {
    super (engText);
  }
  
  public static class XDParentOrChildNull extends XDHierarchicalQueryException
  {
    /** default message */
    public static final String _defaultMessage = "Parent or Child property is null."; 
        
    /**
     * constructor when Exception is converted from the server message
     */
    public XDParentOrChildNull(String expressionName, String objId)
    {
      // The English default goes to the base constructor first. The localized error is then set
      // with args in the order expressionName, objId.
      super(_defaultMessage);
      Object[] args = {expressionName, objId};
      setLocalizedErrorWithFormat(_defaultMessage, args);      
    }    

    /**
     * No localized error is set here, only the English default text.
     */
    public XDParentOrChildNull()
    {
      super(_defaultMessage);
    }    
  }
  
  /**
   * This follows the same construction pattern as XDParentOrChildNull, differing only in the
   * default message.
   */
  public static class XDDifferentPropertyTypes extends XDHierarchicalQueryException
  {
    /** default message */
    public static final String _defaultMessage = "Parent and Child properties have different types. One is class property and the other is pointer class property."; 
        
    /**
     * constructor when Exception is converted from the server message
     */
    public XDDifferentPropertyTypes(String expressionName, String objId)
    {
      super(_defaultMessage);
      Object[] args = {expressionName, objId};
      setLocalizedErrorWithFormat(_defaultMessage, args);      
    }    

    public XDDifferentPropertyTypes()
    {
      super(_defaultMessage);
    }    
  }
  
  /**
   * It has the same two constructors as the other nested classes, with its own default text.
   */
  public static class XDDifferentOwnerClass extends XDHierarchicalQueryException
  {
    /** default message */
    public static final String _defaultMessage = "Parent and Child properties have different owner classes."; 
        
    /**
     * constructor when Exception is converted from the server message
     */
    public XDDifferentOwnerClass(String expressionName, String objId)
    {
      super(_defaultMessage);
      Object[] args = {expressionName, objId};
      setLocalizedErrorWithFormat(_defaultMessage, args);      
    }    

    public XDDifferentOwnerClass()
    {
      super(_defaultMessage);
    }    
  }
}
