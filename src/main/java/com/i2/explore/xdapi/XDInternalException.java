package com.i2.explore.xdapi;

/**
 * Internal exception, derived from and treated exactly as XDException.
 * <p>
 * @see XDException
 */

public class XDInternalException extends XDException
{
  /** 
   * constructor.  
   * 
   * @param msg
   */
  public XDInternalException(String msg)
  {
    super(msg);
  }
  
  /** constructor that nests an XDException
   * 
   * @param e XDException
   * @param msg localized message
   */
  public XDInternalException(XDException e, String msg)
  {
    super(e, msg);
  }
  
  /** constructor that nests an XDException
   * 
   * @param e XDException
   */
  public XDInternalException(XDException e)
  {
    // This wraps an XDException without a message. A plain Throwable needs the two-argument
    // constructor, since no single-Throwable overload exists.
    super(e);
  }

  /** constructor that nests a Throwable
   * 
   * @param t Throwable
   * @param msg localized message
   */
  public XDInternalException(Throwable t, String msg)
  {
    super (t, msg);
  }
}
