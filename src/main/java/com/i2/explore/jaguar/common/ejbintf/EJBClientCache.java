/*
 * Keeps process-wide static caches for EJB and JMS access. Naming contexts are cached by provider
 * URL, and looked-up remote objects by URL plus lookup name. Queue and topic connections are
 * opened once per URL and counted. getQueueSession and getTopicSession go through
 * getInitialContext and getJNDIObject to find a connection factory, and each matching cleanUp call
 * lowers the count. setClusterInfo must run before any cluster getter or getUrlForJMS, because
 * those read the stored cluster info directly.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.util.URLParser;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDInternalException;
import com.i2.explore.xdapi.XDServerInternalException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class EJBClientCache {
    private static String _j2eeServer = null;
    private static boolean _clusterMode = false;
    /**
     * Set only by setClusterInfo; until then, the cluster getters and the queue methods that call
     * getUrlForJMS fail when they read its fields.
     */
    private static EJBClusterInfo _ejbClusterInfo;
    /**
     * Maps a URL to the one open QueueConnection for it; _qCounterTable maps that connection to
     * the number of sessions handed out. The topic tables work the same way.
     */
    private static Hashtable _qConnectionTable = new Hashtable();
    private static Hashtable _tConnectionTable = new Hashtable();
    private static Hashtable _qCounterTable = new Hashtable();
    private static Hashtable _tCounterTable = new Hashtable();

    /**
     * Each get or containsKey on these maps is synchronized, which allows the quick lookups
     * outside the locks; new entries are created only while holding the matching lock object.
     */
    private static Map _jndiObjectMap = Collections.synchronizedMap(new HashMap());
    private static Map _ctxTable = Collections.synchronizedMap(new HashMap());
    private static Object _jndiMapLock = new Object();
    private static Object _ctxMapLock = new Object();
    private static boolean _adminRunning = true;



    public static Context getInitialContext(String url) throws XDException {
        return getInitialContext(url, null);
    }
        
    public static Context getInitialContext(String url, String j2eeServer) throws XDException {
        // Cached contexts are returned at once, whatever j2eeServer is given.
        if (_ctxTable.containsKey(url)) return (Context) _ctxTable.get(url);
        else if (url.equals("null://null:0")) {
            synchronized(_ctxMapLock) {
                // Checked again under the lock so that two threads racing here create only one
                // context.
                if (!_ctxTable.containsKey("null://null:0")) {
                    try {
                        _ctxTable.put("null://null:0", new InitialContext());
                    }
                    catch (NamingException ne) {
                        ne.printStackTrace();
                        throw(new XDInternalException(ne.getMessage()));
                    }
                }
            }
            return (Context) _ctxTable.get(url);
        }
        
        // Protocol, host and port of the URL are the substitution values for the factory store;
        // the properties then come from the entry for the given server type.
        URLParser urlp = new URLParser(url);
        String[] substs = new String[] {urlp.getProtocol(), urlp.getHost(), urlp.getPort()};
        EJBContextFactoryStore cfs = EJBContextFactoryStore.getInstance(substs);
        Hashtable ht = cfs.getContextProperties(j2eeServer);
        // An empty property table means the server type has no configuration.
        if (ht.size() < 1) {
            throw new XDServerInternalException.UnsupportedEJBServerException(j2eeServer);
        }
	    // The full URL is stored as the provider URL so that getJNDIObject can read it back from
	    // the context environment to build its cache key.
	    ht.put("java.naming.provider.url", url);

        synchronized(_ctxMapLock) {
    	    // If another thread stored a context first, that one is kept and the properties built
    	    // here go unused.
    	    if (!_ctxTable.containsKey(url)) {
                try {
                    _ctxTable.put(url, new InitialContext(ht));
                }
                catch(NamingException e) {
                    e.printStackTrace();
                    throw new XDServerInternalException.EJBServerConnectionException(
                      urlp.getHost(), urlp.getPort(), urlp.getProtocol());
                }
    		}
        }
        return (Context) _ctxTable.get(url);
    }
    
    public static Object getJNDIObject(Context ctx, String lookupName, 
          String lookupPrefix, Class clazz) throws NamingException { 
        // url stays null when the environment has no provider URL, as with the default context,
        // and the key then begins with "null_".
        String url = null;
        if (ctx.getEnvironment().get("java.naming.provider.url") != null) {
            url = (String) ctx.getEnvironment().get("java.naming.provider.url");
        }
        String key = createKey(url, lookupName);
	    if (_jndiObjectMap.containsKey(key)) return _jndiObjectMap.get(key);
	    synchronized(_jndiMapLock) {
    	    if (_jndiObjectMap.containsKey(key)) {
    	        return _jndiObjectMap.get(key);
    	    }
            String lookupString = lookupName;
            if (lookupPrefix != null) lookupString = lookupPrefix+lookupName;
            Object remoteRef = ctx.lookup(lookupString);
    		// Objects are narrowed to clazz before they are cached, so later hits return the
    		// narrowed reference.
    		Object narrowedRemoteRef = narrow(remoteRef, clazz);
    		_jndiObjectMap.put(key, narrowedRemoteRef);            
	    }
	    return _jndiObjectMap.get(key);
    }
    
    private static String createKey(String url, String lookupName) {
        StringBuffer strb = new StringBuffer();
        strb.append(url);
        strb.append("_");
        strb.append(lookupName);
        return strb.toString();
    }
    
    public static Object narrow(Object remoteRef, Class refClass) {
		return PortableRemoteObject.narrow(remoteRef, refClass);
	}

    /**
     * This method and cleanUpQueue are synchronized on the class, so the connection table and the
     * counters change together. In cluster mode, getUrlForJMS maps every URL to the admin URL, so
     * all queue sessions then share one connection.
     */
    public static synchronized QueueSession getQueueSession(String url, String j2eeServer, 
            String qcfName) throws XDException, JMSException, NamingException { 
        QueueSession qSession = null;
	    url = getUrlForJMS(url);
	    // first check if the connection and session already exist
	    QueueConnection qCon= (QueueConnection)_qConnectionTable.get(url);
	    if (qCon == null) {
    		Context ctx = getInitialContext(url, j2eeServer);
    		// The Class objects are resolved by name on first use and kept in static fields.
    		Object qcfRef = getJNDIObject(ctx, qcfName, null, 
    		      queueConnectionFactoryClass == null ?
                  queueConnectionFactoryClass = classForName("javax.jms.QueueConnectionFactory") :
                  queueConnectionFactoryClass);
    		QueueConnectionFactory qConnFactory = (QueueConnectionFactory) qcfRef;
    		qCon = qConnFactory.createQueueConnection();
    	    _qConnectionTable.put(url, qCon);
    	    // The count starts at 0 and is raised to 1 below for this first session.
    	    _qCounterTable.put(qCon, new Integer(0));
    	    qCon.start();
        }
        else { qCon=(QueueConnection)_qConnectionTable.get(url);  }    
    	// Only the connection is shared; each call makes a new session that is non-transacted and
    	// auto-acknowledged.
    	qSession = qCon.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
	    int counter= ((Integer)_qCounterTable.get(qCon)).intValue();
	    counter++;
	    _qCounterTable.put(qCon, new Integer(counter));
	    return qSession;
	}

	public static Queue getJMSQueue(String url, String queueName, String j2eeServer) 
	        throws XDException, NamingException {
        url = getUrlForJMS(url);
        Context ctx = getInitialContext(url, j2eeServer);
		return (Queue) getJNDIObject(ctx, queueName, null,
              queueClass == null ? (queueClass = 
              classForName("javax.jms.Queue")) : queueClass);  
	}
	
	/**
	 * Unlike getJMSQueue, the topic methods use the URL as given, without cluster remapping.
	 */
	public static Topic getJMSTopic(String url, String topicName, String j2eeServer) 
	        throws XDException, NamingException {
        Context ctx = getInitialContext(url, j2eeServer);
		return (Topic) getJNDIObject(ctx, topicName, null,
		      topicClass == null ? (topicClass = classForName("javax.jms.Topic")) :
              topicClass);
	}

	/**
	 * Lowers the count for the URL's connection. At zero, it removes both table entries and stops
	 * the connection, ignoring any failure. For example, two getQueueSession calls followed by two
	 * cleanUpQueue calls count 1, 2, 1, 0. Sessions are not closed here, and a URL with no
	 * connection is ignored.
	 */
	public static synchronized void cleanUpQueue(String url) throws JMSException {
	    url = getUrlForJMS(url);
		// first check if the connection and session already exist
		QueueConnection qCon= (QueueConnection)_qConnectionTable.get(url);
		if (qCon == null) return;
		int counter= ((Integer)_qCounterTable.get(qCon)).intValue();
		counter--;
		if (counter == 0) {  
			_qConnectionTable.remove(url);
			_qCounterTable.remove(qCon);
			try {
				qCon.stop();
			} catch(JMSException jmse) { }
			qCon = null;
		}
		else {
			_qCounterTable.put(qCon, new Integer(counter));
		}
	}

	/**
	 * Topic counterpart of getQueueSession, sharing one TopicConnection per URL and counting each
	 * session handed out.
	 */
	public static synchronized TopicSession getTopicSession(String url, String j2eeServer, 
            String tcfName) throws XDException, JMSException, NamingException { 
        TopicSession tSession = null;
		// first check if the connection and session already exist
		TopicConnection tCon= (TopicConnection)_tConnectionTable.get(url);
		if (tCon == null) {
    		Context ctx = getInitialContext(url, j2eeServer);
    		Object tcfRef = getJNDIObject(ctx, tcfName, null,
    		      topicConnectionFactoryClass == null ? (topicConnectionFactoryClass =
    		      classForName("javax.jms.TopicConnectionFactory")) : topicConnectionFactoryClass);
    		TopicConnectionFactory tConnFactory = (TopicConnectionFactory) tcfRef;
    		tCon = tConnFactory.createTopicConnection();
    	    _tConnectionTable.put(url, tCon);
    	    _tCounterTable.put(tCon, new Integer(0));
    	    tCon.start();
        }
        else {
       	    tCon=(TopicConnection)_tConnectionTable.get(url);
        }
    	tSession = tCon.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
		int counter= ((Integer)_tCounterTable.get(tCon)).intValue();
		counter++;
		_tCounterTable.put(tCon, new Integer(counter));
		return tSession;		
	}

	public static synchronized void cleanUpTopic(String url) throws JMSException {
		// first check if the connection and session already exist
		TopicConnection tCon= (TopicConnection)_tConnectionTable.get(url);
		if (tCon == null) return;
		
		int counter= ((Integer)_tCounterTable.get(tCon)).intValue();
		counter--;
		// Removal at zero mirrors cleanUpQueue, and a failed close is ignored as a failed stop is there.
		if (counter == 0) {  
			_tConnectionTable.remove(url);
			_tCounterTable.remove(tCon);
			try {
				tCon.close();
			} catch(JMSException ise) { }
			tCon = null;
		}
		else {
			_tCounterTable.put(tCon, new Integer(counter));
		}
	}

    /**
     * In cluster mode the admin URL replaces whatever URL was passed in.
     */
    static String getUrlForJMS(String url) {
        String correctUrl = url;
        if (isClusterMode()) {
            correctUrl = getAdminURL();
        }
        return correctUrl;
    }
    
	public static void setJ2EEServer(String j2eeServer) {
	    _j2eeServer = j2eeServer;
	}	
	  
	public static String getJ2EEServer() {
	    return _j2eeServer;
	}
    
    public static boolean isClusterMode() {
      	return _ejbClusterInfo._bClusterMode;
    }

    public static boolean clusterAdminExists() {
      	return _ejbClusterInfo._clusterAdminExists;
    }

    public static void setClusterInfo(EJBClusterInfo clusterInfo) {
        _ejbClusterInfo = clusterInfo;
    }

    public static String getAdminURL() {
        return _ejbClusterInfo._adminURL;
    }

    public static String getClusterURL() {  
		return _ejbClusterInfo._clusterURL;
    }

    public static boolean isAdminRunning() { 
        return _adminRunning;
    }

    public static void setAdminStatus(boolean status) {
        _adminRunning = status;
    }

	public static String getServerVersion() {
		return _ejbClusterInfo._serverVersion;
	}


    /**
     * A missing class becomes a NoClassDefFoundError, which callers are not forced to declare.
     */
    static Class classForName(String className) {
        try { return Class.forName(className); }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static Class queueConnectionFactoryClass;
    static Class queueClass;
    static Class topicClass;
    static Class topicConnectionFactoryClass;
}
