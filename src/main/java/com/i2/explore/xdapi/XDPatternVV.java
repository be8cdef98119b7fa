package com.i2.explore.xdapi;

/**
 * A valid value represented by a regular expression pattern.
 */
public interface XDPatternVV extends XDObject, XDLabel
{
  /**
   * Says which regex dialect getRegularExpression uses, or NONE.
   */
  public XDPatternVVTypeENC getType() throws XDException;

  public String getLabel() throws XDException;
  public String getValue() throws XDException;
  public String getRegularExpression() throws XDException;
  public String getComment() throws XDException;

}
