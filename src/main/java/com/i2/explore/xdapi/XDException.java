package com.i2.explore.xdapi;

import com.i2.explore.util.AspectException;
import com.i2.explore.util.LocalizedMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * <code>XDException</code> objects handle errors and should be caught when
 * using the AppServer interfaces.
 * 
 * Explore errors range from catastrophic (such as an invalid socket) to 
 * advisory. Explore handles all of these errors with the
 * <code>XDException</code> object.
 */
public class XDException extends AspectException
{

    /** The names of the error resource files registered in the static block below.
     */
    private static final String COMMON_RESOURCE = "common";
    private static final String XDAPI_RESOURCE = "xdapi";
    private static final String APPSERVER_RESOURCE = "appserver";

    /**
     * This runs once, when the class is first initialized. All three bundles are therefore
     * registered before any XDException or subclass exists, with no call to
     * addLocalizationResource needed. Registration order is appserver, then common, then xdapi.
     */
    static
    {
        // common has all the base exceptions
        LocalizedMessage.addErrorResource( APPSERVER_RESOURCE );
        LocalizedMessage.addErrorResource( COMMON_RESOURCE );
        LocalizedMessage.addErrorResource( XDAPI_RESOURCE );
    }

    /**
     * <code>XDException</code> constructor comment.
     *
     * @param reason is the formatted message
     */
    public XDException ( String reason )
        { super(reason); }

    /**
     * <code>XDException</code> constructor comment.
     *
     * @param original is a throwable to create a <code>XDException</code>
     *                 for
     */
    public XDException ( Throwable original )
    {
        // The original throwable is kept as the cause, and its localized text becomes the message.
        // A null original throws NullPointerException here, before the superclass constructor
        // runs.
        super(original,original.getLocalizedMessage());
    }

    /**
     * <code>XDException</code> constructor comment.
     *
     * @param prefix    is the short message about what is being retried (main cause).
     * @param original is a <code>Throwable</code> to create a XDException for
     */
    public XDException ( String prefix, Throwable original )
    {
       // Only the text of original is kept, because the throwable itself is not handed to the
       // superclass. IOExceptions also get their class name: prefix "Reading" with a
       // FileNotFoundException "a.cfg" gives "Reading java.io.FileNotFoundException: a.cfg". Other
       // throwables give "Reading a.cfg". A null message shows as "null".
       super(
         ((original instanceof IOException) ?
		(prefix + " "
		  + original.getClass().getName() + ": " +
		  original.getLocalizedMessage())
		: (prefix + " "
		  + original.getLocalizedMessage())) );
    }

    /**
     * <code>XDException</code> constructor comment.
     *
     * @param comment is the new main message.
     * @param original is a <code>Throwable</code> to create
     *                 a <code>XDException</code> for.
     */
    public XDException ( Throwable original, String comment )
      { super(original, comment); }

    /**
     * <code>XDException</code> constructor wrapping another <code>XDException</code>.
     *
     * @param upstreamException is the <code>XDException</code> to put
     *                          in the middle.
     * @param comment is the message to display in the exception.
     */
    public XDException (
      XDException upstreamException,
      String comment )
     { super(upstreamException,comment); }

    /**
     * <code>XDException</code> constructor comment.
     */
    public XDException ()
        { super(); }

    /**
     * Returns a string that is the localized form of the message.
     * in the specified locale
     *
     * @param locale  is the <code>Locale</code> to use to localize
     *                the message.
     * @return A localized string.
     */
    public String getLocalizedMessage ( Locale locale )
        { return super.getLocalizedMessage( locale ); }

    /**
     * Returns a string that is the localized form of the message.
     * in the systems default locale
     *
     * @return A localized string.
     */
    public String getLocalizedMessage()
    {
        // The default locale is read on every call, so a Locale.setDefault made after the
        // exception was built still applies.
        Locale trueDefault = Locale.getDefault();
        return super.getLocalizedMessage( trueDefault );
    }

