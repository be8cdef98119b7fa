/*
 * Sends log entries from this process to a JMS queue instead of writing them locally. initialize()
 * must run first: it records the admin URL and server type, then obtains a queue session, the log
 * queue, one sender and one ObjectMessage. Every append method reuses that single message, setting
 * its JMS type to name the log kind and its body to the text, and then sends it. setLogFileNames
 * sends the same message as a LOGFILE_NAMES type carrying five file names as string properties.
 * close() releases the sender and then the session.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.core.EJBLogger;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerUrl;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

public class EJBLogServiceProxy 
        extends EJBProxy
        implements EJBLogger
{
    private QueueConnectionFactory  _qConnFactory;    
    private QueueConnection         _qConnection;
    private QueueSession            _qSession;
    private QueueSender             _qSender;
    /**
     * One message object, created in initialize and shared by every send method. Each call
     * overwrites its type and body, or its properties, before sending, so calls from several
     * threads would write into the same object.
     */
    private ObjectMessage           _objMessage;
    private Queue                   _logWriterQueue;
    private String                  _ejbMessageIdValue;

    /**
     * Leaves every JMS field null; initialize must be called before any append, setLogFileNames or
     * close, or those calls fail on a null field.
     */
    public EJBLogServiceProxy()
    {
    }
    
    public void initialize(String adminURL, String j2eeServer)
            throws XDException
    {
        _j2eeServer = j2eeServer;
        _url = new XDServerUrl(adminURL);
        // The returned context is not kept; the queue session and queue below are fetched through
        // EJBClientCache by URL and server type.
        getInitialContext();
        try {
            // The connection factory and queue are looked up by name. Any failure is printed and
            // rethrown as XDException, leaving the sender and message possibly unset.
            _qSession = EJBClientCache.getQueueSession(getUrl(), _j2eeServer, "xjsQconnectionfactory");
            _logWriterQueue = EJBClientCache.getJMSQueue(getUrl(), "xjslogqueue", _j2eeServer);
            _qSender = _qSession.createSender(_logWriterQueue);
            _objMessage = _qSession.createObjectMessage();
        } catch (Exception e) {
            e.printStackTrace();
            throw new XDException(e);
        }
    }
    
	public void appendDebugMessage(String message)
	{
        try {
            // The JMS type is what tells the receiving side which log this entry belongs to; the
            // four other append methods differ only in this value.
            _objMessage.setJMSType("DEBUG_MSG");
            _objMessage.setObject(message);
            _qSender.send(_objMessage);
        } catch (JMSException je) {
            je.printStackTrace();
            // Only an error whose message contains "Producer is closed" clears
            // ServerLog._adminRunning; every other JMS failure is printed and the log entry is
            // dropped. The same check follows each append method's send.
            if (je.getMessage().indexOf("Producer is closed") != -1)
                ServerLog._adminRunning = false;
        }
	}
	public void appendAccessMessage(String message)
	{
        try {
            _objMessage.setJMSType("ACCESS_MSG");
            _objMessage.setObject(message);
            _qSender.send(_objMessage);
        } catch (JMSException je) {
            je.printStackTrace();
            if (je.getMessage().indexOf("Producer is closed") != -1)
                ServerLog._adminRunning = false;
        }
	}
	public void appendErrorMessage(String message)
	{
        try {
            _objMessage.setJMSType("ERROR_MSG");
            _objMessage.setObject(message);
            _qSender.send(_objMessage);
        } catch (JMSException je) {
            je.printStackTrace();
            if (je.getMessage().indexOf("Producer is closed") != -1)
                ServerLog._adminRunning = false;
        }
	}
	public void appendRecoveryMessage(String message)
	{
        try {
            _objMessage.setJMSType("RECOVERY_MSG");
            _objMessage.setObject(message);
            _qSender.send(_objMessage);
        } catch (JMSException je) {
            je.printStackTrace();
            if (je.getMessage().indexOf("Producer is closed") != -1)
                ServerLog._adminRunning = false;
        }
	}
	public void appendUserLoginMessage(String message)
	{
        try {
            _objMessage.setJMSType("USERLOGIN_MSG");
            _objMessage.setObject(message);
            _qSender.send(_objMessage);
        } catch (JMSException je) {
            je.printStackTrace();
            if (je.getMessage().indexOf("Producer is closed") != -1)
                ServerLog._adminRunning = false;
        }
	}
	public void setLogFileNames(String accessLog, String debugLog, String errorLog, String recoveryLog, String userloginLog)
	{
	    try {
	        // File names travel as string properties rather than as the body, so they stay on the
	        // shared message for later sends unless overwritten.
	        _objMessage.setJMSType("LOGFILE_NAMES");
	        _objMessage.setStringProperty("AccessLogFileName", accessLog);
	        _objMessage.setStringProperty("DebugLogFileName", debugLog);
	        _objMessage.setStringProperty("ErrorLogFileName", errorLog);
	        _objMessage.setStringProperty("RecoveryLogFileName", recoveryLog);
	        _objMessage.setStringProperty("UserLoginFileName", userloginLog);
	        _qSender.send(_objMessage);
	    } catch (JMSException je) {
	        // Unlike the append methods, a failure here is only printed and
	        // ServerLog._adminRunning is left as it was.
	        je.printStackTrace();
	    }
	}

    public void close()
    {
        try {
            // The sender is closed before the session that created it. If the sender close throws,
            // the session close is skipped.
            _qSender.close();
            _qSession.close();
            // the connection is never assigned in this class
            if (_qConnection != null)
                _qConnection.close();
        } catch (JMSException je) {
            je.printStackTrace();
        }
    }
}
