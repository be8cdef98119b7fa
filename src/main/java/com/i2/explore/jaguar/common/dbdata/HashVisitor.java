/*
 * Walks a view's fields and collects search (type 2) and result (type 3) columns into hashtables
 * keyed by alias and by DB name path, plus ordered Vectors. Because it is built with a base field,
 * link types 4 and 5 are followed only when the link is that base. A duplicate alias raises
 * CorruptViewException for plain fields and FieldException for links. The getters hand out the
 * live collections, which keep growing across visits.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.util.Hashtable;
import java.util.Vector;

public class HashVisitor extends FieldVisitorWithoutLocale
{
	private HashVisitor()
	{
		// Ensure that the constructor without the base field is not called.
	}

	public HashVisitor( Field baseField )
	{
		_baseField = baseField;
	}

	public boolean visitField( Field field )
								throws FieldException
	{
		int fieldType = field.getFieldType();
		// Only result (3) and search (2) columns are hashed.
		if( fieldType != 3 &&
			fieldType != 2 )
			return true;
		String alias = field.getProperty( "COLUMN_ALIAS" );
		if( alias == null )
			throw new FieldException( "COLUMN_ALIAS property is missing from field: " + field );

		// Hashtable rejects null keys, so a null DB name path throws NullPointerException on the
		// put below.
		String dbNamePath = field.getDBNamePath();
		Field existingField = null;
		if( fieldType == 2 )
		{
			// The put has already replaced the earlier field by the time a duplicate is detected
			// and the exception is thrown. Duplicate DB name paths are overwritten silently.
			existingField = (Field) _aliasToSearchField.put( alias, field );
			_dbNamePathToSearchField.put( dbNamePath, field );
		}
		else
		{
			existingField = (Field) _aliasToResultField.put( alias, field );
			_dbNamePathToResultField.put( dbNamePath, field );
		}
		if( existingField != null )
		{
			String existingName = existingField.getProperty( "NAME" );
			String fieldName = field.getProperty( "NAME" );
			throw new CorruptViewException( existingName + " and " + fieldName +
											" columns have the same alias " + alias );
		}

		// IS_PPK and subordinate fields stay in the hashtables but are kept out of the column
		// lists.
		if( ! field.isSetTrue( "IS_PPK" ) && ! field.isSubordinate() )
		{
			if( fieldType == 2 )
				_searchColumns.addElement( field );
			else
				_resultColumns.addElement( field );
		}

		return true;
	}

	public boolean visitLink( LinkField link )
							throws FieldException
	{
		int fieldType = link.getFieldType();
		// Link types 4 and 5 are not followed unless they are the base field.
		if( _baseField != link && 
			(fieldType == 4 ||
			 fieldType == 5) )
			return false;
		if( fieldType != 3 &&
			fieldType != 2 )
			return true;
		boolean searchColumn = (fieldType == 2);
		String alias = link.getProperty( "COLUMN_ALIAS" );
		if( alias == null )
			throw new FieldException( "COLUMN_ALIAS property is missing from a field" );

		String dbNamePath = link.getDBNamePath();
		Field field = null;
		if( searchColumn )
		{
			field = (Field) _aliasToSearchField.put( alias, link );
			_dbNamePathToSearchField.put( dbNamePath, link );
		}
		else
		{
			field = (Field) _aliasToResultField.put( alias, link );
			_dbNamePathToResultField.put( dbNamePath, link );
			// Only result links go into the key table, under their alias.
			_fieldKeyTable.put( alias, link );
		}
		if( field == null )
		{
			// Unlike visitField, subordinate links are still added to the column lists.
			if( ! link.isSetTrue( "IS_PPK" ) )
			{
				if( searchColumn )
					_searchColumns.addElement( link );
				else
					_resultColumns.addElement( link );
			}
		}
		else
			throw new FieldException( alias + " is not unique alias" );

		return true;
	}

	public int visitComposite( CompositeField composite )
								throws FieldException
	{
		// The composite is hashed like a plain field, so it needs its own COLUMN_ALIAS.
		visitField( composite );
		// 3: do not visit the composite's children
		return 3;
	}

	public Vector getResultColumns()
	{
		return _resultColumns;
	}

	public Vector getSearchColumns()
	{
		return _searchColumns;
	}

	public Hashtable getResultHashTable()
	{
		return _aliasToResultField;
	}

	public Hashtable getDBNamePathToResultFieldHash()
	{
		return _dbNamePathToResultField;
	}

	public Hashtable getSearchHashTable()
	{
		return _aliasToSearchField;
	}

	public Hashtable getDBNameToSearchFieldHash()
	{
		return _dbNamePathToSearchField;
	}

	public Hashtable getKeyHashTable()
	{
		return _fieldKeyTable;
	}

	Vector _resultColumns = new Vector();
	Vector _searchColumns = new Vector();
	Hashtable _aliasToResultField = new Hashtable();
	Hashtable _aliasToSearchField = new Hashtable();
	Hashtable _fieldKeyTable = new Hashtable();
	Hashtable _dbNamePathToResultField = new Hashtable();
	Hashtable _dbNamePathToSearchField = new Hashtable();
	Field _baseField;
}