   /**
    * Method to add localization resource bundle file names to the XDException object,
    * so that they are used by getLocalizedMessage to retrieve the localized error string.
    * This allows a program to add its own localized error message resources and still
    * use this object for getLocalizedMessage.  Besides the default resource files,
    * all other resources must be added to the XDException object by calling this method.
    * This method must be called prior to getLocalizedMessage or the message will not be found.
    *
    * @param resource	full filename of a resource bundle file from which to retrieve the localized string
    */
        public static void addLocalizationResource( String resource )
        {
             // This is static, so the bundle is registered globally and every XDException can use
             // it, not just one instance.
             LocalizedMessage.addErrorResource( resource );
        }

  /**
    * Dumps the contents of an XDException and its nested stack frame frames to a <code>PrintWriter</code>.
    * @param outputWriter a <CODE>PrintWriter</CODE> stream to write to
    * @param exceptionName true if you wish to see the class name of the exception
    * @param message true if you wish to see a message from the exception
    * @param locMessage true if you wish to see a localized message from the exception if one exists
    * @param stackTrace true if you wish to see the stack trace of the exception if one exists
    * @param verboseNested true you wish to see all the non local data of the exception
    */
    public void dump( PrintWriter outputWriter, boolean exceptionName, boolean message,
                      boolean locMessage, boolean stackTrace, boolean verboseNested )
    {
        // This delegates to the inherited overload, passing 0 as its second argument, the same
        // value dumpToString and dumpAll pass.
        dump( outputWriter, 0, exceptionName, message, locMessage, stackTrace, verboseNested );
    }

  /**
    * Dump the content of an XDException into a string.
    * This is a dump that writes to the <code>PrintWriter</code> and then takes the the <code>String</code>
    * from the <code>PrintWriter</code> buffer.
    * @param exceptionName true if you wish to see the class name of the exception
    * @param message true if you wish to see a message from the exception
    * @param locMessage true if you wish to see a localized message from the exception if one exists
    * @param stackTrace true if you wish to see the stack trace of the exception if one exists
    * @param verboseNested true you wish to see all the non local data of the exception
    * @return a printable string description of the exception
    */
    public String dumpToString( boolean exceptionName, boolean message,
                                boolean locMessage, boolean stackTrace,
                                boolean verboseNested )
    {
        // The dump is collected in memory so it can be returned as a String rather than written to
        // a stream.
        ByteArrayOutputStream toString = new ByteArrayOutputStream();
        PrintWriter outputWriter = new PrintWriter( toString, true );
        dump( outputWriter, 0, exceptionName, message, locMessage, stackTrace, verboseNested );
        // The bytes are decoded with the platform default charset, the same one the PrintWriter
        // used to encode them.
        return toString.toString();
    }

    /**
     * Dump the content of an XDException into System.out
     * This is a dump that will bring out all the data stored in the XDException.
     */
     public void dumpAll()
     {
         // create a PrintWriter with autoflush for the String dump method
         PrintWriter outputWriter = new PrintWriter( System.out, true );
         // Every flag is on: class name, message, localized message, stack trace and nested
         // detail.
         dump( outputWriter, 0, true, true, true, true, true );
     }


    /**
    * An <code>XDException</code> for version problems.
    *
    * For this exception, the message generally looks like the following:<PRE>
    *
    * "Client version '{0}' does not match server version '{1}'."
    * </PRE>
    * @see XDException
   */
    public static class ClientServerVersionMismatchException extends XDException {

        /** The default message, used to localize the exception.
         */
        public static final String _defaultMessage =
          "Client version '{0}' does not match server version '{1}'.";

        /**
        * Default <code>ClientServerVersionMismatchException</code> constructor.
        */
        public ClientServerVersionMismatchException(){
            // No parameters are given, so the message keeps the literal {0} and {1} placeholders.
            super(_defaultMessage);
        }

        /**
        * <code>ClientServerVersionMismatchException</code> constructor with a given message.
        *
        * @param reason is the formatted message
        */
        public ClientServerVersionMismatchException( String reason){
            // The reason is used as given; no parameters are substituted.
            super(reason);
        }

