package com.i2.explore.xdapi;

import com.i2.explore.util.Constants;

/**
 * This class holds attributes of a form.
 *
 * @see XDFormTypeENC
 */

public class XDFormDescriptor implements XDLabel, XDName
{

/**
 * Get the label of an XDForm.  This is the label associated with the
 * XDForm under the current locale set in the connection.
 *
 * @return String object containing label of the form
 */

  public String getLabel ()
  {
    // Holds the label passed to the constructor. The class has no setters, so a later change of
    // the connection's locale does not alter it.
    return _label;
  }

/**
 * Retrieve the intrinsic name of this form.
 *
 * @return String object containing name of the FORM
 */

  public String getName ()
  {
    return _name;
  }

/**
 * Retrieve the form type, which is either SEARCH, RESULT, or EDIT.
 *
 * @return XDFormTypeENC of the FORM
 */

  public XDFormTypeENC getType ()
  {
    // Returns whatever type was passed in. Nothing here checks it against RESULT, SEARCH or EDIT.
    return _type;
  }

/**
 * Get the label of an XDClass that <B>directly</B> hosts the target
 * XDForm under contention.  This is the label associated with the
 * XDClass under the current locale set in the connection.
 *
 * @return String object containing label of the owning XDClass to
 *     the form
 */

  public String getOwningXDClassLabel ()
  {
    return _owningClassLabel;
  }

/**
 * Get the underlying database name of an XDClass that <B>directly</B>
 * hosts the target XDForm under contention.
 *
 * @return String object containing database name of the owning XDClass
 *     to the form
 */

  public String getOwningXDClassDBName ()
  {
    return _owningClassDBName;
  }

/**
 * Get the label of the base XDClass to which the target XDForm belongs.
 *
 * @return String object containing label of the base XDClass
 *     to the form
 */

  public String getBaseXDClassLabel ()
  {
    return _baseClassLabel;
  }

/**
 * Get the potentially alternate database name of the base XDClass
 * to which the target XDForm belongs.
 *
 * @return String object containing database name of the base XDClass
 *     to the form
 */

  public String getBaseXDClassDBName ()
  {
    return _baseClassDBName;
  }

/**
 * Returns true if this form is the preferred form for owning XDClass.
 *
 * @return <i>true</i> of the form is a preferred form
 */

 public boolean isPreferred ()
  {
    return _isPreferred;
  }

/**
 * Returns true if this form should be hidden from user.
 *
 * @return <i>true</i> if the form should be hidden from user
 */

  public boolean isHiddenForUser ()
  {
    return _isHideForUser;
  }

/**
 * Returns true if this a user configuration form.
 *
 * @return <i>true</i> if the form is a user configuration form
 */

  public boolean isUserForm ()
  {
    return _isUserConfiguration;
  }

/**
 * Get the XDUser for this user configuration form.
 *
 * @return XDUser object representing the user for the user configuration form.
 */

  public XDUser getPreferredXDUser ()
  {
    // Returns only the stored reference, whether or not isUserForm is true.
    return _prefUser;
  }

/**
 * Returns true if this a group configuration form.
 *
 * @return <i>true</i> if the form is a group configuration form
 */

  public boolean isGroupForm ()
  {
    return _isGroupConfiguration;
  }

/**
 * Get the XDGroup for this group configuration form.
 *
 * @return XDGroup object representing the group for the group configuration form.
 */

  public XDGroup getPreferredXDGroup ()
  {
    return _prefGroup;
  }

/**
 * Returns true if PROPERTY_PREFERRED option is true for this form.
 *
 * @return <i>true</i> if the PROPERTY_PREFERRED option is true for this form
 */

  public boolean isPropertyPreferred ()
  {
    return _isPropertyPreferred;
  }

/**
 * Returns true if this a compound form.
 *
 * @return <i>true</i> if the form is a compound form
 */

  public boolean isCompound ()
  {
    return _isCompound;
  }

/**
 * Returns true if this a private form.
 *
 * @return <i>true</i> if the form is a private form
 */

