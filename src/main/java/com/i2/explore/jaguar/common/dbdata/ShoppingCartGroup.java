/*
 * Describes one shopping cart group by its object and class ids, type index and name, and cart
 * configuration id and name. It also holds a pointer's label, name and owner class label, and a
 * catalog class. All ten values are fixed at construction and exposed through getters only, with
 * no setters, and toString prints them on one line.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

//==========================================================================
//   CLASS:   ShoppingCartGroup
//
//==========================================================================

public class ShoppingCartGroup implements Serializable
{
	/**
	 * @param objId
	 * @param classId
	 * @param typeIndex
	 * @param scCfgId
	 */

	public ShoppingCartGroup(long objId, long classId, int typeIndex,String typeName, long scCfgId, String SCCfgName, String pointerLabel, String pointerName, String pointerOwnerClassLabel,String catelogClass)
	{
		// Parameters are stored one to one; the configuration name arrives as SCCfgName and the
		// catalog class as catelogClass, the spelling its getter keeps.
		_objId = objId;
		_classId = classId;
		_typeIndex = typeIndex;
		_typeName = typeName;
		_scCfgId = scCfgId;
		_SCCfgName = SCCfgName;
		_pointerLabel = pointerLabel;
		_pointerName = pointerName;
		_pointerOwnerClassLabel = pointerOwnerClassLabel;
		_catelogClass = catelogClass;	}
	public long getId()
	{
		return _objId;
	}
	public long getClassId()
	{
		return _classId;
	}
	public int getTypeIndex()
	{
		return _typeIndex;
	}
	public long getSCConfigId()
	{
		return _scCfgId;
	}
	
	public String getSCConfigName()
	{
		return _SCCfgName;
	}

	public String getPointerLabel()
	{	
		return _pointerLabel;
	}
	
	public String getPointerName()
	{	
		return _pointerName;
	}

	public String getPointerOwnerClassLabel()
	{	
		return _pointerOwnerClassLabel;
	}
	public String getCatelogClass()
	{	
		return _catelogClass;
	}
	
	public String getTypeName()
	{
		return _typeName;
	}
	/**
	 * Writes every field as comma-separated name=value pairs, such as OBJ_ID=7, class_id=3, all on
	 * a single line with no trailing newline.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		buf.append("OBJ_ID=" + _objId);
		buf.append(", class_id=" + _classId);
		buf.append(", typeIndex=" + _typeIndex);
		buf.append(",TypeName=" + _typeName);
		buf.append(", scCfgId="+ _scCfgId);
		buf.append(", scCfgName="+ _SCCfgName);
		buf.append(", pointerLabel="+ _pointerLabel);
		buf.append(", pointerName="+ _pointerName);
		buf.append(", pointerOwnerClassLabel ="+ _pointerOwnerClassLabel);
		buf.append(", catalogClass="+ _catelogClass);

		return buf.toString();
	}

	private long _objId;
	private long _classId;
	private int _typeIndex;
	private String _typeName;
	private long _scCfgId;
	/**
	 * These null defaults never survive, since the only constructor overwrites each of the fields.
	 */
	private String _SCCfgName = null;
	private String _pointerLabel = null;
	private String _pointerName = null;
	private String _pointerOwnerClassLabel = null;
	private String _catelogClass = null;
} // end of class ShoppingCartGroup
