/*
 * Holds the settings for one server-database combination, filled in one of two ways. The
 * protocol-based setters build the server and image server URLs from protocol, host and port and
 * set the type to EJBSERVER. The Java-style constructors and setters either build URLs with the
 * null default protocol or record admin host and port pairs. They also set the matching
 * load-balanced flag and set the type to JAVASERVER. The host, port and protocol getters read
 * through the stored XDServerUrl objects, so a URL must be set before they are called.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 *  XDConfigEntry contains all the configuration data for a particular
 *  server-database combination.
 *
 */   
public class XDConfigEntry implements XDLabel, Serializable {
    /** creates an entry with placeholder server and image server urls */
    public XDConfigEntry()
    {
        // Field initializers run before this body, so these placeholders replace the null defaults
        // and keep the URL getters usable on an entry built without arguments.
        _serverUrl = new XDServerUrl("null://null:0");
        _imageServerUrl = new XDServerUrl("null://null:0");
    }

    public XDConfigEntry(String dblabel, String serverUrl)
      throws XDException
    {
        _dblabel = dblabel;
        // The image server URL is not set here and stays null, so the image getters need a later
        // setImageServerUrl or setImageServerValues call first.
        _serverUrl = new XDServerUrl(serverUrl);
    }

    public XDConfigEntry(String dblabel, String serverUrl, String imageServerUrl)
      throws XDException
    {
        _dblabel = dblabel;
        _serverUrl = new XDServerUrl(serverUrl);
        _imageServerUrl = new XDServerUrl(imageServerUrl);
    }

    /**
     *specify server url for corresponding server, a server label for this server,
     *  and  also specify the image server url
     *
     */
    public void setAllServerValues( String dblabel, String serverHost, int serverPort, 
          String serverProtocol, String imageServerHost, int imageServerPort, String imageServerProtocol )
      throws XDException
    {
        _dblabel = dblabel;
        _serverUrl = new XDServerUrl(serverProtocol, serverHost, serverPort);
        _imageServerUrl = new XDServerUrl(imageServerProtocol, imageServerHost, imageServerPort);
        // Each of the four protocol-based setters resets the type to EJBSERVER, overriding an
        // earlier Java-style setup, and leaves both load-balanced flags unchanged.
        _type = XDServerTypeENC.EJBSERVER;
    }

    /**
     *specify server url for corresponding server, and a server label for this server
     *
     */
    public void setServerValues(String dblabel, String serverHost, int serverPort, String serverProtocol)
      throws XDException
    {
        _dblabel = dblabel;
        _serverUrl = new XDServerUrl(serverProtocol, serverHost, serverPort);
        // Unlike setAllServerValues, this leaves the image server URL as it was.
        _type = XDServerTypeENC.EJBSERVER;
    }

    /**
     *specify server url for corresponding server, a server label for this server,
     *  and  also specify the image server url
     *
     */
    public void setAllServerValues( String dblabel, String serverHost, int serverPort,
            String j2eeServer, String serverProtocol,
            String imageServerHost, int imageServerPort, String imageServerProtocol )
    throws XDException
    {
        _dblabel = dblabel;
        _serverUrl = new XDServerUrl(serverProtocol, serverHost, serverPort);
        _imageServerUrl = new XDServerUrl(imageServerProtocol, imageServerHost, imageServerPort);
        _type = XDServerTypeENC.EJBSERVER;
        // The J2EE server name changes only here, in the matching setServerValues overload and in
        // setJ2EEServer; otherwise it keeps its null default.
        _J2EEServer = j2eeServer;
    }

    /**
     *specify server url for corresponding server, and a server label for this server
     *
     */
    public void setServerValues(String dblabel, String serverHost, int serverPort,
            String j2eeServer, String serverProtocol)
    throws XDException
    {
        _dblabel = dblabel;
        _serverUrl = new XDServerUrl(serverProtocol, serverHost, serverPort);
        _type = XDServerTypeENC.EJBSERVER;
        _J2EEServer = j2eeServer;
    }

    /**
     * specify image server url
     *
     */
    public void setImageServerValues(String imageServerHost, int imageServerPort, String imageServerProtocol)
      throws XDException
    {
        // Leaves the image load-balanced flag alone, unlike the two-argument setImageServerValues,
        // which clears it and uses the null default protocol.
        _imageServerUrl = new XDServerUrl(imageServerProtocol, imageServerHost, imageServerPort);
    }

    /**
     * Set whether selected server requires that applications always grab a dedicated connection.
     * @param forceDedicated <code>true</code> to indicate that a dedicated connection is required
     *
     */
    public void setForcedDedicated(boolean forceDedicated)
      throws XDException
    {
        _forceDedicated = forceDedicated;
    }

    /**
     * Get whether selected server requires that applications always grab a dedicated connection.
     * @return <code>true</code> if a dedicated connection is required
     *
     */
    public boolean getForcedDedicated()
      throws XDException
    {
        return _forceDedicated;
    }

