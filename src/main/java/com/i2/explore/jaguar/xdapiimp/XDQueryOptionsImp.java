package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDQueryOptions;

import java.io.Serializable;

//*****************************************************************************
/**
 *  This class is used to implement <b>XDQueryOptionsImp</b> for Axis 2.  
 *  It provides a set of options that specify various attributes for queries 
 *  executed against the database.
 *
 */
//*****************************************************************************
public class XDQueryOptionsImp
    implements XDQueryOptions, Serializable
{
    //*************************************************************************
    /**
     * Default CONSTRUCTOR.
     * 
     *  This creates a <b>XDQueryOptionsImp</b> object
     * 
     *
     */
    //*************************************************************************
    public XDQueryOptionsImp ()
    {
    }


    //*************************************************************************
    /**
     *  CopyContructor
     *
     *  @param  optionsToClone - the XDQueryOptions to clone.
     *
     */
    //*************************************************************************

    public XDQueryOptionsImp (XDQueryOptions optionsToClone)
    {
         // Fields are copied directly, without the setters. The two precision flags are therefore
         // kept exactly as the source reports them, even if both are equal.
         _isReturnNoteCountMode =  optionsToClone.isReturnNoteCountMode() ;
         _queryTimeout =  optionsToClone.getQueryTimeout();
         _useDisplayPrecision =  optionsToClone.isUseDisplayPrecision();
         _useStoragePrecision =  optionsToClone.isUseStoragePrecision();
         _joinToRootMode =  optionsToClone.isJoinToRootMode();
    }

    /**
     * Returns true if this query should be run with the additional goal of
     * reporting the total note count of the result set, and false otherwise.
     */
    public boolean isReturnNoteCountMode()
    {
        return _isReturnNoteCountMode;
    }
    
    /**
     * Sets whether this query should be run with the additional goal of
     * reporting the total note count of the result set.
     */
    public void setReturnNoteCountMode(
        boolean mode)
    {
        _isReturnNoteCountMode = mode;
    }

    //*************************************************************************
    /**
     * This method is used to set the query timout for a query
     * Setting the query timeout overrides the XDConnection timeout setting.
     * 
     * timeout - The query timeout in seconds
     *
     */
    //*************************************************************************

    public void setQueryTimeout(int timeout)
    {
        // The timeout is in seconds. The default of 0 leaves the field unset; what 0 means is left
        // to the code that runs the query.
        _queryTimeout = timeout;
    }

    //*************************************************************************
    /**
     * This method is used to get the query timout for a query
     * Setting the query timeout overrides the XDConnection timeout setting.
     * 
     * @return the query timeout in seconds
     *
     */
    //*************************************************************************

    public int getQueryTimeout()
    {
        return _queryTimeout;
    }



    //*************************************************************************
    /**
     * @param mode - boolean, true or false
     *
     * Sets whether this query should be run with the additional goal of
     * using the value precision for the query value that is set by the Data
     * Administrator in the Connection Profile
     * Default is true
     */
    public void setUseDisplayPrecision(boolean mode)
    {
        _useDisplayPrecision = mode;
        // Display and storage precision are kept opposite. Setting one always clears or sets the
        // other.
        _useStoragePrecision = !mode;
    }

    public boolean isUseDisplayPrecision()
    {
        return _useDisplayPrecision; 
    }



    //*************************************************************************
    /**
     * Sets whether this query should be run with the additional goal of
     * using the Storage precision.
     * @param mode - boolean, true or false
     *
     * Default is false
     */
    public void setUseStoragePrecision(boolean mode)
    {
        _useStoragePrecision = mode;
        // This mirrors setUseDisplayPrecision(): whichever of the two setters runs last decides
        // both flags.
        _useDisplayPrecision = !mode;
    }

    public boolean isUseStoragePrecision()
    {
        return _useStoragePrecision;
    }


    /**
     * Query options determines if the query is returned with Join To root class
     * Default mode is true.
     */
    public void setJoinToRootMode(boolean mode)
    {
        _joinToRootMode =  mode;
    }

    public boolean isJoinToRootMode()
    {
        return _joinToRootMode;
    }


    /**
     * clone the queryOptions Object
     * @return XDQueryOptionsImp
     * 
     */
    public XDQueryOptionsImp cloneMe()
    {
    // The clone goes through the setters, so the storage-precision call runs last and decides both
    // flags. Display true with storage false gives the same pair back. A source with both flags
    // true ends with display false.
    XDQueryOptionsImp newQueryOptions = new XDQueryOptionsImp();
    newQueryOptions. setReturnNoteCountMode             (_isReturnNoteCountMode);
    newQueryOptions. setQueryTimeout                    (_queryTimeout);
    newQueryOptions. setUseDisplayPrecision             (_useDisplayPrecision);
    newQueryOptions. setUseStoragePrecision             (_useStoragePrecision);
    newQueryOptions. setJoinToRootMode                  (_joinToRootMode);
    return  newQueryOptions;
    }

    /**
     * return the values in query options as a string
     * @return String
     * @see Object#toString()
     */
    public String toString()
    {
        // This is only for display. The format is not meant to be parsed back.
        final StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append(" Return Note Count Mode: = ").append(isReturnNoteCountMode()); //$NON-NLS-1$
        buffer.append(" Query Timeout: = ").append(getQueryTimeout()); //$NON-NLS-1$
        buffer.append(" Use Display Precision: = ").append(isUseDisplayPrecision()); //$NON-NLS-1$
        buffer.append(" Use Storage Precision: = ").append(isUseStoragePrecision()); //$NON-NLS-1$
        buffer.append(" Join to Root Mode : = ").append(isJoinToRootMode());
        buffer.append(" }");//$NON-NLS-1$
        return buffer.toString();
    }

    /** boolean value to indicate ReturnNoteCountMode is enabled */
    private boolean _isReturnNoteCountMode = false;

    /** integer value specifying the query timeout. */
    private int _queryTimeout = 0;

    /** boolean value to indicate use display precision  is enabled */
    private boolean _useDisplayPrecision = true;

    /** boolean value to indicate use Storage precision is enabled */
    private boolean _useStoragePrecision = false;

    /** boolean value to indicate use Join to root mode is true */
    private boolean  _joinToRootMode = true;

}
