/*
 * Wraps an OperationInfo record as an XDOperationInfo, reading its fields through getters and
 * recording changes through setters that also move the edit state from NOOP to MODIFY. Getters for
 * linked objects (form class, form descriptors, search pattern, export info, Windows and Unix
 * command infos) turn the stored ids into objects through the connection's services on first use
 * and cache them in fields, while the matching setters store both the id and the object.
 * executeEdit first commits any cached export or command child that has its own pending edit and
 * writes the child's resulting id back into the record, then commits the record through the
 * organizer service and maps the returned status. A snapshot taken at construction and after every
 * commit or revert is what revertValues restores, and clearModifications drops every cache so
 * later getters resolve again from the ids.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.CommandInfo;
import com.i2.explore.jaguar.common.dbdata.ExportInfo;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LocaleText;
import com.i2.explore.jaguar.common.dbdata.MetamodelColumnInfo;
import com.i2.explore.jaguar.common.dbdata.MetamodelLocaleMap;
import com.i2.explore.jaguar.common.dbdata.OperationInfo;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDCommandInfo;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDExportInfo;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormDescriptor;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDLocaleGroup;
import com.i2.explore.xdapi.XDOperationInfo;
import com.i2.explore.xdapi.XDOperationTypeENC;
import com.i2.explore.xdapi.XDPatternDescriptor;
import com.i2.explore.xdapi.XDPatternTypeENC;
import com.i2.explore.xdapi.XDUser;

public class XDOperationInfoImp extends XDObjectImp implements XDOperationInfo{

	/**
	 * An id of 0 marks a record that has never been committed, so it starts in INSERT;
	 * setEditOperation accepts INSERT for such a record because it rejects only MODIFY and DELETE
	 * there. Any other id keeps the NOOP set by the field initializer.
	 */
	XDOperationInfoImp(XDBaseConnectionImp connection, OperationInfo operationInfo)
											throws XDException {
		super(operationInfo.getId(), connection);
		_operationInfo = operationInfo;
		if (_operationInfo.getId() == 0){
			setEditOperation(XDEditOperationENC.INSERT);
		}
		// The snapshot is a separate record, so setters that change _operationInfo leave it as it
		// was and revertValues can go back to it.
		_origOperationInfo = clone(operationInfo);
	}

	@Override
	public String getName() throws XDException {
		return _operationInfo.getName();
	}

	@Override
	public String getLabel() throws XDException {
		
		// Uses the connection's current locale, so the same record can yield different text on
		// connections with different locales.
		LocaleInfo localeInfo = _connection.getLocaleInfo();
		return _operationInfo.getLabel(localeInfo);
	}

	@Override
	public String getLabel(XDLocaleGroup localeGroup) throws XDException {
		// When the metamodel localizes operation labels, the group's object id is parsed as a long
		// and mapped to a slot in the record's LocaleText. The group's own text is used if that
		// slot exists and is non-null; otherwise the composite slot is read. For example, a
		// position of -1, or a slot that holds null, both fall back to the composite text. Without
		// localization it falls back to getLabel() for the connection's locale.
		MetamodelLocaleMap localeMap = _connection.getAppConnection().getSystemService().getMetamodelLocaleMap();
		if( localeMap != null && localeMap.isLocalized(MetamodelColumnInfo.Type.OPERATION_LABEL)) {
			LocaleText localeText = _operationInfo.getLoczLabel();
			int localeGroupPos = localeMap.getLocaleTextIndex(MetamodelColumnInfo.Type.OPERATION_LABEL, Long.parseLong(localeGroup.getObjectID()));
			String value = null;
			if(localeGroupPos != -1 && null != localeText.getTextByLocalePos(localeGroupPos)) {
				value= localeText.getTextByLocalePos(localeGroupPos);
			}
			else{
				int compositeIdx = localeMap.getCompositeIndex(MetamodelColumnInfo.Type.OPERATION_LABEL);
				value = localeText.getTextByLocalePos(compositeIdx);	
			}
			return value;
				
		}
		else {
				return getLabel();
		}
	}

	@Override
	public String getDescription() throws XDException {

		LocaleInfo localeInfo = _connection.getLocaleInfo();
		return _operationInfo.getDescription(localeInfo);
	}

	@Override
	public String getDescription(XDLocaleGroup localeGroup) throws XDException {
		// Same lookup as getLabel(XDLocaleGroup), except that only a missing position (-1) falls
		// back to the composite slot; a found position is returned even when its text is null.
		MetamodelLocaleMap localeMap = _connection.getAppConnection().getSystemService().getMetamodelLocaleMap();
		if( localeMap != null && localeMap.isLocalized(MetamodelColumnInfo.Type.OPERATION_DESCR)) {
                LocaleText localeText = _operationInfo.getLoczDescr();
                int localeGroupPos = localeMap.getLocaleTextIndex(MetamodelColumnInfo.Type.OPERATION_DESCR,Long.parseLong(localeGroup.getObjectID()));
                if(localeGroupPos == -1) {
                    int compositeIdx = localeMap.getCompositeIndex(MetamodelColumnInfo.Type.OPERATION_DESCR);
                    return localeText.getTextByLocalePos(compositeIdx);
                }
                else {
            	    return localeText.getTextByLocalePos(localeGroupPos);
                }
		}
		else {
            return getDescription();
		}
	}
	
	@Override
	public XDOperationTypeENC getType() throws XDException {
		// Returns null when the stored type is null or is neither of the two known strings.
		XDOperationTypeENC retval = null;
		String type = _operationInfo.getType();
		if (type == null){
			return retval;
		}
		// The match ignores case, so "sequence" and "SEQUENCE" both give SEQUENCE.
		if (type.equalsIgnoreCase("Sequence") == true){
			retval = XDOperationTypeENC.SEQUENCE;
		}else if (type.equalsIgnoreCase("Standard") == true){
			retval = XDOperationTypeENC.STANDARD;
		}
	
		return retval;
	}

	@Override
	public boolean isEnableConfirmation() throws XDException {
		// The stored flag is a Boolean that may be unset; this form reports unset as false, while
		// getEnableConfirmation returns the raw value so callers can tell unset from false.
		Boolean b = _operationInfo.isEnableConfig();
		if (b != null){
			return b.booleanValue();
		}
		return false;
	}

	@Override
	public Boolean getEnableConfirmation() throws XDException {
		return _operationInfo.isEnableConfig();
	}

	@Override
	public boolean isPromptForForm() throws XDException {
		// Unset (null) reads as false here; getPromptForForm returns the raw Boolean.
		Boolean b = _operationInfo.isPromptForValues();
		if (b != null){
			return b.booleanValue();
		}
		return false;
	}

	@Override
	public Boolean getPromptForForm() throws XDException {
		return _operationInfo.isPromptForValues();
	}

	@Override
	public boolean isClearSearchValues() throws XDException {
		// Unset (null) reads as false here; getClearSearchValues returns the raw Boolean.
		Boolean b = _operationInfo.isClearSearchValues();
		if (b != null){
			return b.booleanValue();
		}
		return false;
	}

	@Override
	public Boolean getClearSearchValues() throws XDException {
		return _operationInfo.isClearSearchValues();
	}

	@Override
	public XDClass getFormXDClass() throws XDException {
		// A cached class is returned first, so one set through setFormXDClass is never looked up
		// again.
		XDClass retval = _formXDClass;

		if (retval != null){
			return retval;
		}
		long cnfClassId = _operationInfo.getConfigClassID();
		// Id 0 means no class is linked; nothing is cached, so each later call checks the id
		// again.
		if (cnfClassId == 0){
			return(retval);
		}
		try{
			// The class is found in two steps: the table record by id, then the XDClass by that
			// table's label.
			TableInfo ti = _connection.getClassBrowserService().getTableById(cnfClassId);
			retval = _formXDClass = _connection.getXDClassByName(ti.getLabel());
		}catch(XDException e){
			throw ExceptionFactory.convertRemoteException(e);
		}
		
		return retval;
	}

	@Override
	public String getSearchFormName() throws XDException {
		return _operationInfo.getNamedSearchConfig();
	}
	public String getSearchPatternName() throws XDException {
		return _operationInfo.getNamedSearchPattern();
	}

	@Override
	public String getEditFormName() throws XDException {
		return _operationInfo.getNamedEditConfig();
	}

	@Override
	public XDFormDescriptor getSearchXDFormDescriptor() throws XDException {
		XDFormDescriptor retval = _srchRsltFormDesc;
		if (retval != null){
			return retval;
		}
		long cnfId = _operationInfo.getSearchResultConfigID();
		if (cnfId == 0){
			return retval;
		}
		retval = _srchRsltFormDesc = makeFormDescriptor(cnfId, XDFormTypeENC.SEARCH);
		return retval;
	}
	/**
	 * Loads the pattern header by id, resolves its class by the configuration's class label and
	 * the form by configuration name, and caches a SEARCHRESULT descriptor built from them. Id 0
	 * returns null.
	 */
	public XDPatternDescriptor getSearchXDPatternDescriptor() throws XDException {
		XDPatternDescriptor retval = _srchPattDesc;
		if (retval != null){
			return retval;
		}
		long patternId = _operationInfo.getSearchPatternID();
		if (patternId == 0){
			return retval;
		}
		try{
			PatternHeaderInfo patInfo =  _connection.getOrganizerService().getPatternInfo(patternId);
			patInfo.getConfigurationID();
			String patName = patInfo.getPatternName();
			patInfo.getConfigurationClassID();
			String clsName = patInfo.getClassConfigurationLabel();
			String cnfName = patInfo.getConfigurationName();
			XDClass cls = _connection.getXDClassByName(clsName);
			XDForm form = cls.getXDForm(cnfName);
			retval = _srchPattDesc = new XDPatternDescriptor(patName, XDPatternTypeENC.SEARCHRESULT,	form);
		}
		catch(XDException e){
			throw ExceptionFactory.convertRemoteException(e);
		}
		return retval;
	}

	@Override
	public XDFormDescriptor getEditXDFormDescriptor() throws XDException {
		XDFormDescriptor retval = _editFormDesc;
		if (retval != null){
			return retval;
		}
		long cnfId = _operationInfo.getEditConfigID();
		if (cnfId == 0){
			return retval;
		}
		retval = _editFormDesc = makeFormDescriptor(cnfId, XDFormTypeENC.EDIT);
		return retval;
	}

	@Override
	public XDFormDescriptor getPropertiesXDFormDescriptor()	throws XDException {
		XDFormDescriptor retval = _propFormDesc;
		if (retval != null){
			return retval;
		}
		long cnfId = _operationInfo.getPropertyConfigID();
		if (cnfId == 0){
			return retval;
		}
		retval = _propFormDesc = makeFormDescriptor(cnfId, XDFormTypeENC.RESULT);
		return retval;
	}

	@Override
	public XDExportInfo getXDExportInfo() throws XDException {
		XDExportInfo retval = _exportInfo;
		if (retval != null){
			return retval;
		}
		long exportInfoId = _operationInfo.getExportID();
		try{
			if (exportInfoId == 0){
				retval = _exportInfo = new XDExportInfoImp(_connection, new ExportInfo(0));
			}else{
				ExportInfo expItem = _connection.getOrganizerService().getExportInfo(exportInfoId);
				retval = _exportInfo = new XDExportInfoImp(_connection, expItem);
				
			}
		}catch(XDException e){
			throw ExceptionFactory.convertRemoteException(e);
		}
		return retval;
	}

	@Override
	public XDCommandInfo getWindowsXDCommandInfo() throws XDException {
		XDCommandInfo retval = _winCmdInfo;
		if (retval != null){
			return retval;
		}
		long infoId = _operationInfo.getWindowsToolCommandID();
		try{
			if (infoId == 0){
				retval = _winCmdInfo = new XDCommandInfoImp(_connection, new CommandInfo(0));
			}else{
				CommandInfo cmdItem = _connection.getOrganizerService().getCommandInfo(infoId);
				retval = _winCmdInfo = new XDCommandInfoImp(_connection, cmdItem);
				
			}
		}catch(XDException e){
			throw ExceptionFactory.convertRemoteException(e);
		}
		return retval;
	}

	@Override
	public XDCommandInfo getUnixXDCommandInfo() throws XDException {
		XDCommandInfo retval = _unixCmdInfo;
		if (retval != null){
			return retval;
		}
		long infoId = _operationInfo.getUnixToolCommandID();
		try{
			if (infoId == 0){
				retval = _unixCmdInfo = new XDCommandInfoImp(_connection, new CommandInfo(0));
			}else{
				CommandInfo cmdItem = _connection.getOrganizerService().getCommandInfo(infoId);
				retval = _unixCmdInfo = new XDCommandInfoImp(_connection, cmdItem);
				
			}
		}catch(XDException e){
			throw ExceptionFactory.convertRemoteException(e);
		}
		return retval;
	}

	@Override
	public XDFormDescriptor getListViewerXDFormDescriptor() throws XDException {
		XDFormDescriptor retval = _listViewerFormDesc;
		if (retval != null){
			return retval;
		}
		long cnfId = _operationInfo.getListViewerConfigID();
		if (cnfId == 0){
			return retval;
		}
		retval = _listViewerFormDesc = makeFormDescriptor(cnfId, XDFormTypeENC.SEARCH);
		return retval;
	}

	@Override
	public String getListViewerFormName() throws XDException {
		return _operationInfo.getNamedListViewerConfig();
	}

	/**
	 * Sets the plain label. Edit state changes only from NOOP, so a pending INSERT, DELETE or
	 * INSERTORMODIFY is kept; every setter below follows this rule.
	 */
	@Override
	public void setLabel(String label) throws XDException {
		_operationInfo.setOperLabel(label);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	@Override
	public void setLabel(XDLocaleGroup localeGroup, String label) throws XDException {
		// Without localized text for the record, the value goes to the plain label instead.
		LocaleText localeText = _operationInfo.getLoczLabel();
		if(localeText == null) {
		    setLabel(label);
		    return;
		}
		LocaleInfo localeInfo = _connection.getLocaleInfo();
		LocaleInfo.MetamodelMap map = localeInfo.getMetamodelMapping();
		if( map == null) {
		    setLabel(label);
		}
		int localeGroupPos;
		MetamodelLocaleMap localeMap = _connection.getAppConnection().getSystemService().getMetamodelLocaleMap();
		// Maps the group's object id to its slot; at -1 no localized text changes, yet the record
		// is still marked modified below.
		localeGroupPos = localeMap.getLocaleTextIndex(MetamodelColumnInfo.Type.OPERATION_LABEL, Long.parseLong(localeGroup.getObjectID()));
		if(localeGroupPos != -1) {
			localeText.setTextByLocalePos(localeGroupPos, label);
		}
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setName(String name) throws XDException {
		_operationInfo.setName(name);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setDescription(String description) throws XDException {
		_operationInfo.setDescription(description);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	@Override
	public void setDescription(XDLocaleGroup localeGroup, String description) throws XDException {
		// Description counterpart of setLabel(XDLocaleGroup, String), using the OPERATION_DESCR
		// column type.
		LocaleText localeText = _operationInfo.getLoczDescr();
		if(localeText == null) {
		    setDescription(description);
		    return;
		}
		LocaleInfo localeInfo = _connection.getLocaleInfo();
		LocaleInfo.MetamodelMap map = localeInfo.getMetamodelMapping();
		if( map == null) {
		    setDescription(description);
		}
		int localeGroupPos;
		MetamodelLocaleMap localeMap = _connection.getAppConnection().getSystemService().getMetamodelLocaleMap();
		// At -1 the group has no slot and the localized description is left unchanged.
		localeGroupPos = localeMap.getLocaleTextIndex(MetamodelColumnInfo.Type.OPERATION_DESCR, Long.parseLong(localeGroup.getObjectID()));
		if(localeGroupPos != -1) {
			localeText.setTextByLocalePos(localeGroupPos, description);
		}
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	@Override
	public void setType(XDOperationTypeENC type) throws XDException {

		// Any value other than the two known types, null included, stores a null type, which
		// getType then reports as null.
		String szType = null;
		if (type == XDOperationTypeENC.SEQUENCE){
			szType = "Sequence";
		}else if (type == XDOperationTypeENC.STANDARD){
			szType = "Standard";
		}
		_operationInfo.setType(szType);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setEnableConfirmation(boolean enableConfirmation)throws XDException {
		// Boxes the primitive, so the flag is never left unset by this overload.
		_operationInfo.setEnableConfig(new Boolean(enableConfirmation));
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}

	}

	@Override
	public void setEnableConfirmation(Boolean enableConfirmation)
			throws XDException {
		// Accepts null, which clears the flag so that isEnableConfirmation reads false and
		// getEnableConfirmation reads null.
		_operationInfo.setEnableConfig(enableConfirmation);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
		
	}

	@Override
	public void setPromptForForm(boolean prompt) throws XDException {
		// Boxes the primitive; the Boolean overload below may store null instead.
		_operationInfo.setPromptForValues(new Boolean(prompt));
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setPromptForForm(Boolean prompt) throws XDException {
		_operationInfo.setPromptForValues(prompt);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
		
	}

	@Override
	public void setClearSearchValues(boolean clear) throws XDException {
		// Boxes the primitive; the Boolean overload below may store null instead.
		_operationInfo.setClearSearchValues(new Boolean(clear));
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
		
	}

	@Override
	public void setClearSearchValues(Boolean clear) throws XDException {
		_operationInfo.setClearSearchValues(clear);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
		
	}

	@Override
	public void setFormXDClass(XDClass XDclass) throws XDException {
		// Stores id 0 when the class is null or has no object id yet; the object itself is cached
		// either way, so getFormXDClass returns it without a lookup.
		long id = 0;
		if ((XDclass != null) && (XDclass.getObjectID() != null)){
			id = Long.parseLong(XDclass.getObjectID());
		}

		_operationInfo.setConfigClassID(id);
		_formXDClass = XDclass;
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setSearchFormName(String name) throws XDException {
		_operationInfo.setNamedSearchConfig(name);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	@Override
	public void setSearchPatternName(String name) throws XDException {
		_operationInfo.setNamedSearchPattern(name);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}


	@Override
	public void setEditFormName(String name) throws XDException {
		_operationInfo.setNamedEditConfig(name);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setSearchXDFormDescriptor(XDFormDescriptor formDescriptor)
			throws XDException {
		// A null descriptor stores id 0 and clears the cache, so getSearchXDFormDescriptor then
		// returns null.
		long id = 0;
		if (formDescriptor != null){
			id = formDescriptor.getID();
		}
		_operationInfo.setSearchResultConfigID(id);
		_srchRsltFormDesc = formDescriptor;
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	
	}

	@Override
	public void setSearchXDPatternDescriptor(XDPatternDescriptor patternDescriptor) throws XDException {
		// The descriptor carries no pattern id, so the id is found with a query on the default
		// form of S_STH_CLASS: template name equals the descriptor label, configuration name
		// equals the form name, configuration type is "V", and the configuration's class label
		// equals the owning class name. A null descriptor stores id 0.
		long id = 0;
		
		if (patternDescriptor != null){
			XDClass cls = _connection.getXDClassByDBName("S_STH_CLASS");
			XDForm form = cls.getDefaultXDForm();
			XDFormProperty patName = form.getXDFormPropertyByDBName("S_STH_TEMPLATE_NAME");
			patName.setStringValue(patternDescriptor.getLabel());
			XDFormProperty cnfProp = form.getXDFormPropertyByDBName("S_STH_CNF_ID");
			// Criteria on the referenced configuration are set through the primary-key properties
			// of the S_STH_CNF_ID property, and the class label one level deeper through
			// S_CNF_CLS_ID.
			XDFormProperty cnfName = (XDFormProperty)cnfProp.getPrimaryKeyByDBName("S_CNF_NAME");
			cnfName.setStringValue(patternDescriptor.getXDForm().getName());
			XDFormProperty cnfType = (XDFormProperty)cnfProp.getPrimaryKeyByDBName("S_CNF_TYPE");
			cnfType.setStringValue("V");
			XDFormProperty cnfClsProp = (XDFormProperty)cnfProp.getPrimaryKeyByDBName("S_CNF_CLS_ID");
			XDFormProperty cnfClsLabel = (XDFormProperty)cnfClsProp.getPrimaryKeyByDBName("S_CLS_LABEL");
			cnfClsLabel.setStringValue(patternDescriptor.getXDForm().getOwningXDClass().getName());

			XDItemSet itemset=form.getXDItemSet();
			// The query must run before any item can be read; the first returned item supplies the
			// pattern id.
			itemset.executeQuery();
			XDItem item=itemset.getXDItem(0);
			id = Long.parseLong(item.getObjectID());
			_srchPattDesc = patternDescriptor;
		}
		_operationInfo.setSearchPatternID(id);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}

	
	}

	@Override
	public void setEditXDFormDescriptor(XDFormDescriptor formDescriptor)
			throws XDException {
		long id = 0;
		// Null stores id 0 and clears the cached edit descriptor.
		if (formDescriptor != null){
			id = formDescriptor.getID();
		}
		_operationInfo.setEditConfigID(id);
		_editFormDesc = formDescriptor;
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setPropertiesXDFormDescriptor(XDFormDescriptor formDescriptor)
			throws XDException {
		long id = 0;
		// Null stores id 0 and clears the cached properties descriptor.
		if (formDescriptor != null){
			id = formDescriptor.getID();
		}
		_operationInfo.setPropertyConfigID(id);
		_propFormDesc = formDescriptor;
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setXDExportInfo(XDExportInfo export) throws XDException {
		// The cast means only XDExportInfoImp instances are accepted; anything else raises
		// ClassCastException. The id comes from the wrapped ExportInfo, so an unsaved export gives
		// 0 until executeEdit links it again.
		long id = 0;
		if (export != null){
			id = ((XDExportInfoImp)export).getExportInfo().getId();
		}
		_operationInfo.setExportID(id);
		_exportInfo = (XDExportInfoImp) export;
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setWindowsXDCommandInfo(XDCommandInfo cmd) throws XDException {
		// Casts to XDCommandInfoImp like setXDExportInfo; null stores id 0 and clears the cache.
		long id = 0;
		if (cmd != null){
			id = ((XDCommandInfoImp)cmd).getCommandInfo().getId();
		}
		_operationInfo.setWindowsToolCommandID(id);
		_winCmdInfo = (XDCommandInfoImp) cmd;
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setUnixXDCommandInfo(XDCommandInfo cmd) throws XDException {
		// Unix counterpart of setWindowsXDCommandInfo.
		long id = 0;
		if (cmd != null){
			id = ((XDCommandInfoImp)cmd).getCommandInfo().getId();
		}
		_operationInfo.setUnixToolCommandID(id);
		_unixCmdInfo = (XDCommandInfoImp) cmd;
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setListViewerXDFormDescriptor(XDFormDescriptor formDescriptor)
			throws XDException {
		long id = 0;
		// Null stores id 0 and clears the cached list-viewer descriptor.
		if (formDescriptor != null){
			id = formDescriptor.getID();
		}
		_operationInfo.setListViewerConfigID(id);
		_listViewerFormDesc = formDescriptor;
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setListViewerFormName(String name) throws XDException {
		_operationInfo.setNamedListViewerConfig(name);
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	@Override
	public void setEditOperation(XDEditOperationENC oper) throws XDException {
		// A record with id 0 does not exist yet, so it cannot be modified or deleted; INSERT and
		// INSERTORMODIFY remain allowed.
		if (_operationInfo.getId() == 0){
			if ((oper == XDEditOperationENC.MODIFY) || (oper == XDEditOperationENC.DELETE)){
				throw new XDException("Invalid edit operation");
			}
		}
		// MOVE is rejected for every record.
		if (oper == XDEditOperationENC.MOVE){
			throw new XDException("Invalid edit operation");
		}
		_editOperation = oper;
	}

	@Override
	public XDEditOperationENC getEditOperation() throws XDException {
		return _editOperation;
	}

	@Override
	public boolean executeEdit() throws XDException {
		// Status and error are reset first, so after a NOOP call getEditStatus reads UNSET and
		// getEditMessage reads null.
		_editException = null;
		_editStatus = XDEditStatusENC.UNSET;
		int editOp=0;

		// commit codes: 1 insert, 2 modify, 3 insert or modify, 4 delete
		if (_editOperation == XDEditOperationENC.NOOP){
			return true;
		}else if (_editOperation == XDEditOperationENC.INSERT){
			editOp = 1;
		}else if (_editOperation == XDEditOperationENC.DELETE){
			editOp = 4;
		}else if (_editOperation == XDEditOperationENC.MODIFY){
			editOp = 2;
		}else if (_editOperation == XDEditOperationENC.INSERTORMODIFY){
			editOp = 3;
		}else{
			// This throw is outside the try below, so it reaches the caller instead of setting
			// FAILED.
			throw new XDException("Not implemented");
		}
		// The connection is flagged before any commit, so it stays flagged even if the commit
		// later fails.
		_connection.setHasBeenEdited();
		try{
			// Children are committed before the record so that the record stores their final ids.
			// A failed or cancelled child rethrows its own exception, which the catch below turns
			// into FAILED for this operation, and the record is then not committed. A deleted
			// child leaves id 0.
			if (_exportInfo != null){
				if (_exportInfo.getEditOperation() != XDEditOperationENC.NOOP){
					_exportInfo.executeEdit();
					if ((_exportInfo.getEditStatus() == XDEditStatusENC.FAILED) ||
						(_exportInfo.getEditStatus() == XDEditStatusENC.CANCELLED)){
						throw _exportInfo.getEditXDException();
					}
					if (_exportInfo.getEditStatus() == XDEditStatusENC.DELETED){
						_operationInfo.setExportID(0);
					}else{
						_operationInfo.setExportID(Long.parseLong(_exportInfo.getObjectID()));
					}
				}else if (_exportInfo.getObjectID() != null){
					// A child with nothing to commit, such as one attached through a setter, is
					// linked by its current object id, or by 0 when it has none.
					_operationInfo.setExportID(Long.parseLong(_exportInfo.getObjectID()));
				}else{
					_operationInfo.setExportID(0);
				}
			}
			// Same child handling as the export, for the Windows tool command.
			if (_winCmdInfo != null){
				if (_winCmdInfo.getEditOperation() != XDEditOperationENC.NOOP){
					_winCmdInfo.executeEdit();
					if ((_winCmdInfo.getEditStatus() == XDEditStatusENC.FAILED) ||
						(_winCmdInfo.getEditStatus() == XDEditStatusENC.CANCELLED)){
						throw _winCmdInfo.getEditXDException();
					}
					if (_winCmdInfo.getEditStatus() == XDEditStatusENC.DELETED){
						_operationInfo.setWindowsToolCommandID(0);
					}else{
						_operationInfo.setWindowsToolCommandID(Long.parseLong(_winCmdInfo.getObjectID()));
					}
				}else if (_winCmdInfo.getObjectID() != null){
					_operationInfo.setWindowsToolCommandID(Long.parseLong(_winCmdInfo.getObjectID()));
				}else{
					_operationInfo.setWindowsToolCommandID(0);
				}
			}
			// Same child handling again, for the Unix tool command.
			if (_unixCmdInfo != null){
				if (_unixCmdInfo.getEditOperation() != XDEditOperationENC.NOOP){
					_unixCmdInfo.executeEdit();
					if ((_unixCmdInfo.getEditStatus() == XDEditStatusENC.FAILED) ||
							(_unixCmdInfo.getEditStatus() == XDEditStatusENC.CANCELLED)){
							throw _unixCmdInfo.getEditXDException();
						}
					if (_unixCmdInfo.getEditStatus() == XDEditStatusENC.DELETED){
						_operationInfo.setUnixToolCommandID(0);
					}else{
						_operationInfo.setUnixToolCommandID(Long.parseLong(_unixCmdInfo.getObjectID()));
					}
				}else if (_unixCmdInfo.getObjectID() != null){
					_operationInfo.setUnixToolCommandID(Long.parseLong(_unixCmdInfo.getObjectID()));
				}else{
					_operationInfo.setUnixToolCommandID(0);
				}
			}
			// The service returns the stored record, which replaces the local one. After an insert
			// its id is the newly assigned one, so the object id is updated from it.
			_operationInfo = _connection.getOrganizerService().commitOperationInfoToDB(_operationInfo, editOp);
			setObjectID(Long.toString(_operationInfo.getId()));
			// status codes: 1 inserted, 2 modified, 3 deleted, 0 no change
			if (_operationInfo.getStatus() == 1){
				_editStatus = XDEditStatusENC.INSERTED;
			}else if (_operationInfo.getStatus() == 3){
				_editStatus = XDEditStatusENC.DELETED;
			}else if (_operationInfo.getStatus() == 2){
				_editStatus = XDEditStatusENC.MODIFIED;
			}
			// Status 0 resets the record's marker; a returned status other than 1, 2 or 3 leaves
			// the edit status UNSET. clearModifications then snapshots the committed record and
			// drops every cache, so getters load children again by the new ids.
			_operationInfo.setStatus(0);
			clearModifications();
			return true;
		}catch(XDException e){
			// Failure is reported by returning false, not by throwing; the wrapped exception,
			// prefixed with "executeEdit:", is kept for getEditMessage and getEditXDException.
			_editStatus = XDEditStatusENC.FAILED;
			_editException = ExceptionFactory.convertRemoteException("executeEdit:", e);
		}
		return false;
	}

	@Override
	public XDEditStatusENC getEditStatus() throws XDException {
		return _editStatus;
	}

	@Override
	public String getEditMessage() throws XDException {
		// Null when the last executeEdit did not fail.
		if (_editException != null){
			return _editException.getLocalizedMessage();
		}
		return null;
	}

	@Override
	public XDException getEditXDException() throws XDException {
		return _editException;
	}

	@Override
	public void revertValues() throws XDException {
		// A copy of the snapshot is restored so that later edits cannot alter the snapshot.
		// clearModifications then sets NOOP, even for a record with id 0 that started in INSERT,
		// and drops the caches so getters resolve from the restored ids.
		_operationInfo = clone(_origOperationInfo);
		clearModifications();
	}
	/**
	 * Returns the live record, not a copy, so changes made through it bypass the edit-state
	 * tracking.
	 */
	OperationInfo getOperationInfo() throws XDException {
		return _operationInfo;
	}

	/**
	 * Called after a successful commit and after a revert. Cached objects that differ from the
	 * stored ids would otherwise go on being returned by the getters.
	 */
	private void clearModifications() throws XDException{
		_winCmdInfo = null;
		_unixCmdInfo = null;
		_exportInfo = null;
		_formXDClass = null;
		_srchRsltFormDesc = null;
		_editFormDesc = null;
		_propFormDesc = null;
		_listViewerFormDesc = null;
		_srchPattDesc = null;
		_editOperation = XDEditOperationENC.NOOP;
		_origOperationInfo = clone(_operationInfo);
	}
	/**
	 * Copies the scalar fields and linked ids into a new record with the same id; the localized
	 * label and description texts are shared with the original, not copied.
	 */
	private OperationInfo clone(OperationInfo operInfo){
	
		OperationInfo info = new OperationInfo(operInfo.getId());
		info.setName(operInfo.getName());
		info.setOperLabel(operInfo.getOperLabel());
		info.setLoczLabel(operInfo.getLoczLabel());
		info.setLoczDescr(operInfo.getLoczDescr());
		info.setDescription(operInfo.getDescription());
		info.setType(operInfo.getType());
		info.setEnableConfig(operInfo.isEnableConfig());
		info.setNamedSearchConfig(operInfo.getNamedSearchConfig());
		info.setNamedSearchPattern(operInfo.getNamedSearchPattern());
		info.setNamedEditConfig(operInfo.getNamedEditConfig());
		info.setPromptForValues(operInfo.isPromptForValues());
		info.setClearSearchValues(operInfo.isClearSearchValues());
		info.setConfigClassID(operInfo.getConfigClassID());
		info.setSearchResultConfigID(operInfo.getSearchResultConfigID());
		info.setSearchPatternID(operInfo.getSearchPatternID());
		info.setEditConfigID(operInfo.getEditConfigID());
		info.setPropertyConfigID(operInfo.getPropertyConfigID());
		info.setExportID(operInfo.getExportID());
		info.setWindowsToolCommandID(operInfo.getWindowsToolCommandID());
		info.setUnixToolCommandID(operInfo.getUnixToolCommandID());
		info.setListViewerConfigID(operInfo.getListViewerConfigID());
		info.setNamedListViewerConfig(operInfo.getNamedListViewerConfig());
		return info;
	}
	/**
	 * Loads the configuration by id and returns null if none exists; callers then cache null,
	 * which leaves the next call free to query again. The class comes from the configuration's
	 * owner table name, and the preferred user and group are looked up only when their ids are
	 * non-zero.
	 */
	private XDFormDescriptor makeFormDescriptor(long cnfId, XDFormTypeENC formType) throws XDException{
		try{
			TableView cnfInfo = _connection.getOrganizerService().getConfigurationInfo(cnfId);
			if (cnfInfo == null){
				return null;
			}
			String clsDbName = cnfInfo.getOwnerTableName();
			String cnfName = cnfInfo.getViewName();
			String cnfLabel = cnfInfo.getViewLabel(_connection.getLocaleInfo());
			boolean isMultiClass = cnfInfo.isCompound();
			XDClass cls = _connection.getXDClassByDBName(clsDbName);
			XDUser prefUser = null;
			if (cnfInfo.getPreferredUserId() != 0){
				UserInfo userInfo = _connection.getUserService().getUserInfo(cnfInfo.getPreferredUserId());
				prefUser = new XDUserImp(_connection, userInfo);
			}
			XDGroup prefGroup = null;
			if (cnfInfo.getPreferredGroupId() != 0){
				UserGroupInfo userGroupInfo = _connection.getUserService().getGroup(cnfInfo.getPreferredGroupId());
				prefGroup = new XDGroupImp(_connection, userGroupInfo);
			}
			// The resolved class fills both the class and the browse-class fields, all visibility
			// and search flags are false, and the multi-class flag comes from whether the
			// configuration is compound.
			XDFormDescriptor retval = new XDFormDescriptor(cnfName, 
					cnfLabel,
					formType,
					cls.getLabel(),		//class label
					cls.getDBName(),	//class db name
					cls.getLabel(),		//browse class label
					cls.getDBName(),	//browse class db name
					false,				//sysdata visible
					false,				//recycle bin visible
					false,				//private visible
					false,				//name in form visible
					false,				//max search returns enabled
					isMultiClass,		//multi-class enabled
					cnfId,				//configuration ID
					false,				//system default configuration flag
					prefUser,			//preferred user
					prefGroup);			//preferred group
			return retval;
		}catch(XDException e){
			throw ExceptionFactory.convertRemoteException(e);
		}
	}

	/**
	 * NOOP means nothing to commit; setters move it to MODIFY only from NOOP, and executeEdit and
	 * revertValues return it to NOOP.
	 */
	private XDEditOperationENC _editOperation = XDEditOperationENC.NOOP;
	private XDException		_editException = null;
	private XDEditStatusENC _editStatus = XDEditStatusENC.UNSET;
	/**
	 * The live record that getters read and setters change; the snapshot below holds the last
	 * committed or constructed state.
	 */
	private OperationInfo 	_operationInfo = null;
	private OperationInfo	_origOperationInfo = null;
	/**
	 * Lazily filled caches of linked objects; null means not yet loaded or cleared by
	 * clearModifications, and in that case the getter resolves again from the id.
	 */
	private XDCommandInfoImp	_winCmdInfo = null;
	private XDCommandInfoImp	_unixCmdInfo = null;
	private XDExportInfoImp	_exportInfo = null;
	private XDClass			_formXDClass = null;
	private XDFormDescriptor 	_srchRsltFormDesc = null;
	private XDFormDescriptor 	_editFormDesc = null;
	private XDFormDescriptor 	_propFormDesc = null;
	private XDFormDescriptor 	_listViewerFormDesc = null;
	private XDPatternDescriptor _srchPattDesc = null;
}