        /**
         * <code>ClientServerVersionMismatchException</code> constructor comment.
         * For use with a localized message so this does all the work.
         *
         * <p>
         *   The resulting message will read: <PRE>
         *     Client version '{0}' does not match server version '{1}'.
         * </PRE>
         *
         * <h3>Parameter:</h3>
         * <dl>
         *   <dt> clientVersion
         *   <dd> Installed version
         *   <dt> serverVersion
         *   <dd> Version running on server.
         * </dl>
         */

        public ClientServerVersionMismatchException(
             String clientVersion,
             String serverVersion )
        {
            super( _defaultMessage );
            // The order must match the placeholders: client fills {0} and server fills {1}. For
            // example, "4.1" and "4.2" give "Client version '4.1' does not match server version
            // '4.2'."
            Object[] params = {
                clientVersion,
                serverVersion
            };
            // The pattern and the values go together, so the localized text is built from the same
            // pattern as the plain message.
            setLocalizedErrorWithFormat(_defaultMessage,params);
        }
    } // ClientServerVersionMismatchException

    /**
     * DatabaseVersionMismatchException -- An <code>XDException</code> for an invalid
     *    databases running against an invalid server version.
     *
     * @see  XDException
     */
    public static class DatabaseVersionMismatchException extends XDException
    {

        /**
         * <b>The default message.</b>
         *
         * This is used by both the default constructor and the detailed constructor (but with parameters).
         */
        public static final String _defaultMessage =
            "Server version '{0}' expects a minimum database version of '{1}' but this database version is " +
            "'{2}'";

        /**
         * Class's constructor.
         */
        public DatabaseVersionMismatchException()
        {
            // No parameters are given, so the message keeps the literal {0}, {1} and {2}.
            super(_defaultMessage);
        }

        /**
         * <code>DatabaseVersionMismatchException</code> constructor comment.
         *
         * @param reason is the formatted message
         */
        public DatabaseVersionMismatchException( String reason)
        {
            super(reason);
        }

        /**
         * Detailed <code>DatabaseVersionMismatchException</code> constructor comment.
         *  <PRE>
         * "Server version '{0}' expects a minimum database version of '{1}' but this database version is '{2}' "
         * </PRE>
         *
         * <h3>Parameter:</h3>
         * <dl>
         *   <dt> ServerVersion
         *   <dd> Server version parameter
         *   <dt> MinDBVersion
         *   <dd> Minimum database version parameter
         *   <dt> DBVersion
         *   <dd> Database version parameter
         * </dl>
         */

        public DatabaseVersionMismatchException(
             String ServerVersion,
             String MinDBVersion,
             String DBVersion )
        {
            super( _defaultMessage );
            // The order must match the placeholders: server, minimum, actual. For example, "7.0",
            // "6.5" and "6.2" read "Server version '7.0' expects a minimum database version of
            // '6.5' but this database version is '6.2'".
            Object[] params = {
                ServerVersion,
                MinDBVersion,
                DBVersion
            };
            setLocalizedErrorWithFormat(_defaultMessage,params);
        }
    }

    /**
     * An <code>XDException</code> for a missing edit detail form.
     *
     * For this exception, the message generally looks like the following:<PRE>
     *
     *     "No edit DETAIL form exists for class: '{0}'.
     *      Unable to save the compound form."
     * </PRE>
     */
    public static class NoEditDetailFormException extends XDException {

        /** The default message, used to localize the exception.
         */
        public static final String _defaultMessage =
          "No edit DETAIL form exists for class: '{0}'. Unable to save the compound form.";



        /**
        * Class's constructor to use when creating a <code>NoEditDetailFormException</code>
        * with a localized message.
        *
        * <h3>Parameter:</h3>
        * <dl>
        *   <dt> className
        *   <dd> Class with problems.
        * </dl>
        */
        public NoEditDetailFormException( String className ){
            super(_defaultMessage);
            // The trailing comma is legal Java and still gives a one-element array; className
            // fills {0}.
            Object[] params = {
                className,
            };
            // Unlike the version-mismatch classes, this uses the overload that takes only the
            // parameters, not the pattern.
            setLocalizedErrorWithFormat(params);
        }
    } // NoEditDetailFormException

} // XDException
