// Stand-in for the absent catalog server: its JMS broker, with the factories, topics and queues the code looks up.
package standin;

import com.i2.explore.jaguar.common.config.ServerConfig;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.ejbintf.EJBCancelInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBDefs;
import com.i2.explore.jaguar.common.ejbintf.XJSMessage;
import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.EventException;
import com.i2.explore.jaguar.common.event.HandshakeEvent;
import com.i2.explore.jaguar.common.event.HandshakeResponse;
import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.jaguar.common.observer.CallbackMessageDelegator;
import com.i2.explore.xdapi.XDException;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;

/**
 * An embedded ActiveMQ broker (vm://, not persistent), started at the first JMS lookup. The server
 * consumes the messages topic (cancel) and the log queue, and sends events to the sessions that
 * asked for a notifier, waiting for their response.
 */
public class StandInBroker implements MessageListener
{
	public static synchronized StandInBroker get()
	{
		if (_instance == null)
			_instance = new StandInBroker();
		return _instance;
	}

	private StandInBroker()
	{
		try
		{
			BrokerService broker = new BrokerService();
			broker.setBrokerName("standin");
			broker.setPersistent(false);
			broker.setUseJmx(false);
			broker.start();
			_factory = new ActiveMQConnectionFactory("vm://standin?create=false");
			// the object messages carry the project's own types
			_factory.setTrustAllPackages(true);
			_conn = _factory.createConnection();
			Session s = _conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			s.createConsumer(new ActiveMQTopic(EJBDefs.XJS_MESSAGES)).setMessageListener(this);
			s.createConsumer(new ActiveMQQueue(EJBDefs.XJS_LOGQUEUE)).setMessageListener(this);
			_conn.start();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("The stand-in's JMS broker could not start: " + e.getMessage(), e);
		}
	}

	/**
	 * The connection factory, topic or queue bound under the name; null for none.
	 */
	public Object lookup(String name)
	{
		if (name.equals(EJBDefs.XJS_T_CONNECTIONFACTORY) || name.equals(EJBDefs.XJS_Q_CONNECTIONFACTORY))
			return _factory;
		if (name.equals(EJBDefs.XJS_MESSAGES) || name.equals(EJBDefs.XJS_CALLBACKTOPIC_NOTIFIER)
				|| name.equals(EJBDefs.XJS_CALLBACKTOPIC_OBSERVER))
			return new ActiveMQTopic(name);
		if (name.equals(EJBDefs.XJS_LOGQUEUE) || name.equals("xjsmessagenotifierqueue"))
			return new ActiveMQQueue(name);
		return null;
	}

	/**
	 * What the server receives: on the messages topic, a cancel of what a session runs (there is no
	 * custom-function cache to clear); on the log queue, lines for the server's logs
	 * (ServerLog writes access, recovery and user login lines with a stamp of its own; the file
	 * names a node announces, LOGFILE_NAMES, do not apply to the server's).
	 */
	public void onMessage(Message msg)
	{
		try
		{
			Object body = ((ObjectMessage)msg).getObject();
			String type = msg.getJMSType();
			if (body instanceof XJSMessage)
			{
				XJSMessage xm = (XJSMessage)body;
				if (EJBDefs.EJB_CANCEL.equals(xm._messageType))
					StandInServer.get().cancel(((EJBCancelInfo)xm._object)._sessionId);
			}
			else if (EJBDefs.DEBUG_MSG.equals(type))
				ServerLog.rawMessage((String)body);
			else if (EJBDefs.ERROR_MSG.equals(type))
				ServerLog.rawError((String)body);
			else if (EJBDefs.ACCESS_MSG.equals(type))
				ServerLog.accessLog(EJBDefs.NULL_SESSION_ID, ((String)body).trim());
			else if (EJBDefs.RECOVERY_MSG.equals(type))
				ServerLog.recoveryLog(((String)body).trim());
			else if (EJBDefs.USERLOGIN_MSG.equals(type))
				ServerLog.userLoginLog(((String)body).trim());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends an event to the observer of an open session that asked for a notifier (the system
	 * service's NOTIFIER_REQUIRED) and returns its response: a handshake first, then the event,
	 * each answered within the server's callback timeouts.
	 */
	public Response sendEvent(long sessionId, Event event) throws XDException
	{
		StandInServer.Session session = StandInServer.get().session(sessionId);
		if (session == null || !Boolean.TRUE.equals(session.attrs.get("NOTIFIER_REQUIRED")))
			throw new EventException("Session " + sessionId + " has no notifier");
		Session s = null;
		try
		{
			s = _conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer replies = s.createConsumer(new ActiveMQTopic(EJBDefs.XJS_CALLBACKTOPIC_OBSERVER),
					EJBDefs.EJB_MESSAGEID + " = 'NOTIFIER_" + sessionId + "'");
			MessageProducer events = s.createProducer(new ActiveMQTopic(EJBDefs.XJS_CALLBACKTOPIC_NOTIFIER));
			if (!(call(s, events, replies, sessionId, new HandshakeEvent(), ServerConfig.DEFAULT_CALLBACK_HANDSHAKE_TIMEOUT)
					instanceof HandshakeResponse))
				throw new EventException("Session " + sessionId + " did not answer the handshake");
			return call(s, events, replies, sessionId, event, ServerConfig.DEFAULT_CALLBACK_RESPONSE_TIMEOUT);
		}
		catch (JMSException e)
		{
			throw new EventException(e.getMessage());
		}
		finally
		{
			try
			{
				if (s != null)
					s.close();
			}
			catch (JMSException e)
			{
				// nothing left to release
			}
		}
	}

	private Response call(Session s, MessageProducer events, MessageConsumer replies, long sessionId, Event event,
			int timeoutSeconds) throws JMSException, XDException
	{
		ObjectMessage m = s.createObjectMessage(event);
		m.setStringProperty(EJBDefs.EJB_MESSAGEID, "OBSERVER_" + sessionId);
		events.send(m);
		// an observer in the server's own process ("container" mode) is called directly
		CallbackMessageDelegator.getInstance().notify(m);
		Message reply = replies.receive(timeoutSeconds * 1000L);
		if (reply == null)
			throw new EventException("Session " + sessionId + " gave no response in " + timeoutSeconds + " s");
		return (Response)((ObjectMessage)reply).getObject();
	}

	private static StandInBroker _instance;

	private final ActiveMQConnectionFactory _factory;
	private final Connection _conn;
}
