package com.i2.explore.xdapi;

/**
 * Exception thrown when the user does not have the needed insert permission
 * for a note in XD-API.
 * <p/>
 * The exception message is parameterized with two parameters. The first parameter is the user's logon name. The second
 * parameter is the class name.
 */
public class XDNoteInsertPermissionDeniedException extends XDCallerException
{

    /**
     * Construction of an capability excception for the specified note and user.
     * 
     * @param error a Throwable exception that cuaused the current exception.
     * @param errStr description of the exception.
     * @param className the class name.
     * @param userName the name of the user who does not have the security capability.
     */
    public XDNoteInsertPermissionDeniedException(Throwable error, String errStr, String className,
        String userName)
    {
        // The cause and the description go up first, and the localized parameters are applied
        // afterwards.
        super(error, errStr);
        // The user comes first and the class second, the reverse of the constructor's arguments,
        // to match the documented message order.
        Object params[] = new Object[] { userName, className };
        setLocalizedErrorWithFormat(params);
    }

    /**
     * Construction of an capability excception for the specified note and user.
     * 
     * @param className   the class name.
     * @param userName    the name of the user who does not have the security capability.
     */
    public XDNoteInsertPermissionDeniedException(String className, String userName)
    {
        // The implicit no-argument super constructor runs, so this exception carries no
        // description or cause.
        Object params[] = new Object[] { userName, className };
        setLocalizedErrorWithFormat(params);
    }

}
