/*
 * Declares socket creation by host name or InetAddress, optionally bound to a local address and
 * port, plus two variants that take an ssl flag. What the flag changes is up to the implementing
 * class.
 */
package com.i2.explore.xdapi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public interface XDSocketFactory
{
  public Socket createSocket(String host, int port)
      throws
          UnknownHostException,
          IOException;


  public Socket createSocket(InetAddress host, int port)
      throws
          IOException;


  public Socket createSocket(String host, int port,
                                      InetAddress localHost, int localPort)
      throws
          IOException;


  public Socket createSocket(InetAddress address, int port,
                                      InetAddress localAddress,
                                      int localPort)
      throws
          IOException;


  /**
   * This and the first String-host overload list UnknownHostException, a subclass of IOException,
   * so the clause names a failed name lookup rather than widening what can be thrown.
   */
  public Socket createSocket(String host, int port, boolean ssl)
      throws
          UnknownHostException,
          IOException;


  public Socket createSocket(InetAddress address, int port, boolean ssl)
      throws
          IOException;

}
