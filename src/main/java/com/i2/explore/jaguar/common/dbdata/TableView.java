package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.text.FastStringBuffer;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

/**
 * Describes a form view over a base table: its owner table, type, plain and localized labels, and
 * the user and group preference flags. The view type need not be one of SEARCH_VIEW, EDIT_VIEW or
 * PROPERTY_VIEW.
 */
public class TableView implements Serializable, Cloneable
{
	/**
	 * Data of the view is used in forms for searching data
	 * in the database.
	 */
	public final static String SEARCH_VIEW = "V";


	/**
	 * Data of the view is used in forms for editing data
	 * in the database.
	 */
	public final static String EDIT_VIEW = "O";



	/**
	 * Data of the view is used in forms for presenting
	 * properties forms.
	 */
	public final static String PROPERTY_VIEW = "P";


	/**
	 * Constructs the table View.
	 * @param baseTable The name of the base table.
	 * @param ownerTable The name of the owner table.
	 * @param viewName The name of the view.
	 * @param viewType The view type.
	 */
	public TableView
		(
			String baseTable,
			String ownerTable,
			String viewName,
			String viewType
		)
	{
		_baseTableName = baseTable;
		_ownerTableName = ownerTable;
		_viewName = viewName;
		_viewType = viewType;
	}


	/**
	 * Returns a string representation of this object.
	 * @return The string representation.
	 */
	public String toString()
	{
		return toString( "" );
	}

	/**
	 * Returns a string representation of this object.
	 * The object is formatted with the given indent.
	 * @param indent The indent.
	 * @return The string representation.
	 */
	public String toString( String indent )
	{
		FastStringBuffer buf = new FastStringBuffer();
		// Members are indented two spaces past the braces, and the localized label two more. For
		// example, an indent of "  " puts the braces at 2 spaces, members at 4 and label text at
		// 6.
		String		memberIndent = indent + "  ";

		buf.append( indent );
		buf.append( "{" );
		buf.append( StringUtils.NEWLINE );

		buf.append( memberIndent );
		buf.append( "view name = " );
		buf.append( _viewName );
		buf.append( ", view label = ");
		buf.append( _viewLabel );
		buf.append( StringUtils.NEWLINE);

		buf.append( memberIndent );
		buf.append( "localized view label = ");
		// Only the null branch appends a newline here; the other branch prints whatever
		// LocaleText.toString returns.
		if ( _loczViewLabel == null )
		{
			buf.append( "null" );
			buf.append( StringUtils.NEWLINE );
		}
		else
		{
			buf.append( _loczViewLabel.toString( memberIndent + "  ") );
		}
		buf.append( memberIndent );
		buf.append( "id = " );
		buf.append( _viewId );
		buf.append( ", type = " );
		buf.append( _viewType );
		buf.append( StringUtils.NEWLINE);

		buf.append( memberIndent );
		buf.append( "base table name = " );
		buf.append( _baseTableName );
		buf.append( ", owner table name = " );
		buf.append( _ownerTableName );
		buf.append( StringUtils.NEWLINE);

		buf.append( memberIndent );
		buf.append( "isUserConfig? " );
		buf.append( _isUserConfig );
		buf.append( ", _isGroupConfig?" );
		buf.append( _isGroupConfig );
		buf.append( ", preferred? " );
		buf.append( _isPreferred );
		buf.append( ", isHideForUser? " );
		buf.append( _isHideForUser );
		buf.append( StringUtils.NEWLINE );

		buf.append( memberIndent );
		buf.append( "compound? " );
		buf.append( _isCompound );
		buf.append( ", private? " );
		buf.append( _isPrivate );
		buf.append( ", prop preferred? " );
		buf.append( _isPropPreferred );
		buf.append( StringUtils.NEWLINE);

		buf.append( indent );
		buf.append( "}" );

		buf.append( StringUtils.NEWLINE);

		return buf.toString();
	}

	public Object clone()
	{
		try
		{
			// super.clone() makes a shallow copy. The LocaleText in _loczViewLabel is shared by
			// the clone and the original, so text set on it through one object shows in the other.
			TableView	car = (TableView) super.clone();
			return car;
		}
		catch ( CloneNotSupportedException cnse )
		{
			// This cannot happen because the class implements Cloneable. It is wrapped unchecked
			// so clone() declares no checked exception.
			throw new RuntimeException( cnse.toString() );
		}
	}


	/**
	 * Gets the name of the view
	 * @return The view name
	 */
	public String getViewName()
	{
		return _viewName;
	}

/**
	 * Sets the name of the view
	 * @param viewName The view name
	 */
	public String setViewName( String viewName )
	{
		// Returns the value just stored so the call can be used inside an expression. The base and
		// owner table setters do the same.
		return (_viewName = viewName);
	}

