/*
 * Declares a node of an organizer tree: accessors read its label, type, display settings, parent
 * and the class, object, operation, script, attachment, user or group it points to, and each has a
 * matching mutator. Tree links run both ways: getParentNode and setParentNode go upward, while
 * getChildren and addChild go downward and are keyed by an XDClientTypeENC. Label and description
 * each come in a plain form and an XDLocaleGroup form. The separator and reuse-window flags each
 * come as a primitive and boxed pair. Every method declares XDException.
 */
package com.i2.explore.xdapi;

/**
 * An item in the i2 database organizer tree.  An item has a label, a description and pointers to
 * the object(s) that it represents.
 */
public interface XDOrganizerItem extends XDObject, XDLabel, XDName, XDEditableObject
{
  //
  // Accessor methods
  //

  public String getLabel() throws XDException;
  /**
   * Locale-specific variant of getLabel; the no-argument form gives no locale, so callers that
   * need a particular language pass the XDLocaleGroup here.
   */
  public String getLabel( XDLocaleGroup inLocaleGroup ) throws XDException;
  public String getName() throws XDException;
  public XDOrganizerItemTypeENC getType() throws XDException;
  public String getSubtype() throws XDException;
  /**
   * Display order and level are plain ints with no declared range; the matching setters take any
   * int.
   */
  public int getDisplayOrder() throws XDException;
  public int getLevel() throws XDException;
  public String getDescription() throws XDException;
  public String getDescription( XDLocaleGroup inLocaleGroup ) throws XDException;
  public String getTag() throws XDException;
  public XDOrganizerActionTypeENC getAction() throws XDException;
  public String getURL() throws XDException;
  public String getBigIcon() throws XDException;
  public String getSmallIcon() throws XDException;
  public XDClientTypeENC getClientType() throws XDException;
  public XDOrganizerItemViewENC getPreferredView() throws XDException;
  public boolean isSeparatorFollowing() throws XDException;
  /**
   * Boxed twin of isSeparatorFollowing; a Boolean can also carry null, which the primitive form
   * cannot express.
   */
  public Boolean getSeparatorFollowing() throws XDException;
  public boolean isReuseWindows() throws XDException;
  /**
   * Boxed twin of isReuseWindows, able to return null where the primitive form cannot.
   */
  public Boolean getReuseWindows() throws XDException;
  /**
   * Upward link of the tree, paired with setParentNode; getChildren gives the downward direction.
   */
  public XDOrganizerItem getParentNode() throws XDException;
  public XDOperationInfo getXDOperationInfo() throws XDException;
  public XDClass getReferencedXDClass() throws XDException;
  public XDClass getFilterXDClass() throws XDException;
  public XDObject getReferencedXDObject() throws XDException;
  public XDAttachment getXDAttachment() throws XDException;
  /**
   * Returns another XDOrganizerItem rather than an XDObject, so a shortcut refers to a node of the
   * same tree.
   */
  public XDOrganizerItem getShortcutXDOrganizerItem() throws XDException;
  public XDDashboardLayoutInfo getXDDashboardLayoutInfo() throws XDException;
  public XDScript getXDScript() throws XDException;
  /**
   * Children are requested for one client view at a time, so the same node may yield different
   * arrays for different XDClientTypeENC values.
   */
  public XDOrganizerItem[] getChildren( XDClientTypeENC inClientView ) throws XDException;
  public XDUser getXDUser() throws XDException;
  public XDGroup getXDGroup() throws XDException;

  //
  // Mutator methods
  //

  public void setLabel( String inLabel ) throws XDException;
  /**
   * The locale group comes before the label here, the reverse of the argument position in
   * getLabel's locale form.
   */
  public void setLabel( XDLocaleGroup inLocaleGroup, String inLabel ) throws XDException;
  public void setName( String inName ) throws XDException;
  public void setType( XDOrganizerItemTypeENC inType ) throws XDException;
  public void setSubtype( String inSubtype ) throws XDException;
  public void setDisplayOrder( int inDisplayOrder ) throws XDException;
  public void setLevel( int inLevel ) throws XDException;
  public void setDescription( String inDescription ) throws XDException;
  /**
   * As with setLabel, the locale group is the first argument and the text the second.
   */
  public void setDescription( XDLocaleGroup inLocaleGroup, String inDescription ) throws XDException;
  public void setTag( String inTag ) throws XDException;
  public void setAction( XDOrganizerActionTypeENC inAction ) throws XDException;
  public void setURL( String inURL ) throws XDException;
  public void setBigIcon( String inBigIcon ) throws XDException;
  public void setSmallIcon( String inSmallIcon ) throws XDException;
  public void setClientType( XDClientTypeENC inClientType ) throws XDException;
  public void setPreferredView( XDOrganizerItemViewENC inPreferredView ) throws XDException;
  public void setSeparatorFollowing( boolean inSeparatorFollowing ) throws XDException;
  /**
   * Boxed overload of setSeparatorFollowing; unlike the primitive form it can be passed null.
   */
  public void setSeparatorFollowing( Boolean inSeparatorFollowing ) throws XDException;
  public void setReuseWindows( boolean inReuseWindows ) throws XDException;
  /**
   * Boxed overload of setReuseWindows, accepting null where the primitive form cannot.
   */
  public void setReuseWindows( Boolean inReuseWindows ) throws XDException;
  public void setParentNode( XDOrganizerItem inParentNode ) throws XDException;
  public void setXDOperationInfo( XDOperationInfo inXDOperationInfo ) throws XDException;
  public void setReferencedXDClass( XDClass inXDClass ) throws XDException;
  public void setFilterXDClass( XDClass inXDClass ) throws XDException;
  public void setReferencedXDObject( XDObject inXDObject ) throws XDException;
  public void setXDAttachment( XDAttachment inXDAttachment ) throws XDException;
  public void setShortcutXDOrganizerItem( XDOrganizerItem inXDOrganizerItem ) throws XDException;
  public void setXDDashboardLayoutInfo( XDDashboardLayoutInfo inXDDashboardLayoutInfo ) throws XDException;
  public void setXDScript( XDScript inXDScript ) throws XDException;
  /**
   * The only mutator here that returns a value, an XDOrganizerItem, instead of void; it takes the
   * client type that getChildren uses to select children.
   */
  public XDOrganizerItem addChild( XDClientTypeENC inClientType ) throws XDException;
  public void setXDUser( XDUser inUser ) throws XDException;
  public void setXDGroup( XDGroup inGroup ) throws XDException;
}
