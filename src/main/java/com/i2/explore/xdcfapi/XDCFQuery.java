package com.i2.explore.xdcfapi;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDProperty;

/**
 * The Java counterpart to the IXDCFQuery mixin. See {@link XDCFQueryMetamodel} for additional information.
 * 
 */
public interface XDCFQuery extends XDCFBase {
    /**
     * A callback for the "Select Matching" step of a query against a property.
     * 
     * @param connection
     *            the connection that owns the query. Must not be null.
     * @param property
     *            the property mutated
     * @param form
     *            the form containing edits (what the user has typed so far) common to all fields (properties
     *            and conditions) on the query. Must not be null, but note that it may not have a type.
     * @return a list containing the valid values to use when the value for the property is changed. May be
     *         null if there are no possible values.
     * @throws XDException
     *             if an error occurs
     */
    XDItem computeQueryValidValues(XDCFConnection connection, XDProperty property, XDForm form)
            throws XDException;

    /**
     * A callback for the "Select Matching" step of an edit against a property.
     * 
     * @param connection
     *            the connection that owns the edit. Must not be null.
     * @param property
     *            the property mutated
     * @param item
     *            the item containing edits (what the user has typed so far) common to all fields (properties
     *            and conditions) on the edit. Must not be null.
     * @return a list containing the valid values to use when the value for the property is changed. May be
     *         null if there are no possible values.
     * @throws XDException
     *             if an error occurs
     */
    XDItem computeEditValidValues(XDCFConnection connection, XDProperty property, XDItem item)
            throws XDException;

}
