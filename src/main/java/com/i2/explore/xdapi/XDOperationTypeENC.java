package com.i2.explore.xdapi;

/** 
 * XDOperationTypeENC
 * This class is an enumeration class representing the type of operation.
 */
public final class XDOperationTypeENC
{
    /**
     * The id is what toString returns, either "SEQUENCE" or "STANDARD".
     */
    private String id;

    /**
     * Private construtor.
     */
    private XDOperationTypeENC(String anID)
    {
        // The constructor is private, so SEQUENCE and STANDARD are the only instances, compared by
        // identity.
        id = anID;
    }
    
    /**
     * Returns the XDOperationTypeENC id.
     * @return The XDOperationTypeENC instance identifier.
     */
    public final String toString()
    {
        return id.toString();
    }
    
    /**
     * XDOperationTypeENC.SEQUENCE
     */
    public static final XDOperationTypeENC SEQUENCE = new XDOperationTypeENC("SEQUENCE");
    
    /**
     * XDOperationTypeENC.STANDARD
     */
    public static final XDOperationTypeENC STANDARD  = new XDOperationTypeENC("STANDARD");
}
