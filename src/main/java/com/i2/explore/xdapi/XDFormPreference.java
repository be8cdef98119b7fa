package com.i2.explore.xdapi;

/**
* This class holds a form preference type together with whether it is enabled.
*/
public class XDFormPreference
{
 /**
  * create a form configuration
  *
  * @param pref an XDFormPreferenceTypeENC enum item
  * @param enable an boolean value
  *
  */
 public XDFormPreference (XDFormPreferenceTypeENC pref, boolean enable)
 {
   // Both values are stored as given. Nothing rejects a null preference type.
   _pref = pref;
   _enable = enable;
 }

 public XDFormPreferenceTypeENC getPreferenceType ()
 {
   return _pref;
 }

 public boolean isEnabled ()
 {
   return _enable;
 }
 
 private XDFormPreferenceTypeENC _pref;
 private boolean _enable;
}
