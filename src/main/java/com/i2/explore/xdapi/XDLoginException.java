package com.i2.explore.xdapi;

/** Thrown for login-related errors.
  */
public class XDLoginException extends XDCallerException
{
    /** Construct a XDLoginException given a description of the exception.
     * 
     * @param reason Description of the exception.
     */
    public XDLoginException(String reason)
    {
        super(reason);
    }
    
    /** Construct a XDLoginException given the description of the exception and the XDApi cause of the exception.
      * 
      * @param cause the XDException that cuaused the current exception.
      * @param reason - Description of the exception.
      */
    public XDLoginException(XDException cause, String reason)
    {
        // The cause comes first and the reason second, the order XDCallerException is called with
        // here.
        super(cause, reason);
    }
    
    /** Used for signaling that a user belongs to no groups.
     */
    static public class NoUserGroupException extends XDReadSecurityException
    {
        /** Construct a new NoUserGroupException exception.
          * 
          * @param userName The user name
          */
        public NoUserGroupException(String userName)
        {
            // Concatenating with "" turns a null userName into the text "null" instead of
            // throwing.
            super("" + userName + ": " + "User does not belong to any group.");
            // The user name is the only format parameter for the localized message.
            Object params[] = new Object[] { userName };
            setLocalizedErrorWithFormat(params);
        }
    }
}
