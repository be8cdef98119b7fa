package com.i2.explore.xdapi;

/**
 * Descriptor of a pattern allowing to modify or view items belonging to a class and optionally restricted to a XDForm.
 *
 */
public class XDPatternDescriptor implements XDLabel, XDName
{
  private String            _label;
  private String            _name;
  private XDPatternTypeENC  _type;
  private XDForm            _form;
  //----------------------------------------------------------------------------
  public XDPatternDescriptor( String inLabel
                            , String inName
                            , XDPatternTypeENC inType
                            , XDForm inForm)
  {
    _label  = inLabel;
    _name   = inName;
    _type   = inType;
    _form   = inForm;
  }
  /**
   * Constructs a <code>XDPatternDescriptor</code> from a label, a type and an optional associated XDForm.
   * The name equals the label.
   */
  public XDPatternDescriptor( String inLabel, XDPatternTypeENC inType, XDForm inForm )
  {
    // The name is set equal to the label, e.g. label "Summary" gives name "Summary".
    this( inLabel, inLabel, inType, inForm );
  }
  //----------------------------------------------------------------------------
  public String           getLabel()  { return _label;  }
  public String           getName()   { return _name; }
  public XDPatternTypeENC getType()   { return _type; }
  public XDForm           getXDForm() { return _form; }

  /**
   * Gives e.g. "{ _label = A, _name = A, _type = EDIT, _form = null }"; _type is dereferenced, so
   * it must be non-null here.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer( "" );
    buf.append( "{ " );
    buf.append( "_label = " + _label );
    buf.append( ", _name = " + _name );
    buf.append( ", _type = " + _type.toString() );

    // A failed form label read is written into the text instead of thrown, so this method throws
    // no XDException.
    try
    {
      if( _form == null ) buf.append( ", _form = null" );
      else buf.append( ", _form = " + _form.getLabel() );
    }
    catch( XDException err )
    {
      buf.append( ", Error with _form : " + err.getMessage() );
    }
    buf.append( " }" );
    return buf.toString();
  }
}
