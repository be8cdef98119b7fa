/*
 * Enumerates attachment states as four singleton constants. The private constructor blocks any
 * other instances, and toString returns the stored identifier, such as "FROZEN" for FROZEN.
 */
package com.i2.explore.xdapi;

public final class XDAttachmentStatusENC
{
	private String id;

    private XDAttachmentStatusENC(String anID)
	{
		id =  anID;
	}

	public final String toString()
	{
		return id.toString();
	}

	public static final XDAttachmentStatusENC CHECKEDIN		= new XDAttachmentStatusENC("CHECKEDIN");
	public static final XDAttachmentStatusENC CHECKEDOUT	= new XDAttachmentStatusENC("CHECKEDOUT");
	public static final XDAttachmentStatusENC FROZEN		= new XDAttachmentStatusENC("FROZEN");
	/**
	 * NULL is an ordinary constant whose text is "NULL", not a Java null reference.
	 */
	public static final XDAttachmentStatusENC NULL			= new XDAttachmentStatusENC("NULL");
}
