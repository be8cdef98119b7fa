package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.lep.ExpParser;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDLEPException;
import com.i2.explore.xdapi.XDQueryValidationStatus;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A utility class for verifying that a query is valid.
 * 
 *@see XDQueryValidationStatus
 *@see XDForm
 *@see XDFormProperty
 *@see XDLEPException
 * 
 */
public class XDQueryValidationStatusImp implements XDQueryValidationStatus
{
    /**
     * Default constructor for this class.
     * 
     */
    XDQueryValidationStatusImp ()
    {
        // Only invalid properties are stored, mapped to their parse exception. A property with no
        // entry counts as valid, including one that was never checked.
        _validationStatus = new Hashtable();
        _forms = new Vector();
    }

    /**
     * Returns true iff the query/pattern is valid for the forms represented by
     * the validation status, or false if the forms is invalid. A form is
     * invalid if at least one of its form properties is invalid.
     */
    public boolean isXDFormValid()
        throws XDException
    {
        // With no forms recorded this returns true. Otherwise it stops at the first invalid
        // property found.
        Enumeration formEnum = _forms.elements();
        while ( formEnum.hasMoreElements() )
        {
            XDForm form = (XDForm)formEnum.nextElement();
            XDFormProperty[] formProps = form.getXDFormProperties();
            for ( int i = 0; i < formProps.length; i++ )
            {
                if ( !isXDFormPropertyValid( formProps[i] ) )
                    return false;
            }
        }

        return true;
    }

    /**
     * Returns true iff the property exists and the query/pattern for the
     * property is valid, or false otherwise.
     * 
     */
    public boolean isXDFormPropertyValid( XDFormProperty prop )
        throws XDException
    {
        verifyXDFormProperty( prop );
        // A missing key means valid, so this depends on XDFormProperty equals and hashCode
        // matching the instance used when the property was recorded.
        boolean status = !( _validationStatus.containsKey( prop ) );
        return status;
    }

    /**
     * Returns the exception describing why a property is invalid.
     * 
     * Throws an exception if the property exists and it is valid, or if the
     * property does not exist.
     * 
     */
    public XDLEPException getInvalidXDFormPropertyException( XDFormProperty prop )
        throws XDException
    {
        verifyXDFormProperty( prop );
        XDLEPException invalidException = (XDLEPException)_validationStatus.
            get( prop );
        // No entry means the property is valid or was never checked. Both cases are reported as an
        // error, not as null.
        if ( invalidException == null )
            throw new XDException(
                "Attempted to get invalid property exception for valid property " +
                    prop.getLabel() );

        return invalidException;
    }

    public XDFormProperty[] getInvalidXDFormProperties()
    {
        Vector invalidProps = new Vector();
        // The result follows Hashtable key order, which is not the order the properties were
        // validated.
        Enumeration invalidPropEnum = _validationStatus.keys();
        while ( invalidPropEnum.hasMoreElements() )
        {
            XDFormProperty prop = (XDFormProperty)invalidPropEnum.nextElement();
            invalidProps.add( prop );
        }

        int invalidPropSize = invalidProps.size();
        XDFormProperty[] invalidPropArray = new XDFormProperty[invalidPropSize];
        invalidProps.copyInto( invalidPropArray );
        return invalidPropArray;
    }

    /**
     * Checks the query value of each given property of the form and records
     * the properties whose value is not a correct expression.
     * 
     */
    public void validateQueryValues (XDFormImp form, Vector properties,
                                     boolean verifyForPattern)
        throws XDException
    {
        // The form is recorded before its properties are checked, so the property lookups can find
        // it. Every element of properties must be an XDFormPropertyImp.
        _forms.add( form );
        Enumeration propEnum = properties.elements();
        while ( propEnum.hasMoreElements() )
        {
            XDFormPropertyImp prop = (XDFormPropertyImp)propEnum.nextElement();
            Field propField = prop.getField();
            String propValue = propField.getProperty ("VALUE");
            // A property with no query value is treated as valid, and any failure recorded for it
            // earlier is removed.
            if (propValue != null)
            {
                // The parser comes from the form's own connection, so the form's connection
                // decides how the expression is checked.
                ExpParser parser = form._connection.getExpressionParser();
                try
                {
                    parser.verifyCorrectExpression( propField, propValue, verifyForPattern);
                }
                catch (XDLEPException ex)
                {
                    setXDFormPropertyInvalid (prop, ex);
                }
            }
            else
            {
                setXDFormPropertyValid (prop);
            }
        }
    }

    private void setXDFormPropertyInvalid( XDFormProperty prop, XDLEPException ex )
        throws XDException
    {
        _validationStatus.put( prop, ex );
    }

    private void setXDFormPropertyValid( XDFormProperty prop )
        throws XDException
    {
        _validationStatus.remove( prop );
    }

    private void verifyXDFormProperty( XDFormProperty prop )
        throws XDException
    {
        // A null property is rejected before any lookup, so the Hashtable is never asked for a
        // null key.
        if ( prop == null )
            throw new XDException(
                "Attempted to get invalid property exception for a null property" );

        // Make sure that the property belongs to a form in the validation
        // status
        Enumeration formEnum = _forms.elements();
        boolean belongs = _forms.isEmpty();
        while ( formEnum.hasMoreElements() )
        {
            XDForm form = (XDForm)formEnum.nextElement();
            if ( prop.getXDForm().equals( form ) )
                belongs = true;
        }
        if ( !belongs )
        {
            throw new XDException(
                "Query/Pattern validation attempted on property " +
                    prop.getLabel() +
                    "which does not belong to a form in the validation status" );
        }
    }

    // key type XDFormProperty, value type XDLEPException
    private Hashtable _validationStatus = null;
    private Vector _forms = null;
}
