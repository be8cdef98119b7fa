/*
 * Declares a script's label, type, use location and lines of text, each with a getter, and setters
 * for the first three; text changes one line at a time through addText and deleteText, and every
 * call may throw XDException.
 */
package com.i2.explore.xdapi;

/**
 * A script with its label, type, use location and lines of text.
 */

public interface XDScript
extends XDObject, XDLabel, XDEditableObject {
  String getLabel() throws XDException;
  XDScriptTypeENC getType() throws XDException;
  XDScriptUseLocationENC getUseLocation() throws XDException;
  String[] getText()     throws XDException;
  void setLabel(String aLabel) throws XDException;
  void setType(XDScriptTypeENC aType) throws XDException;
  void setUseLocation(XDScriptUseLocationENC aUseLocation)    throws XDException;
  void addText(String aText) throws XDException;
  void deleteText(String aText) throws XDException;
}