    /**
     * set server label name
     *
     */
    public void setLabel(String label)
      throws XDException
    {
        _label = label;
    }

    /**
     * set database label name.
     *
     */
    public void setDBLabel(String dblabel)
      throws XDException
    {
        _dblabel = dblabel;
    }

    /** 
     * Sets the J2EE server name.
     */
    public void setJ2EEServer(String j2eeServer)
      throws XDException
    {
        _J2EEServer = j2eeServer;
    }

    /**
     * set the initial connection timeout. A negative value is rejected
     * with an XDException.
     *
     */
    public void setInitialConnectionTimeOut(int initialTimeOut)
      throws XDException
    {
        // Zero is accepted and only negative values are rejected; on rejection the field keeps its
        // previous value, 15 by default.
        if(initialTimeOut < 0)throw new XDException("negative timeout value specified");
        _initialTimeOut = initialTimeOut;
    }

    public String getLabel()
    {
        // An empty label falls back to the database label: with _label "" and _dblabel "sales"
        // this returns "sales". A null passed to setLabel makes this throw NullPointerException.
        if (_label.length() >0) {
            return _label;
        }
        return _dblabel;
    }


    /** Get the label as it was set, possibly empty */
    protected String getRealLabel()
    {
        return _label;
    }

    public String getDBLabel()
    {
        return _dblabel;
    }

    /** Returns the J2EE server name, or null if none was set.
     */
    public String getJ2EEServer()
    {
        return _J2EEServer;
    }

    public String getServerHost()
    {
        // Reads through _serverUrl, which the admin-host constructor leaves null, so a server URL
        // must be set before this getter and its siblings are called.
        return _serverUrl.getHost();
    }
    public int getServerPort() 
    {
        return _serverUrl.getPort();
    }
    public String getServerProtocol()
    {
        return _serverUrl.getProtocol();
    }

    public String getImageServerHost()
    {
        // _imageServerUrl is null after the two-argument and admin-host constructors, so an image
        // URL must be set before these image getters are used.
        return _imageServerUrl.getHost();
    }
    public int getImageServerPort() 
    {
        return _imageServerUrl.getPort();
    }
    public String getImageServerProtocol()
    {
        return _imageServerUrl.getProtocol();
    }

    public XDServerUrl getImageServerUrl()
    {
        return _imageServerUrl;
    }

    public int getInitialConnectionTimeOut()
    {
        return _initialTimeOut;
    }

    /** get the observer mode */
    public XDObserverModeENC getObserverMode() {
        return _observerMode;
    }

    public void setObserverMode(XDObserverModeENC mode) {
        _observerMode = mode;
    }


    public String toString()
    {
        StringBuffer buf = new StringBuffer("");
        buf.append("{ ");
        String info = "_label = " + _label;
        buf.append(info);
        info = " _dblabel = " + _dblabel;
        buf.append(info);
        // The type and both URLs are null-checked so that printing a partly configured entry does
        // not throw; string fields print as "null" when unset.
        info = ", _type = " + ((_type == null) ? "(null)" : _type.toString());
        buf.append(info);
        String serverUrl = (_serverUrl != null ? _serverUrl.toString() : "null");
        info = ", _serverUrl = " + serverUrl;
        buf.append(info);
        serverUrl = (_imageServerUrl == null ? "null" : _imageServerUrl.toString());
        info = ", _imageServerUrl = " + serverUrl;
        buf.append(info);
        info = ", _J2EEServer = " + _J2EEServer;
        buf.append(info);
        info = ", _initialTimeOut = " +  _initialTimeOut;
        buf.append(info);
        info = ", _forceDedicated = " +  _forceDedicated;
        buf.append(info);
        buf.append(" }");
        return buf.toString();
    }


    public void setServerUrl(String serverUrl)
      throws XDException
    {
        // Replaces only the URL; the type and the load-balanced flag keep their current values.
        _serverUrl = new XDServerUrl(serverUrl);
    }

    public void setImageServerUrl(String imageServerUrl)
      throws XDException
    {
        _imageServerUrl = new XDServerUrl(imageServerUrl);
    }

    public XDServerUrl getServerUrl()
    {
        return _serverUrl;
    }

    public XDConfigEntry(String dblabel, String adminHost, int adminPort)
      throws XDException
    {
        _dblabel = dblabel;
        _adminServerHostname = adminHost;
        _adminServerPort = adminPort;

        // Records only the admin host and port, so _serverUrl and _imageServerUrl stay null.
        _type = XDServerTypeENC.JAVASERVER;
        _isLB = true;
    }

    public void setAllServerValues(String dblabel, String adminHost, int adminPort,
        String imageAdminHost, int imageAdminPort)
      throws XDException
    {
        _dblabel = dblabel;
        _adminServerHostname = adminHost;
        _adminServerPort = adminPort;
        // Marks both the server and the image side as load-balanced without changing either stored
        // URL.
        _isLB = true;

        _imageAdminServerHostname = imageAdminHost;
        _imageAdminServerPort = imageAdminPort;
        _isImageLB = true;

        _type = XDServerTypeENC.JAVASERVER;
    }

