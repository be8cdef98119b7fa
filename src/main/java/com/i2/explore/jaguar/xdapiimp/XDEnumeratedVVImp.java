package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDEnumeratedVV;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;

public class XDEnumeratedVVImp extends XDItemImp implements XDEnumeratedVV
  {
    private XDEnumeratedVVSetImp      _enumVVSetImp ;
    //---------------------------------------------------------------------------------------
    //----------------- Ctor -------------------------------------------------------------
    //---------------------------------------------------------------------------------------

    /**
     * Constructor for a row in the list.
     */
    XDEnumeratedVVImp(int numCols, XDItemSetImp eSet, XDBaseConnectionImp conn, String mmid) throws XDException
    {
      super(numCols, eSet, conn, mmid);
       // The item set held by the base class must be an XDEnumeratedVVSetImp, or construction
       // fails here.
       _enumVVSetImp = (XDEnumeratedVVSetImp)_myItemSet;
    }

    //---------------------------------------------------------------------------------------
    //------------------------------ XDEnumeratedVV methods --------------------------------------
    //---------------------------------------------------------------------------------------

    /**
     * Set the value of the enumerated value within its set.
     */
    public void setValue(String value) throws XDException
    {
      // Rows are read-only through this class; every setter throws instead of ignoring the value.
      throw new XDException("Not implemented");
    }

    /**
     * get the value of the enumerated value within its set.
     */
    public String getValue() throws XDException
    {
      // Unlike the other properties, the value property is used without a null check, so the set
      // must always supply it.
      XDFormProperty valueProp = _enumVVSetImp._valueProp;
      return getStringValue(valueProp);
    }

    /**
     * Set the descriptive name for this enumerated value.
     */
    public void setVVDescription(String name) throws XDException
    {
      throw new XDException("Not implemented");
    }

    /**
     * Get the descriptive name for this enumerated value.
     */
    public String getVVDescription() throws XDException
    {
      XDFormProperty descProp = _enumVVSetImp._descProp;
      // A set without a description property yields null rather than an error.
      if (descProp != null)
      {
        return getStringValue(descProp);
      }
      return null;
    }

    /**
     * Get the internal name for this enumerated value.
     */
    public String getInternalName() throws XDException
    {
      XDFormProperty internalNameProp = _enumVVSetImp._internalNameProp;
      if (internalNameProp != null)
      {
        return getStringValue(internalNameProp);
      }
      return null;
    }

    /**
     * Get the picture as an attachment for this enumerated value.
     */
    public XDAttachment getPictureXDAttachment() throws XDException
    {
      XDFormProperty graphicsProp = _enumVVSetImp._graphicsProp;
      if (graphicsProp != null)
      {
        String graphicsID = getStringValue(graphicsProp);
        // An attachment is built only when a graphics id is present; the type property is then
        // read without a null check.
        if (graphicsID != null)
        {
          return new XDAttachmentImp(_connection, graphicsID,
                                                     getStringValue(_enumVVSetImp._graphicsTypeProp));
        }
      }
      return null;
    }

    // ---------------------------------------------------------------------------------
    // ---------------------------- XDEnumeratedVV Extra Functionality -------------------
    // ---------------------------------------------------------------------------------
    /**
     * May this value be selected on cascading data.
     */
    public void setCascade(boolean isCascade) throws XDException
    {
      throw new XDException("Not implemented");
    }

    /**
     * May this value be selected on cascading data.
     */
    public boolean isCascade() throws XDException
    {
      throw new XDException("Not implemented");
    }

    // ---------------------------------------------------------------------------------
    // ---------------------------- XDEnumeratedVV Executive Functionality -------------------
    // ---------------------------------------------------------------------------------

    /**
     * Execute editing on the enumerated value.  Not supported; always throws.
     */
    public boolean executeEdit() throws XDException
    {
      throw new XDException("Not implemented for XDEnumeratedVV");
    }
}
