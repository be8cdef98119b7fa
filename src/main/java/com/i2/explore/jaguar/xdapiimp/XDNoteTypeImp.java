/*
 * Read-only wrapper over one NoteTypeInfo record. The record's id becomes the object id, which
 * XDNoteImp.getXDNoteType compares with a note's type id, and the label, language code and
 * description are read straight from the record.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.NoteTypeInfo;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDNoteType;

/**
 * A note type of the database, as the query service lists them.
 */
public class XDNoteTypeImp extends XDObjectImp implements XDNoteType
{
	XDNoteTypeImp(XDBaseConnectionImp connection, NoteTypeInfo info)
	{
		super(info.getId(), connection);
		_info = info;
	}

	public String toString()
	{
		return "{XDNoteType " + _info.getId() + ": " + _info.getLabel() + "}";
	}

	public String getLabel() throws XDException { return _info.getLabel(); }
	public String getLanguageCode() throws XDException { return _info.getLanguageCode(); }
	public String getDescription() throws XDException { return _info.getDescription(); }

	private NoteTypeInfo _info;
}
