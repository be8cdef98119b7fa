package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

/**
 * Contains the information about a user group
 */
public class UserGroupInfo implements Serializable
{
	private String		_name;
	private long		_id;
	private String		_descr;

	/**
	 * Constructs the user group info object
	 * @param name The name of the group.
	 * @param id The id of the group.
	 * @param desc The description
	 * @param isPreferred If the group is preferred
	 */
	public UserGroupInfo( String name, long id, String desc, boolean isPreferred )
	{
		// The localized group label is not part of the constructor and stays null until
		// setLoczGroupLabel is called.
		_name = name;
		_id = id;
		_descr = desc;
		_isPreferred = isPreferred;
	}


	/**
	 * Returns a string representation of the object
	 * @return The string representation
	 */
	public String toString()
	{
		// The localized label is not printed here.
		StringBuffer		buf = new StringBuffer();

		buf.append( "User group: {" );
		buf.append( " name=" );
		buf.append( _name );
		buf.append( ", id=" );
		buf.append( _id );
		buf.append( ", descr=" );
		buf.append( _descr );
		buf.append( ", pref=" );
		buf.append( _isPreferred );
		buf.append( " }" );

		return buf.toString();
	}

	/**
	 * The reference is kept as given, so later changes to that LocaleText show through this group.
	 */
	public void setLoczGroupLabel( LocaleText loczGrpLabel )
	{
		_groupLabelText = loczGrpLabel;
	}

	/**
	 * Returns the group name unless there is a metamodel mapping, a localized label and a non-null
	 * mapped label. localeInfo must not be null, since it is read before any other check.
	 */
	public String getLoczGroupLabel( LocaleInfo localeInfo )
		throws XDException
	{
		LocaleInfo.MetamodelMap		mmMap = localeInfo.getMetamodelMapping();
		if ( mmMap == null )
			return getName();

		if ( _groupLabelText == null )
			return getName();

		String		loczLabel = mmMap.getUserGroupLabel( _groupLabelText );
		if ( loczLabel == null )
			return getName();
		else
			return loczLabel;
	}


	/**
	 * Gets the name of the group.
	 * @return The name of the group
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * Sets the name of the group.
	 * @param name The name of the group
	 */
	public void setName( String name )
	{
		_name = name;
	}

	/**
	 * Gets the id of the group.
	 * @return The id of the group
	 */
	public long getGroupId()
	{
		return _id;
	}

	/**
	 * Sets the id of the group.
	 * @param id The id of the group
	 */
	public void setGroupId( long id )
	{
		_id = id;
	}

	/**
	 * Returns the description of the group.
	 * @return The description of the group
	 */
	public String getDescr()
	{
		return _descr;
	}

	/**
	 * Sets the description of the group.
	 * @param desc The description of the group
	 */
	public void setDescr( String desc)
	{
		_descr = desc;
	}

	/**
	 * Returns true if this group is preferred by the user
	 * @return if the group is preferred by the user
	 */
	public boolean isPreferred()
	{
		return _isPreferred;
	}

	/**
	 * Sets the preferred status of the group.
	 * @param isPref if the group is preferred by the user
	 */
	public void setIsPreferred( boolean isPref)
	{
		_isPreferred = isPref;
	}

	private boolean		_isPreferred = false;

	private LocaleText  _groupLabelText;
}
