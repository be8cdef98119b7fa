package com.i2.explore.xdapi;

import java.awt.Color;

/**
 * The XDDisplayInfo class provides  external object display information
 * on the Edge host.
 * 
 * External object display information includes specifics of how and where 
 * an external object (URL) is displayed.  Use the XDDisplayInfo class to 
 * describe an HTML URL.
 */
public interface XDDisplayInfo
{
  /** Gets the background image for an external object.
  * @return A string specifying the background image for the external object.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
	String getBackGroundImage() throws XDException;

  /** Gets the background color for an external object.
  * @return A color value
  * @exception            XDException   Thrown on failure to perform the operation.
  */
	Color getBackGroundColor() throws XDException;

  /** Gets the width of an external object's display window.
  * @return An integer giving the width of an external object's display window.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
	int getWidth() throws XDException;

  /** Gets the height of an external object's display window.
  * @return An integer giving the height of an external object's display window.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
	int getHeight() throws XDException;

  /** Gets the horizontal position of the display window for an external object.
  * @return An integer giving the horizontal position of the display window.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
	int getXPosition() throws XDException;

  /** Gets the vertical position of the display window for an external object.
  * @return An integer giving the vertical position of the display window.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
	int getYPosition() throws XDException;

  /** Gets the text font for the display window for an external object.
  * @return An integer specifying the text font for the display window.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
	int getTextFont() throws XDException;

  /** Gets the text color for the display window for an external object.
  * @return An integer specifying the text color of the display window.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
	int getTextColor() throws XDException;

  /** Gets the text alignment of the display window for an external object.
  * @return An integer specifying the text alignment of the display window.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
	int getTextAlignment() throws XDException;
}