  public boolean isPrivate ()
  {
    return _isPrivate;
  }

  /**
   * Returns the ID given at construction. No field has a setter, so every value is fixed once the
   * constructor runs.
   */
  public long getID ()
  {
    return _ID;
  }

  /**
   * Dumps every field, two per line after the opening brace, for example "  _name = a, _label = b,
   * _type = SEARCH". Null strings print as "null".
   */
  public String toString ()
  {
    StringBuffer buf = new StringBuffer ("");
    buf.append ("{ ");
    buf.append (Constants.NEWLINE);
    buf.append ("  _name = " + _name);
    buf.append (", _label = " + _label);
    // _type is dereferenced here, so a descriptor built with a null type throws
    // NullPointerException from toString.
    buf.append (", _type = " + _type.toString ());
    buf.append (Constants.NEWLINE);
    buf.append ("  _owningClassLabel = " + _owningClassLabel);
    buf.append (", _owningClassDBName = " + _owningClassDBName);
    buf.append (Constants.NEWLINE);
    buf.append ("  _baseClassLabel = " + _baseClassLabel);
    buf.append (", _baseClassDBName = " + _baseClassDBName);
    buf.append (Constants.NEWLINE);
    buf.append ("  _isUserConfiguration = " + _isUserConfiguration);
    buf.append (", _isGroupConfiguration = " + _isGroupConfiguration);
    buf.append (Constants.NEWLINE);
    buf.append ("  _isPreferred = " + _isPreferred);
    buf.append (", _isHideForUser = " + _isHideForUser);
    buf.append (Constants.NEWLINE);
    buf.append ("  _isPropertyPreferred = " + _isPropertyPreferred);
    buf.append (", _isCompound = " + _isCompound);
    buf.append (Constants.NEWLINE);
    buf.append ("  _isPrivate = " + _isPrivate);
    buf.append (", _ID = " + _ID);
    buf.append (Constants.NEWLINE);
    buf.append (" }");
    return buf.toString ();
  }

  /**
   * Six booleans sit next to each other, and ID comes before isPrivate, unlike the field order. A
   * swapped argument still compiles, so callers must match arguments by position.
   */
  public XDFormDescriptor (String name, String label, XDFormTypeENC type,
      String owningClassLabel, String owningClassDBName,
      String baseClassLabel, String baseClassDBName,
      boolean isPreferred, boolean isHideFromUser,
      boolean isUserConfiguration, boolean isGroupConfiguration,
      boolean isPropertyPreferred, boolean isCompound, long ID,
      boolean isPrivate, XDUser prefUser, XDGroup prefGroup)
  {
    _name = name;
    _label = label;
    _type = type;
    _owningClassLabel = owningClassLabel;
    _owningClassDBName = owningClassDBName;
    _baseClassLabel = baseClassLabel;
    _baseClassDBName = baseClassDBName;
    _isPreferred = isPreferred;
    // The isHideFromUser argument is stored in _isHideForUser, which isHiddenForUser returns.
    _isHideForUser = isHideFromUser;
    _isUserConfiguration = isUserConfiguration;
    _isGroupConfiguration = isGroupConfiguration;
    _isPropertyPreferred = isPropertyPreferred;
    _isCompound = isCompound;
    _ID = ID;
    _isPrivate = isPrivate;
    // User and group are kept by reference, not copied. Either may be null, and the matching
    // getter then returns null.
    _prefUser = prefUser;
    _prefGroup = prefGroup;
  }

  // Private members
  private String _name;
  private String _label;
  private XDFormTypeENC _type;
  private String _owningClassLabel;
  private String _owningClassDBName;
  private String _baseClassLabel;
  private String _baseClassDBName;
  private boolean _isPreferred;
  private boolean _isHideForUser = false;
  private boolean _isUserConfiguration = false;
  private boolean _isGroupConfiguration = false;
  private boolean _isPropertyPreferred;
  private boolean _isCompound;
  private boolean _isPrivate;
  private long _ID;
  private XDUser _prefUser = null;
  private XDGroup _prefGroup = null;
}
