/*
 * Names the column that stores one kind of localized metamodel text for one locale group, and
 * exposes its fields through the entity member-index protocol. getMember and setMember map the
 * *_IDX constants to fields. getPrimaryKeyMember marks type, locale group id and composite status
 * as the key, and compareTo orders instances by those same three fields. The LocaleGroup object is
 * a fifth member outside the key: it starts null and is filled in after construction. The static
 * _methods instance is a blank instance whose createEntity yields further blank instances.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.Orderable;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;

import java.io.Serializable;

/**
 * Names the database column that holds one kind of metamodel text (Type) for one locale group.
 * The composite column holds the default text of the type. Keyed by type, locale group id and
 * composite status.
 */
public class MetamodelColumnInfo extends Entity implements Serializable
{
	/**
	 * The kinds of localized metamodel text. The id is dense from 0, so it indexes arrays.
	 */
	public enum Type
	{
		CLASS_DESC("class description"),
		CLASS_DISPLAY_LABEL("class display label"),
		CLASS_PROPERTY_LABEL("class property label"),
		CLASS_PROPERTY_DESC("class property description"),
		PTR_CLASS_PROPERTY_LABEL("pointer class property label"),
		FORM_LABEL("form label"),
		CUSTOM_FORM_TAB_LABEL("custom form tab label"),
		SEARCH_FORM_CUSTOM_LABEL("search form custom label"),
		RESULT_FORM_CUSTOM_LABEL("result form custom label"),
		EDIT_FORM_CUSTOM_LABEL("edit form custom label"),
		UOM_SYMBOL("unit symbol"),
		UOM_DESCR("unit description"),
		CLASS_ALIAS_NAME("class alias name"),
		EXP_REPLACE_NULL_WITH("expression replace null with"),
		EXP_DESCRIPTION("expression description"),
		ORGANIZER_ITEM_LABEL("organizer item label"),
		ORGANIZER_ITEM_DESC("organizer item description"),
		EVV_VALUE("enumerated valid value"),
		EVV_NAME("enumerated valid value name"),
		GROUP_LABEL("group label"),
		SEARCH_PATTERN_LABEL("search pattern label"),
		SEARCH_PATTERN_VALUE("search pattern value"),
		OPERATION_LABEL("operation label"),
		OPERATION_DESCR("operation description");

		Type(String descr)
		{
			_descr = descr;
		}

		public int getId()
		{
			// The id is the ordinal, so reordering or inserting constants shifts every later id.
			// For example, FORM_LABEL is currently 5.
			return ordinal();
		}

		public String getDescr()
		{
			return _descr;
		}

		public static int getNumberOfTypes()
		{
			// values() returns a fresh array on each call; there are 24 types at present.
			return values().length;
		}

		/**
		 * id must lie in 0 to getNumberOfTypes() - 1.
		 */
		public static Type getTypeById(int id)
		{
			// An id outside the range throws ArrayIndexOutOfBoundsException, for example 24 with
			// the current 24 constants.
			return values()[id];
		}

		private final String _descr;
	}

	/**
	 * Leaves every field unset and _type null; compareTo needs a non-null type on both sides.
	 */
	public MetamodelColumnInfo()
	{
	}

	public MetamodelColumnInfo(Type type, long localeGroupId, boolean compositeStatus, String columnName)
	{
		_type = type;
		_localeGroupId = localeGroupId;
		_compositeStatus = compositeStatus;
		_columnName = columnName;
	}

	public Type getType() { return _type; }
	public long getLocaleGroupId() { return _localeGroupId; }
	public boolean getCompositeStatus() { return _compositeStatus; }
	public String getColumnName() { return _columnName; }

	/**
	 * Null until resolved from the locale group id.
	 */
	public LocaleGroup getLocaleGroup() { return _localeGroup; }
	public void setLocaleGroup(LocaleGroup localeGroup) { _localeGroup = localeGroup; }

	public String toString()
	{
		return "MetamodelColumnInfo { type = " + _type + ", locale group = " + _localeGroupId + ", composite = "
				+ _compositeStatus + ", column = " + _columnName + " }";
	}

	/**
	 * By type id, then locale group id, then composite status (false first).
	 */
	public int compareTo(Orderable rhsOrd)
	{
		// Any Orderable of another class makes this cast throw ClassCastException.
		MetamodelColumnInfo rhs = (MetamodelColumnInfo) rhsOrd;
		if (_type.getId() != rhs._type.getId())
			return (_type.getId() < rhs._type.getId()) ? -1 : 1;
		// The longs are compared with < rather than subtracted, so ids far apart cannot overflow
		// an int result.
		if (_localeGroupId != rhs._localeGroupId)
			return (_localeGroupId < rhs._localeGroupId) ? -1 : 1;
		return Orderable.Code.compare(_compositeStatus, rhs._compositeStatus);
	}

	// Members interface implementation follows.

	public static final MetamodelColumnInfo _methods = new MetamodelColumnInfo();

	public Object getMember(int memberIdx) throws Members.MemberException
	{
		switch (memberIdx)
		{
		case TYPE_IDX: return _type;
		// Primitives are boxed so every member comes back as an Object; setMember expects the same
		// Long and Boolean types back.
		case LOCALE_GROUP_ID_IDX: return new Long(_localeGroupId);
		case COMPOSITE_IDX: return Boolean.valueOf(_compositeStatus);
		case COLUMN_NAME_IDX: return _columnName;
		case LOCALE_GROUP_IDX: return _localeGroup;
		}
		throw new Members.UnknownMemberException(memberIdx);
	}

	public void setMember(int memberIdx, Object value) throws Members.MemberException
	{
		switch (memberIdx)
		{
		// A value of the wrong type throws ClassCastException, and a null Long or Boolean throws
		// NullPointerException when unboxed.
		case TYPE_IDX: _type = (Type) value; break;
		case LOCALE_GROUP_ID_IDX: _localeGroupId = ((Long) value).longValue(); break;
		case COMPOSITE_IDX: _compositeStatus = ((Boolean) value).booleanValue(); break;
		case COLUMN_NAME_IDX: _columnName = (String) value; break;
		case LOCALE_GROUP_IDX: _localeGroup = (LocaleGroup) value; break;
		default: throw new Members.UnknownMemberException(memberIdx);
		}
	}

	public int getMemberCount()
	{
		return MM_COLUMN_INFO_MEMBER_COUNT;
	}

	public Entity createEntity()
	{
		return new MetamodelColumnInfo();
	}

	public EntityKey getPrimaryKeyMember()
	{
		return PRIMARY_KEY;
	}

	// Member indices.
	public static final int TYPE_IDX = 0;
	public static final int LOCALE_GROUP_ID_IDX = 1;
	public static final int COMPOSITE_IDX = 2;
	public static final int COLUMN_NAME_IDX = 3;
	/**
	 * The LocaleGroup, resolved from LOCALE_GROUP_ID_IDX.
	 */
	public static final int LOCALE_GROUP_IDX = 4;
	/**
	 * Must stay one above the highest index so that the count covers every case in getMember and
	 * setMember.
	 */
	public static final int MM_COLUMN_INFO_MEMBER_COUNT = 5;

	/**
	 * The key leaves out the column name and the locale group object and matches the fields
	 * compareTo uses.
	 */
	private static final EntityKey PRIMARY_KEY = new EntityKey(TYPE_IDX, LOCALE_GROUP_ID_IDX, COMPOSITE_IDX);

	private Type _type;
	private long _localeGroupId;
	private boolean _compositeStatus;
	private String _columnName;
	private LocaleGroup _localeGroup;
}
