/*
 * Holds one value/name pair as plain strings, with optional LocaleText references for a localized
 * value and name, plus an internal name and a graphics id and type. getLoczEvvValue and
 * getLoczEvvName return localized text only when the supplied LocaleInfo has a metamodel mapping
 * and the matching LocaleText is set; otherwise they fall back to the plain string. toString shows
 * the localized form of each field when it is present, while dump writes every field on its own
 * line.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

public class EvvData implements Serializable, Cloneable {


	/**
	 * Plain strings returned by the getters, and the fallback for the localized lookups whenever
	 * no mapping or LocaleText applies.
	 */
	private String _value;
	private String _name;
	/**
	 * Written by dump but left out of toString.
	 */
	private String _internalName;

	
	public EvvData() {
		
	}

	public EvvData(String value, String name) {
		_value = value;
		_name = name;
	}

	/**
	 * This constructor leaves _value and _name null, so without a metamodel mapping the localized
	 * getters fall back to null.
	 */
	public EvvData(LocaleText loczEvvValue, LocaleText loczEvvName) {
		_loczEvvValue = loczEvvValue;
		_loczEvvName = loczEvvName;
	}
	
	/**
	 * The value and the name are chosen independently: each shows its LocaleText when set,
	 * otherwise its plain string.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("EvvData: { ");
		if(_loczEvvValue == null) {
			buff.append("value=");
			buff.append(_value);
		} else {
			buff.append("localized value = ");
			buff.append(_loczEvvValue);
		}
		if(_loczEvvName == null) {
			buff.append(", name=");
			buff.append(_name);
		} else {
			buff.append("localized name = ");
			buff.append(_loczEvvName);
		}
		buff.append(" }");
		return buff.toString();
	}
	
    /**
     * Object.clone makes a shallow copy, so the copy and the original share the same LocaleText
     * objects. The catch cannot be reached because this class implements Cloneable.
     */
    public Object clone() {
		try {
			EvvData copy =(EvvData) super.clone();
			return copy;
		} catch(CloneNotSupportedException e) {
			throw new RuntimeException(e.toString());
		}
    }
    
	/**
	 * A null LocaleText prints "(null)" plus a newline; a non-null one is written through
	 * toString("  ") with no newline appended here.
	 */
	public String dump() {
		StringBuffer buff = new StringBuffer();

		buff.append("EvvData:");
		buff.append(StringUtils.NEWLINE);
		buff.append("  _value: ");
		buff.append(_value);
		buff.append(StringUtils.NEWLINE);
		buff.append("  _name: ");
		buff.append(_name);
		buff.append(StringUtils.NEWLINE);
		buff.append("  _internalName: ");
		buff.append(_internalName);
		buff.append(StringUtils.NEWLINE);
		buff.append("  _loczEvvValue: ");
		if(_loczEvvValue == null) {
			buff.append("(null)");
			buff.append(StringUtils.NEWLINE);
		} else {
			buff.append(_loczEvvValue.toString("  "));
		}
		buff.append("  _loczEvvName: ");
		if(_loczEvvName == null) {
			buff.append("(null)");
			buff.append(StringUtils.NEWLINE);
		} else {
			buff.append(_loczEvvName.toString("  "));
		}
		buff.append("  _graphicsId: ");
		buff.append(_graphicsId);
		buff.append(StringUtils.NEWLINE);
		buff.append("  _graphicsType: ");
		buff.append(_graphicsType);
	    buff.append(StringUtils.NEWLINE);	

		return buff.toString();
	}

	public String getValue() {
		return _value;
	}

	public void setValue(String value) {
		_value = value;
	}
	
	public LocaleText getLoczEvvValueText() {
		return _loczEvvValue;
	}
	
	public void setLoczEvvValueText(LocaleText localeText) {
		_loczEvvValue = localeText;
	}
	
	/**
	 * Resolution order: a null mapping returns getValue(); a mapping with no LocaleText also
	 * returns getValue(); only when both exist does the mapping supply the text. locInfo must be
	 * non-null.
	 */
	public String getLoczEvvValue(LocaleInfo locInfo) throws XDException {
		LocaleInfo.MetamodelMap model = locInfo.getMetamodelMapping();
		if(model == null)
			return getValue();
		
		LocaleText loclz = getLoczEvvValueText();
		if(loclz == null)
			return getValue();
		else
			return model.getEvvValue(loclz);
	}

	public String getName() {
		return _name;
	}
	
	public void setName(String name) {
		_name = name;
	}
	
	public LocaleText getLoczEvvNameText() {
		return _loczEvvName;
	}
	
	public void setLoczEvvNameText(LocaleText localeText) {
		_loczEvvName = localeText;
	}
	
	/**
	 * Follows the same fallback order as getLoczEvvValue, but for the name and the mapping's
	 * getEvvName.
	 */
	public String getLoczEvvName(LocaleInfo locInfo) throws XDException {
		LocaleInfo.MetamodelMap model = locInfo.getMetamodelMapping();
		if(model == null)
			return getName();
		
		LocaleText loclz = getLoczEvvNameText();
		if(loclz == null)
			return getName();
		else
			return model.getEvvName(loclz);
	}

	/**
	 * For internal use only.
	 */
	public String getInternalName(){
		return _internalName;
	}
	
	/**
	 * For internal use only.
	 */
	public void setInternalName(String internalName) {
		_internalName = internalName;
	}

	public String getGraphicsType() {
		return _graphicsType;
	}

	public void setGraphicsType(String graphicsType) {
		this._graphicsType = graphicsType;
	}

	public long getGraphicsId() {
		return _graphicsId;
	}

	public void setGraphicsId(long graphicsId) {
		this._graphicsId = graphicsId;
	}
	
	
	/**
	 * The graphics fields are only set through their setters, never by a constructor, so they
	 * default to 0 and null.
	 */
	private long _graphicsId = 0L;
	private String _graphicsType = null;
	
	/**
	 * LocaleText reference to the value of this EvvData. 
	 */
	private LocaleText _loczEvvValue = null;
	/**
	 * LocaleText reference to the name of this EvvData. 
	 */
	private LocaleText _loczEvvName = null;
}
