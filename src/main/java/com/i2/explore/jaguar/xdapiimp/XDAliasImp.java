/*
 * Read-only XDAlias over an AliasVariableInfo record, whose id becomes the object id; name, value
 * and string form are read straight from that record.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.AliasVariableInfo;
import com.i2.explore.xdapi.XDAlias;

public class XDAliasImp extends XDObjectImp implements XDAlias {
	private AliasVariableInfo _aliasInfo;

	XDAliasImp(XDBaseConnectionImp connection, AliasVariableInfo aliasInfo) {
		super(aliasInfo._id, connection);
		_aliasInfo = aliasInfo;
	}

	public String getName() throws com.i2.explore.xdapi.XDException {
		return _aliasInfo._name;
	}

	public String getValue() {
		return _aliasInfo._value;
	}

	public String toString() {
		return _aliasInfo.toString();
	}

}