	/**
	 * Returns the type string of the view
	 * This may be one of the supported view types
	 * or it may be something else
	 * @return The view type.
	 */
	public String getViewType()
	{
		return _viewType;
	}

	/**
	 * Sets the type string of the view
	 * @param viewType The view type.
	 */
	public void setViewType( String viewType )
	{
		_viewType = viewType;
	}

	/**
	 * Returns the name of the base table of the view.
	 * @return The name of the base table
	 */
	public String getBaseTableName()
	{
		return _baseTableName;
	}

	/**
	 * Sets the name of the base table of the view.
	 * @param baseName The name of the base table
	 */
	public String setBaseTableName( String baseName )
	{
		_baseTableName = baseName;
		return _baseTableName;
	}

	/**
	 * Returns the name of the table that owns the view.
	 * @return The name of the owner table
	 */
	public String getOwnerTableName()
	{
		return _ownerTableName;
	}

	/**
	 * Sets the name of the table that owns the view.
	 * @param ownerName The name of the owner table
	 */
	public String setOwnerTableName( String ownerName )
	{
		_ownerTableName = ownerName;
		return _ownerTableName;
	}


	/**
	 * The owner user id stays 0 until it is set.
	 */
	public long getOwnerUserId()
	{
		return _ownerUserId;
	}

	public void setOwnerUserId( long  ownerUserId )
	{
		_ownerUserId = ownerUserId;
	}


	/**
	 * Returns the preferred user id for the view.
	 * @return The preferred user id for the view.
	 */
	public long getPreferredUserId()
	{
		return _prefUserId;
	}


	/**
	 * Sets the preferred user id
	 * @param userId The preferred user id for the view.
	 */
	public void setPreferredUserId( long userId )
	{
		_prefUserId = userId;
	}

	/**
	 * Returns the preferred group for the view.
	 * @return The preferred group for the view.
	 */
	public long getPreferredGroupId()
	{
		return _prefGroupId;
	}


	/**
	 * Sets the preferred group id for the view.
	 * @param grpId The preferred group for the view.
	 */
	public void setPreferredGroupId( long grpId )
	{
		_prefGroupId = grpId;
	}


	/**
	 * Returns true if this view is preferred
	 * @return If this view is preferred
	 */
	public boolean isPreferred()
	{
		return _isPreferred;
	}

	/**
	 * Sets if this view is preferred.
	 * @param isPreferred If this view is preferred
	 */
	public void setPreferredStatus( boolean isPreferred )
	{
		_isPreferred = isPreferred;
	}

	/**
	 * Returns true if this view is user configured
	 * @return true if this view is user configured
	 */
	public boolean isUserConfig()
	{
		return _isUserConfig;
	}

	/**
	 * Sets if this view is user configured.
	 * @param isUserConfig if this view is user configured.
	 */
	public void setUserConfig( boolean isUserConfig )
	{
		_isUserConfig = isUserConfig;
	}


	/**
	 * Returns true if this view is group configured
	 * @return true if this view is group configured
	 */
	public boolean isGroupConfig()
	{
		return _isGroupConfig;
	}

	/**
	 * Sets if this view is group configured.
	 * @param isGroupConfig if this view is group configured.
	 */
	public void setGroupConfig( boolean isGroupConfig )
	{
		_isGroupConfig = isGroupConfig;
	}



	/**
	 * Returns true if this view is hidden for the user
	 * @return if this view is hidden for the user
	 */
	public boolean isHideForUser()
	{
		return _isHideForUser;
	}

	/**
	 * Sets if this view is hidden for the user.
	 * @param isHideforUser if this view is hidden for the user.
	 */
	public void setIsHideForUser( boolean isHideforUser )
	{
		_isHideForUser = isHideforUser;
	}


	/**
	 * Returns true if this view is preferred for the property form of
	 * the table
	 * @return If this view is preferred
	 */
	public boolean isPropPreferred()
	{
		return _isPropPreferred;
	}

	/**
	 * Sets if this view is preferred.
	 * @param isPropPreferred If this view is preferred.
	 */
	public void setPropPreferredStatus( boolean isPropPreferred )
	{
		_isPropPreferred = isPropPreferred;
	}

	/**
	 * Returns true if this view is a compound/ view
	 * @return if this view is a compound view
	 */
	public boolean isCompound()
	{
		return _isCompound;
	}

	/**
	 * Sets if this view is a compound view
	 * @param isCompound if this view is a compound view
	 */
	public void setCompoundStatus( boolean isCompound )
	{
		_isCompound = isCompound;
	}

