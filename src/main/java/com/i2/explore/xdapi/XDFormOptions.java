package com.i2.explore.xdapi;

/**
 * This interface defined settable attributes used during creation
 * of an internal XDForm via XDPatternDescriptor.
 *
 * @see XDPatternDescriptor
 */

public interface XDFormOptions
{

/**
 * get the limit of nested Primary Key when reaching level 2 of a FORM
 *
 * @return <i>integer</i> which contains the current limit
 */

  public int getMainFormNestedPKLimit ();


/**
 * set the limit of nested Primary Key when reaching level 2 of a FORM
 *
 * @param limit can be 0, 1, 2, ... or Constants.FULL_PK
 * @return <i>integer</i> which contains the previous limit
 *
 * @see Constants
 */

  public int setMainFormNestedPKLimit (int limit);

/**
 * get the limit of nested Primary Key when reaching level 2 of a FORM
 * for the helper (cross UDATM) class
 *
 * @return <i>integer</i> which contains the current limit
 *
 * @see Constants
 */

  public int getHelperFormNestedPKLimit ();
  
/**
 * set the limit of nested Primary Key when reaching level 2 of a FORM
 * for the helper (cross UDATM) class.
 *
 * @param limit can be 0, 1, 2, ... or Constants.FULL_PK
 * @return <i>integer</i> which contains the previous limit
 *
 * @see Constants
 */

  public int setHelperFormNestedPKLimit (int limit);

/**
 * whether auto generation of related pointer is turned on
 *
 * @return <i>boolean</i> can be <b>false</b> if turned off, <b>true</b>
 *    otherwise
 */
  public boolean isAutoGenerateRelatedPointer ();

/**
 * turn on or off the auto generation of related pointer
 *
 * @param bOn can be <b>true</b> or <b>false</b>
 * @return <i>boolean</i> the previous setting, <b>false</b> if turned off,
 *    <b>true</b> otherwise
 */
  public boolean setAutoGenerateRelatedPointer (boolean bOn);

  /**
   * whether hidden property remains on the RESULT and EDIT forms
   * Note: the setting does not affect the creation of SEARCH forms
   * 
   * @return boolean <i>true</i> if remains; <i>false</i> otherwise.
   */
  public boolean isExposeHiddenProperties();
  
  /**
   * set whether to keep hidden properties on forms
   * 
   * @param bOn - true - keep hidden properties, false - hide them
   * 
   * @return the previous value
   */   
  public boolean setExposeHiddenProperties(boolean bOn);
  
  /**
   * check whether the server will apply default pattern when no
   * pattern is specified.
   *  
   * @return whether the server will apply default pattern or not if
   *   no pattern is specified at createInternalForm().
   */
  public boolean isApplyDefaultPattern();
  
  /**
   * set whether to let the server automatically apply the default
   * pattern for a xdclass when creating FORMs without pattern
   * 
   * @param bOn - true - turns on default pattern, false - off
   * 
   * @return the previous value
   */   
  public boolean setApplyDefaultPattern(boolean bOn);    
}
