package com.i2.explore.jaguar.common.dbdata;

/**
 * Wraps the TableInfo object so that all of the information
 * Is serialized
 */
class TableInfoFullSerz extends TableInfo
{
	/**
	 * Constructs the TableInfoFullSerz
	 * @param ti The table Info.
	 */
	TableInfoFullSerz( TableInfo ti )
	{
		super( ti );
		// Do not serialize ourselves in a reduced format;
		// do the full serialization
		_needParentSetting = false;
	}

	/**
	 * Returns the parent
	 * @return The parent
	 */
	@Override
	 public TableInfo  getParent()
	{
		// The overrides keep the parent in _parentSerz rather than in the base class's own parent
		// storage.
		return _parentSerz;
	}


	/**
	 * Sets the parent
	 * @param parent The parent
	 */
	@Override
	public void setParent( TableInfo parent )
	{
		_parentSerz = parent;
	}

	private TableInfo  _parentSerz;
}
