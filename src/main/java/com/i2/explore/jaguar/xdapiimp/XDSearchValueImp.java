package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.lep.ExpParser;
import com.i2.explore.util.Constants;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDSearchValue;
import com.i2.explore.xdapi.XDUOM;

/**
 * Holds one search value and whether it is already canonical. Each getter converts on demand
 * through the connection's expression parser, and nothing is cached.
 */
public class XDSearchValueImp implements XDSearchValue {

    //---------------------------------------------------------------------------
    // Contructor (for internal use)
    //---------------------------------------------------------------------------
    public XDSearchValueImp(XDBaseConnectionImp connection, boolean isCanonical, 
		     String value, XDUOM queryXDUOM, XDDataTypeENC dataType) {
	// No copies or null checks are made. The connection is used only when a conversion is needed.
	_connection = connection;
	_isCanonical = isCanonical;
	_value = value;
	_queryXDUOM = queryXDUOM;
	_dataType = dataType;
    }

    //---------------------------------------------------------------------------
    // Public Methods
    //---------------------------------------------------------------------------

    /**
     * Returns the value as entered in a canonical format
     *
     * @exception XDException For remote exceptions
     */
    public String getCanonicalStringValue()
	throws XDException {
	// A canonical value is returned as given; any other value is parsed again on every call.
	String retval = _value;

	// Convert the expression to a canonical expression, regardless of 
	// whether the value is locale independent
	if (!_isCanonical) {
	    ExpParser parser = _connection.getExpressionParser();
	    retval = parser.getCanonicalExpression(_value, _dataType, _value);
	}
	
	return retval;
    }

    /**
     * Returns the value in the local format
     *
     * @exception XDException For remote exceptions
     */
    public String getStringValue()
	throws XDException {
	// Only a canonical value is converted. A value not flagged canonical is taken as already local
	// and returned unchanged.
	String retval = _value;

	// Get the localized expression, regardless of whether the expression is
	// entered in a localized format (if it's entered in a non-localized
	// format (for example with English values), the localized version would
	// likely have the same values).
	if (_isCanonical) {
	    ExpParser parser = _connection.getExpressionParser();
	    retval = parser.getLocalizedExpression(_value, _dataType, _value);
	}
	
	return retval;
    }

    /**
     * Returns the default unit of measure associated with the field
     *
     * @exception XDException For remote exceptions
     */
    public XDUOM getXDUOM()
	throws XDException {
	return _queryXDUOM;
    }

    /**
     * Returns the data type of the search value
     *
     * @exception XDException For remote exceptions
     */
    public XDDataTypeENC getDataType()
	throws XDException {
	return _dataType;
    }

    //---------------------------------------------------------------------------
    // Package Protected Methods
    //---------------------------------------------------------------------------
    protected boolean isCanonical() {
	return _isCanonical;
    }

    //---------------------------------------------------------------------------
    // Overridden Methods
    //---------------------------------------------------------------------------
    public String toString() {
	StringBuffer buf = new StringBuffer();
	String nl = Constants.NEWLINE;

	buf.append("XDSearchValue { " + nl);
	// isCanonical, queryXDUOM and dataType share one line, because only dataType is followed by a
	// newline.
	buf.append("\tisCanonical: " + _isCanonical);
	buf.append("\tqueryXDUOM: " + _queryXDUOM);
	buf.append("\tdataType: " + _dataType + nl);
	buf.append("\tvalue: " + _value + " }" + nl);

	return buf.toString();
    }

    //---------------------------------------------------------------------------
    // Instance Variables
    //---------------------------------------------------------------------------
    protected XDBaseConnectionImp _connection= null;
    boolean _isCanonical = false;
    String _value = null;
    XDUOM _queryXDUOM = null;
    XDDataTypeENC _dataType = null;

}
