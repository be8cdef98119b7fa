/*
 * Collects object and class id pairs, each in a RowData that carries insert, update and delete
 * permission results. A caller adds rows with add, which returns the new row so its permissions
 * can be set, and reads them back through getRowDatasVector. toString walks the rows in insertion
 * order, numbering them from 0.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.util.Constants;

import java.io.Serializable;
import java.util.Vector;

//==========================================================================
//   CLASS:   PermissionsData
//
//==========================================================================

public class PermissionsData
	implements Serializable
{	
	/**
	 * Operation codes take values 0 to 5, and the permission states below reuse 0 to 2, so a bare
	 * int does not show which set it belongs to.
	 */
	public static final int NOOPERATION = 0;
	public static final int INSERT = 1;
	public static final int UPDATE = 2;
	public static final int INSERTUPDATE = 3;
	public static final int DELETE = 4;
	public static final int MOVE = 5;
	
   public static final int GRANTED = 0;
	public static final int DENIED = 1;
   public static final int UNKNOWN = 2;
	
	public PermissionsData()
	{
		_rowDatas = new Vector();
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		String nl = Constants.NEWLINE;
		buf.append( "PermissionsData" + nl);
		for ( int i=0; i < _rowDatas.size(); i++)
		{
			RowData rowData = (RowData)_rowDatas.elementAt(i);
			buf.append( "Row "+i+nl);
			buf.append( rowData.toString());
		}
		return buf.toString();
	}	
		
	public RowData add( String objectID, String classID)
	{
		RowData rowData = new RowData( objectID, classID);
		_rowDatas.add( rowData);
		return rowData;
	}

	/**
	 * Returns the live vector rather than a copy, so rows the caller adds or removes change this
	 * object.
	 */
	public Vector getRowDatasVector()
	{
		return _rowDatas;
	}

	Vector _rowDatas = null;
	
	public static class RowData 
		implements Serializable
	{
		public RowData( String objectID, String classID)
		{
			_objectID = objectID;
			_classID = classID;
		}
	
		public String toString()
		{
			StringBuffer buf = new StringBuffer();
			String nl = Constants.NEWLINE;
			buf.append( "PermissionsData - inputs" + nl);
			buf.append( "  objectID = " + _objectID + nl);
			buf.append( "  classID = " + _classID + nl);
			// Each permission is used as an index into this array, so it must lie in 0 to 2; any
			// other value throws ArrayIndexOutOfBoundsException.
			String[] map = new String[] {"GRANTED", "DENIED", "UNKNOWN" };
			
			buf.append( "PermissionsData - return data" + nl);
			buf.append( "  insertPermission = " + map[_insertPermission] + nl);
			buf.append( "  updatePermission = " + map[_updatePermission] + nl);
			buf.append( "  deletePermission = " + map[_deletePermission] + nl);
			return buf.toString();
		}
	
		public String getObjectID() { return _objectID;}
		public String getClassID() { return _classID;}
	
		public int getInsertPermission() { return _insertPermission;}
		public void setInsertPermission( int insertPermission) { _insertPermission = insertPermission;}
	
		public int getUpdatePermission() { return _updatePermission;}
		public void setUpdatePermission( int updatePermission){ _updatePermission = updatePermission;}
	
		public int getDeletePermission() { return _deletePermission;}
		public void setDeletePermission( int deletePermission){ _deletePermission = deletePermission;}
	
		private String _objectID = null;
		private String _classID = null;
		/**
		 * Permissions start at NOOPERATION, whose value 0 equals GRANTED, so an untouched row
		 * prints as GRANTED.
		 */
		private int _insertPermission = NOOPERATION;
		private int _updatePermission = NOOPERATION;
		private int _deletePermission = NOOPERATION;
	} // end class RowData

} // end of class PermissionsData
