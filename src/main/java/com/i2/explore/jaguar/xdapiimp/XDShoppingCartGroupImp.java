/*
 * Adapts a ShoppingCartGroup record to the XDShoppingCartGroup API, resolving its catalog class,
 * catalog search form and supplier pointer property through services reached from the shared
 * connection. The form descriptor and supplier property are built on first request and kept in
 * fields for later calls. getViewInfo, by contrast, asks the shopping cart service for a fresh
 * ViewInfo each time. The cart classes in this package use getGroup and getViewInfo to build
 * per-group item sets and to save items group by group.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.ShoppingCartGroup;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormDescriptor;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDShoppingCartGroup;
import com.i2.explore.xdapi.XDUser;

public class XDShoppingCartGroupImp extends XDObjectImp implements XDShoppingCartGroup {
    
    XDShoppingCartGroupImp(XDBaseConnectionImp connection, ShoppingCartGroup group) {
        // The group record's id becomes this object's id in XDObjectImp.
        super(group.getId(), connection);
        _scGroup = group;
    }
    
    public int getIndex() throws XDException {
        return _scGroup.getTypeIndex();
    }
    
    public XDClass getCatalogXDClass() throws XDException {
        String szClass = _scGroup.getCatelogClass();
        // The group stores the catalog class by its database name, so it is resolved with
        // getXDClassByDBName.
        return _connection.getXDClassByDBName(szClass);
    }
    
    public XDFormDescriptor getCatalogXDFormDescriptor() throws XDException {
        // Once built, the descriptor is returned as-is, so later configuration changes on the
        // server are not seen by this object.
        if (_formDesc != null)
            return _formDesc;
        // The group's configuration id selects a TableView. Its owner table gives the class, its
        // view name and locale label give the form name and label, and its compound flag marks the
        // form as multi-class.
        long cnfId = _scGroup.getSCConfigId();
        TableView cnfInfo = _connection.getOrganizerService().getConfigurationInfo(cnfId);
        String clsDbName = cnfInfo.getOwnerTableName();
        String cnfName = cnfInfo.getViewName();
        String cnfLabel = cnfInfo.getViewLabel(_connection.getLocaleInfo());
        boolean isMultiClass = cnfInfo.isCompound();
        
        XDClass xdCls = _connection.getXDClassByDBName(clsDbName);
        
        XDUser prefUser = null;
        // A preferred user id of 0 means none, leaving prefUser null; the same rule holds for the
        // group id below.
        if (cnfInfo.getPreferredUserId() != 0) {
            UserInfo userInfo = _connection.getUserService().getUserInfo(cnfInfo.getPreferredUserId());
            prefUser = new XDUserImp(_connection, userInfo);
        }
        
        XDGroup prefGroup = null;
        if (cnfInfo.getPreferredGroupId() != 0) {
            UserGroupInfo userGroupInfo = _connection.getUserService().getGroup(cnfInfo.getPreferredGroupId());
            prefGroup = new XDGroupImp(_connection, userGroupInfo);
        }
        
        // The descriptor is typed SEARCH and passes the class label and database name twice, in
        // both the class and the second class position.
        _formDesc = new XDFormDescriptor(cnfName, cnfLabel, XDFormTypeENC.SEARCH, xdCls.getLabel(),
                xdCls.getDBName(), xdCls.getLabel(), xdCls.getDBName(), false, false, false, false, false,
                isMultiClass, cnfId, false, prefUser, prefGroup);
        return _formDesc;
    }
    
    public XDProperty getSupplierXDProperty() throws XDException {
        String pointerName = _scGroup.getPointerName();
        // A group without a pointer name returns null before the cache is checked, so no form is
        // ever built for it.
        if (pointerName == null)
            return null;
        if (_suppProp != null)
            return _suppProp;
        
        String szOwnerTable = _scGroup.getPointerOwnerClassLabel();
        // Unlike the catalog class, the pointer's owner is stored by label and looked up with
        // getXDClassByName.
        XDClass ownerClass = _connection.getXDClassByName(szOwnerTable);
        // The owner's database name is passed as both table arguments, with the "DEFAULT" view.
        // The resulting field tree feeds a RESULT form, from which the property matching the
        // pointer's database name is taken.
        LinkField baseField = _connection.getQueryService().getQueryFieldTree(
                ownerClass.getDBName(),
                ownerClass.getDBName(),
                "DEFAULT",
                _connection._formOptions);
        XDFormImp form = new XDFormImp(_connection, baseField, XDFormTypeENC.RESULT, _connection._formOptions);
        _suppProp = (XDPropertyImp) form.getXDFormPropertyByDBName(pointerName);
        
        return _suppProp;
    }
    
    public String getLabel() throws XDException {
        return _scGroup.getTypeName();
    }
    
    ShoppingCartGroup getGroup()
    {
        return _scGroup;
    }
    
    ViewInfo getViewInfo() throws XDException
    {
        // Not cached: each call queries the service and overwrites _viewInfo. The cart classes
        // call clearSearchValues on the returned object before using it.
        _viewInfo =  _connection.getShoppingCartService().getShoppingCartViewInfo(_scGroup);
        return _viewInfo;
    }
    
    
    ShoppingCartGroup _scGroup = null;
    ViewInfo _viewInfo = null;
    XDFormDescriptor _formDesc = null;
    XDPropertyImp _suppProp = null;
}
