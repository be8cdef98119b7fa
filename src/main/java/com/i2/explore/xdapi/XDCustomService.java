package com.i2.explore.xdapi;

/**
 * XDCustomService is an interface to access custom services on servers.
 * 
 */
public interface XDCustomService {   

    /** 
     * This method saves a query
     */
    public XDOrganizerItem saveQuery(String queryName, XDForm form, 
                                     XDPatternDescriptor pattern)
      throws XDException;

    /** 
     * This method saves an organizer item
     */
    public XDOrganizerItem saveOrganizerItem(String queryName, XDForm form, 
                                     XDPatternDescriptor pattern)
      throws XDException;

    /** 
     * This method deletes a query
     */
    public boolean deleteQuery (XDOrganizerItem queryObject)
      throws XDException;
    
    /** 
     * This method deletes a query
     */
    public boolean deleteQuery (XDOrganizerItem queryObject, boolean deleteFolderContents)
      throws XDException;

    /**
     * publish the given XDForm to user groups and user accounts. 
     */
    public void publishXDForm (XDForm xdForm, XDUser[] users, XDGroup[] groups)
    throws XDException;

    /**
     * conceal the given XDForm from user groups and user accounts. 
     */
    public void concealXDForm (XDForm xdForm, XDUser[] users, XDGroup[] groups)
    throws XDException;

    /**
     * publish the given XDForm to user groups and user accounts,
     * using the given XDFormPreference.
     */
    public void publishXDForm (XDForm xdForm, XDUser[] users, XDGroup[] groups, XDFormPreference pref)
    throws XDException;

}