	/**
	 * Returns true if the view is private
	 * @return true if the view is private
	 */
	public boolean isPrivate()
	{
		return _isPrivate;
	}


	/**
	 * Sets if the view is private.
	 * @param isPrivate if the view is private.
	 */
	public void setPrivateStatus( boolean isPrivate )
	{
		_isPrivate = isPrivate;
	}


	/**
	 * Returns the id of the view
	 * @return The id of the view
	 */
	public long getViewId()
	{
		return _viewId;
	}

	/**
	 * Sets the id of the view
	 * @param viewId The id of the view
	 */
	public void setViewId( long viewId )
	{
		_viewId = viewId;
	}

	/**
	 * Sets the localized view label
	 * @param loczViewLabel The localized view label
	 */
	public void setLoczViewLabel( LocaleText loczViewLabel )
	{
		_loczViewLabel = loczViewLabel;
	}

	/**
	 * Returns the localized view label
	 * @return The localized view label
	 */
	public LocaleText getLoczViewLabel()
	{
		return _loczViewLabel;
	}

	/**
	 * Sets the view label for the view.
	 * @param viewLabel The view label of the view.
	 */
	public void setViewLabel( String viewLabel )
	{
		_viewLabel = viewLabel;
	}

	/**
	 * Returns the view label for the view.
	 * @return The view label of the view.
	 */
	public String getViewLabel()
	{
		// Falls back to the view name when no plain label is set, so this returns null only when
		// both are null.
		if ( _viewLabel != null )
			return _viewLabel;
		else
			return getViewName();
	}

	/**
	 * Sets the view label for the view.
	 * @param localeInfo The user's locale.
	 * @param viewLabel The view label of the view.
	 */
	public void setViewLabel( LocaleInfo localeInfo, String viewLabel ) throws XDException
	{
		// Without a metamodel mapping, the text becomes the plain label and the localized label is
		// left as it is.
		LocaleInfo.MetamodelMap		mmMap = localeInfo.getMetamodelMapping();
		if ( mmMap == null )
		{
			setViewLabel( viewLabel );
			return;
		}

		// The localized label is created only on first use, sized from the mapping's FORM_LABEL
		// size. A size of -1 leaves it null.
		if ( _loczViewLabel == null )
		{
			int sz = -1;
			if ( (sz = mmMap.getSizeForMetamodelType( MetamodelColumnInfo.Type.FORM_LABEL ) ) != -1 )
				_loczViewLabel = new LocaleText( sz );
		}

		// The text goes into the FORM_LABEL slot of the localized label. When the mapping has no
		// FORM_LABEL index, the plain label is set instead.
		int idx = mmMap.getIndexForMetamodelType( MetamodelColumnInfo.Type.FORM_LABEL );
		if ( idx != -1 )
			_loczViewLabel.setTextByLocalePos( idx, viewLabel );
		else
			setViewLabel( viewLabel );
	}


	/**
	 * Returns the view label for the view.
	 * @param localeInfo The user's locale.
	 * @return The view label of the view.
	 */
	public String getViewLabel( LocaleInfo localeInfo )
		throws XDException
	{
		// Fallback order is the mapped form label, then the plain label, then the view name. A
		// missing localized label, a missing mapping or a null mapped label each fall through to
		// getViewLabel(). localeInfo itself must not be null once a localized label exists.
		if ( _loczViewLabel== null )
			return getViewLabel();

		LocaleInfo.MetamodelMap		mmMap = localeInfo.getMetamodelMapping();
		if ( mmMap == null )
			return getViewLabel();

		String str = mmMap.getFormLabel( _loczViewLabel );
		if ( str == null )
			return getViewLabel();
		else
			return str;
	}

	/**
	 * The view id stays 0 until set; the flags below all start false and the preferred ids start
	 * at 0.
	 */
	private long	_viewId = 0;
	private String _viewName = null;
	private String _viewLabel = null;

	private LocaleText  _loczViewLabel;

	private String _viewType = null;
	private String _ownerTableName = null;


	/* Depending on the type of view and how the view was searched
	 * for can be either the base or some other table.  view_owner
	 * table will always point to the master of the detail tables.
	 * If this is a compound view, view_owner will cause circular
	 * reference.
	 */
	private String _baseTableName = null;
	private long		_ownerUserId = 0;
	private boolean _isPreferred = false;
	private boolean _isUserConfig = false;
	private boolean _isGroupConfig = false;
	private boolean _isHideForUser = false;

	private boolean _isCompound = false;
	private boolean	_isPrivate = false;

	private boolean  _isPropPreferred = false;

	/**
	 * The group and user for which this view is preferred.
	 */
	private long		_prefGroupId = 0;
	private long		_prefUserId = 0;
}
