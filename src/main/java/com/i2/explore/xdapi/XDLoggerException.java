package com.i2.explore.xdapi;

/** 
 * Thrown for Logging Exceptions.
 */
public class XDLoggerException extends XDException
{
    /** Construct a XDLoggerException given the description of the exception.
      * 
      * @param reason - Description of the exception.
      */
    public XDLoggerException(String reason)
    {
        // Only the reason goes to XDException here. No localized format parameters are set.
        super(reason);
    }
    
    /** Construct a XDLoggerException given the description of the exception and the cause of the exception.
      * 
      * @param reason - Description of the exception.
      * @param cause a Throwable exception that cuaused the current exception.
      */
    public XDLoggerException(String reason, Throwable cause)
    {
        // This constructor takes reason first and then cause. XDLoginException takes them the
        // other way round.
        super(reason, cause);
    }    
}
