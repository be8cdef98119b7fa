package com.i2.explore.xdapi;

/**
 * Exception thrown when the user does not have the needed update permission
 * for a note in XD-API.
 * <p/>
 * The exception message is parameterized with three parameters. The first parameter is the user's logon name. The second
 * parameter is the class name. The third parameter is the object's ID.
 */
public class XDNoteUpdatePermissionDeniedException extends XDCallerException
{

    /**
     * Construction of an capability excception for the specified note and user.
     * 
     * @param error a Throwable exception that cuaused the current exception.
     * @param errStr description of the exception.
     * @param className the class name.
     * @param userName the name of the user who does not have the security capability.
     * @param objectID the object's ID.
     */
    public XDNoteUpdatePermissionDeniedException(Throwable error, String errStr, String className,
        String userName, String objectID)
    {
        // The cause and the description go to XDCallerException before the localized parameters
        // are set.
        super(error, errStr);
        // The array order is user, class, then object ID. This matches the message's parameter
        // order, not the order of the constructor's arguments.
        Object params[] = new Object[] { userName, className, objectID };
        setLocalizedErrorWithFormat(params);
    }

    /**
     * Construction of an capability excception for the specified note and user.
     * 
     * @param className   the class name.
     * @param userName    the name of the user who does not have the security capability.
     * @param objectID    the object's ID.
     */
    public XDNoteUpdatePermissionDeniedException(String className, String userName, String objectID)
    {
        // No explicit super call is made, so the no-argument XDCallerException constructor runs
        // without a message or cause.
        Object params[] = new Object[] { userName, className, objectID };
        setLocalizedErrorWithFormat(params);
    }

}
