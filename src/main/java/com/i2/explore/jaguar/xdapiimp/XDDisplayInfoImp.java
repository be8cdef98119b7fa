package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDDisplayInfo;
import com.i2.explore.xdapi.XDException;

import java.awt.Color;

/**
 * This class provides methods for managing information about the display appearance of an XDEntry. None of them is implemented.
 * 
 */

public class XDDisplayInfoImp implements XDDisplayInfo
{

	/**
	 * Gets the name of the background image file.
	 */
	@Override
	public String getBackGroundImage() throws XDException
	{
		throw new XDException("Not implemented");
	}

	/**
	 * Gets the background color.
	 */
	@Override
	public Color getBackGroundColor() throws XDException
	{
		throw new XDException("Not implemented");
	}

	/**
	 * Gets the width of the display for this entity.
	 */
	@Override

	public int getWidth() throws XDException
	{
		throw new XDException("Not implemented");
	}

	/**
	 * Gets the height of the display for this entity.
	 */
	@Override
	public int getHeight() throws XDException
	{
		throw new XDException("Not implemented");
	}

	/**
	 * Gets the x axis position for displaying this entity.
	 */
	@Override
	public int getXPosition() throws XDException
	{
		throw new XDException("Not implemented");
	}

	/**
	 * Gets the y axis position for displaying this entity.
	 */
	@Override
	public int getYPosition() throws XDException
	{
		throw new XDException("Not implemented");
	}

	/**
	 * Gets the code value that specifies text font to use.
	 */
	@Override
	public int getTextFont() throws XDException
	{
		throw new XDException("Not implemented");
	}

	/**
	 * Gets the code value that specifies color to use for text.
	 */
	@Override
	public int getTextColor() throws XDException
	{
		throw new XDException("Not implemented");
	}

	/**
	 * Gets the code value that specifies alignment for text.
	 */
	@Override
	public int getTextAlignment() throws XDException
	{
		throw new XDException("Not implemented");
	}

}
