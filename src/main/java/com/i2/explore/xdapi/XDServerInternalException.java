package com.i2.explore.xdapi;

import com.i2.explore.util.ErrorInfo;

/**
 * Thrown whenever the XDAPI encounters an internal error in a server
 * data instance context.
 *
 */
public class XDServerInternalException extends XDInternalException {


  /**
   * Instantiate with the passed details of the server exception.
   * the passed ErrorInfo must have the notification details
   *
   */
  public XDServerInternalException(ErrorInfo errInfo) {
    // The server message is put in parentheses after a fixed prefix, for example "Received an
    // internal exception from the server: (timeout)". The ErrorInfo is then passed on for rethrow.
    super("Received an internal exception from the server: (" + 
                     errInfo.getMessage() + ")");
    super.prepareForRethrow(errInfo);
  }


  /**
   * A helper exception that gets thrown as soon as it is realized that
   * the invoked remote session is no longer valid.
   */
  public static class EJBSessionTimeoutException extends
      XDInternalException {
    /**
     * The text is passed straight through, and no localized format arguments are set.
     */
    public EJBSessionTimeoutException(String errInfo) {
      super(errInfo);
    }
  }


  /**
   * A helper exception that gets thrown as soon as it is realized that
   * the Client could not create the ConnectionPool.
   */
  public static class CreateConnectionPoolException extends
      XDInternalException {
    public CreateConnectionPoolException(Throwable e, String errInfo) {
      super(e, errInfo);
    }
  }


    /**
   * Thrown for an unsupported EJB application server.
   */
  public static class UnsupportedEJBServerException extends XDInternalException {
    public UnsupportedEJBServerException(String j2eeServer) {
      super("Unsupported EJB Application Server: " + j2eeServer);
      // The server name is both appended to the message and passed as the single format argument.
      Object[] sb = {j2eeServer};
      setLocalizedErrorWithFormat(sb);
    }
  }

  /**
   * Thrown when the EJB server cannot be contacted.
   */
  public static class EJBServerConnectionException extends
      com.i2.explore.xdapi.XDInternalException {
    public EJBServerConnectionException(String host, String port, String type) {
      super("Could not contact EJB server on host " + host + " at port " + port + " using " + type);
      // The format arguments keep the order host, port, type, which is their order in the English
      // message.
      Object[] sb = {host, port, type};
      setLocalizedErrorWithFormat(sb);
    }

  }


}
