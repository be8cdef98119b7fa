package com.i2.explore.xdapi;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * A Convenience Wrapper class
 * This is to provide update and retrieve the connect url
 */
public class XDServerUrl implements Serializable {

  public XDServerUrl(String url) {
    _url = url;
    try {
      parseURL(_url);
    } catch (XDException e) {}
  }

  public XDServerUrl(String protocol, String host, int port) {
    _protocol = protocol;
    _host = host;
    _port = port;

    _url = _protocol + "://" + _host + ":" + _port;
    _isClusterURL = false;
  }

  public void setUrl(String url) {
      _url = url;
    try {
        parseURL(_url);
    } catch (XDException e) {}
  }

  public String getUrl() {
        return _url;
  }

  /**
   * These setters do not rebuild _url, so getUrl and toString keep the earlier string.
   */
  public void setProtocol(String protocol)    {       _protocol = protocol;   }
  public String getProtocol() { return _protocol; }

  public void setHost(String host)          {       _host = host;           }
  public String getHost() { return _host; }

  public void setPort(int port)     {       _port = port;           }
  public int getPort() { return _port; }

  public boolean isClusterURL() {
    return _isClusterURL;
  }

  public void parseURL(String url) throws XDException {

    StringTokenizer st = new StringTokenizer(url, ":,");
    String items[] = new String[3];

    int i = 0;
    items[0] = "";
    items[1] = "";
    items[2] = "";

    // more than three tokens means a list of servers
    while (st.hasMoreElements()) {
      if (i > 2) {
        _isClusterURL = true;
        break;
      }
      items[i] = (String) st.nextElement();
      i++;
    }

    // a proper URL has the whole servername in the host field
    // here we only need the hostname
    // ie. http://server.example:7001/Explore/EJB"

    String host = items[1];

    // Drops everything up to the last slash, so "//host.example" becomes "host.example".
    int hostbeginPos = host.lastIndexOf("/");
    host = host.substring(hostbeginPos + 1);

    setProtocol(items[0]);
    setHost(host);
    // With fewer than three tokens the port item stays "", and Integer.parseInt throws
    // NumberFormatException.
    // only the digits before any path belong to the port
    String port = items[2];
    int portEndPos = port.indexOf("/");
    if (portEndPos >= 0) {
      port = port.substring(0, portEndPos);
    }
    setPort(Integer.parseInt(port));
  }

  public String toString() {
    return _url;
  }

  private String _url = null;
  private String _protocol = null;
  private String _host = null;
  private int _port = -1;
  private boolean _isClusterURL = false;
}
