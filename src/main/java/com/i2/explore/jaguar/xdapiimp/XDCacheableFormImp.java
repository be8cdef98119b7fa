/*
 * Groups a base field, a form type and form options into one object. The three fields are public
 * and are first set by the package-private constructor, so code in this package reads them
 * directly.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.xdapi.XDCacheableForm;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormTypeENC;

public class XDCacheableFormImp implements XDCacheableForm
	{
	XDCacheableFormImp(Field baseField, XDFormTypeENC type, FormOptions formOptions)
		throws XDException
		{
		_baseField = baseField;
		_type = type;
		_formOptions = formOptions;
		}
	
	/**
	 * Prints the type and options but not the base field; a null type or options throws
	 * NullPointerException here.
	 */
	public String toString() 
		{
		StringBuffer buf = new StringBuffer();
		buf.append("XDCacheableFormImp { "+StringUtils.NEWLINE);
		buf.append("\t_type: "+_type.toString()+StringUtils.NEWLINE);
		buf.append("    "+_formOptions.toString()+StringUtils.NEWLINE);
		buf.append(" }"+StringUtils.NEWLINE);
		
		return buf.toString();
		} // toString
	
	public Field _baseField = null;
	public XDFormTypeENC _type;
	public FormOptions _formOptions;
	
	} // XDCacheableFormImp