    public void setJavaAppServerValues(String serverHost, int port)
        throws XDException
    {
        // The load-balanced flag goes to whichever setter wrote it last. This one clears it and
        // builds a direct URL but keeps any admin host and port stored earlier.
        _isLB = false;
        _serverUrl = new XDServerUrl(_defaultProtocol, serverHost, port);
    }

    public void setJavaAdminServerValues(String serverHost, int port)
        throws XDException
    {
        // Sets the flag without touching _serverUrl, so a URL from an earlier direct setup is
        // still returned by getServerUrl.
        _isLB = true;
        _adminServerHostname = serverHost;
        _adminServerPort = port;
    }

    public XDConfigEntry(String dblabel, String serverHost, int port,
            String imageServerHost, int imageServerPort)
      throws XDException
    {
        _dblabel = dblabel;
        // _defaultProtocol is null, so both URLs are built with a null protocol.
        _serverUrl = new XDServerUrl(_defaultProtocol, serverHost, port);
        _imageServerUrl = new XDServerUrl(_defaultProtocol, imageServerHost, imageServerPort);
        _isLB = false;
        _isImageLB = false;
        _type = XDServerTypeENC.JAVASERVER;
    }

    public void setImageAdminServerValues(String serverHost, int port)
      throws XDException
    {
        _isImageLB = true;
        _imageAdminServerHostname = serverHost;
        _imageAdminServerPort = port;
    }

    public void setImageServerValues(String serverHost, int port)
      throws XDException
    {
        // Clears the image load-balanced flag, which setImageAdminServerValues sets.
        _isImageLB = false;
        _imageServerUrl = new XDServerUrl(_defaultProtocol, serverHost, port);
    }
    public void setJavaValues(String dblabel, String serverHost, int port,
            String imageServerHost, int imageServerPort)
      throws XDException
    {
        _dblabel = dblabel;
        _serverUrl = new XDServerUrl(_defaultProtocol, serverHost, port);
        _imageServerUrl = new XDServerUrl(_defaultProtocol, imageServerHost, imageServerPort);
        _isLB = false;
        _isImageLB = false;
        _type = XDServerTypeENC.JAVASERVER;
    }

    public String getAdminServerHost()
    {
        return _adminServerHostname;
    }
    public int getAdminServerPort() 
    {
        return _adminServerPort;
    }
    public boolean isLoadBalanced()
    {
        return _isLB;
    }

    public String getImageAdminServerHost()
    {
        return _imageAdminServerHostname;
    }
    public int getImageAdminServerPort() 
    {
        return _imageAdminServerPort;
    }
    public boolean isImageLoadBalanced()
    {
        return _isImageLB;
    }

    public void setLoadBalancing(boolean isLB)
      throws XDException
    {
        _isLB = isLB;
    }

    public void setServerType(String serverType)
      throws XDException
    {
        // Only the exact, case-sensitive string "ejb" selects EJBSERVER. Any other value,
        // including "EJB", selects JAVASERVER, and a null argument throws NullPointerException.
        if(serverType.equals("ejb"))
            _type = XDServerTypeENC.EJBSERVER;
        else
            _type = XDServerTypeENC.JAVASERVER;
    }

    public XDServerTypeENC getType()
    {
        return _type;
    }

    // protected member data
    protected XDServerTypeENC _type = XDServerTypeENC.EJBSERVER;
    protected String _J2EEServer = _defaultJ2EEServer;
    /**
     * An empty string, not null, marks an unset label; getLabel depends on this to fall back to
     * _dblabel.
     */
    protected String _label = "";
    protected String _dblabel = "";
    /**
     * Default initial connection timeout; setInitialConnectionTimeOut keeps it non-negative.
     */
    protected int _initialTimeOut = 15;
    protected boolean _forceDedicated = false;

    //admin server data
    protected boolean _isLB = false;
    /**
     * Admin hosts stay null and ports 0 until an admin-host constructor or setter fills them.
     */
    protected String _adminServerHostname = _defaultHostname;
    protected int _adminServerPort = 0;

    //image admin server data
    protected boolean _isImageLB = false;
    protected String _imageAdminServerHostname = _defaultHostname;
    protected int _imageAdminServerPort = 0;
    
    //server urls
    protected XDServerUrl _serverUrl = null;
    protected XDServerUrl _imageServerUrl = null;

    // startup default data
    protected static final String _defaultProtocol = null;
    /**
     * These null defaults give Java-style URLs a null protocol and leave the J2EE server and admin
     * host names null until set.
     */
    protected static final String _defaultJ2EEServer = null;
    protected static final String _defaultHostname = null;

    // observer mode 
    protected XDObserverModeENC _observerMode = XDObserverModeENC.STANDALONE;
}
