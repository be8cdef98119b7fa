/*
 * Sends alert and email notifications as map messages to a JMS queue found through JNDI. The
 * constructor runs initialize, which creates one static queue connection on first use and then
 * gives each instance its own non-transacted, auto-acknowledge session and sender.
 * sendEmailMessage builds escaped handler-argument XML and passes it through sendMessage. Because
 * initialize only prints its failures, the sender is null after any of them, and sendMessage then
 * throws an AspectException.
 */
package com.i2.explore.util;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

class AsynchMessageNotifierImp extends AsynchMessageNotifier
implements UtilDefs {
	QueueSession _session;
	QueueSender _sender;
	// One connection for all notifiers: the factory builds a notifier for every call.
	private static QueueConnection _connection;
	
	public  AsynchMessageNotifierImp() throws AspectException
	{
		initialize();
	}

	public void sendMessage(String messageTxt, String messageDetailXML,
String handlerClassName, String handlerArgsXML) throws AspectException {
	
		try
		{
			// This check is the only signal that initialize failed, since initialize prints its
			// exceptions instead of throwing them.
			if(_session == null || _sender == null)
			{
				throw new AspectException("The Alert Queue was not initialized properly. " +
						"Please check the log files");
			}
			MapMessage msg = _session.createMapMessage();
			msg.setString("Message", messageTxt);
			msg.setString("DetailXML", messageDetailXML);
			msg.setString("HandlerClassName", handlerClassName);
			msg.setString("HandlerArgsXML", handlerArgsXML);
 
			_sender.send(msg);
 
		}
		catch(JMSException e)
		{
			e.printStackTrace();
			throw new AspectException(e.toString());
		}
	}
	
public void sendEmailMessage(String recepient, String subject, String body) throws AspectException {
		
		String handlerClassName = "com.i2.explore.jaguar.server.alertengine.utils.EmailNotificationHandler";
		String messageDetailXML = null;
		String messageTxt = body;
		// The recipient and subject are escaped so the arguments stay well-formed XML, so "A&B"
		// becomes "A&amp;B"; the detail XML is left null.
		StringBuffer buf = new StringBuffer();
		buf.append("<").append("NotificationInfo").append(">");
		buf.append("<").append("EmailAddress").append(">");
		buf.append(escapeXml(recepient));
		buf.append("</").append("EmailAddress").append(">");
		buf.append("<").append("EmailSubject").append(">");
		buf.append(escapeXml(subject));
		buf.append("</").append("EmailSubject").append(">");
		buf.append("</").append("NotificationInfo").append(">");
		String handlerArgsXML = buf.toString();
		
		sendMessage(messageTxt, messageDetailXML, handlerClassName,
				handlerArgsXML);
	
	}

private static String escapeXml(String s)
{
	// A null input is returned as is, and StringBuffer.append then writes the text "null" into the
	// element.
	if (s == null)
	{
		return s;
	}
	StringBuffer out = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++)
	{
		char c = s.charAt(i);
		switch (c)
		{
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
		}
	}
	return out.toString();
}
	
private void initialize()
{
	try
	{
		  Context context = new InitialContext();
		  QueueConnectionFactory conFactory = (QueueConnectionFactory)context.lookup("xjsQconnectionfactory");
		  // The class lock stops concurrent constructors from each creating a connection; sessions
		  // and senders are still made per instance.
		  synchronized (AsynchMessageNotifierImp.class)
		  {
			  if (_connection == null)
				  _connection = conFactory.createQueueConnection();
		  }
		  _session = _connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
		  Queue queue = (Queue) context.lookup("xjsmessagenotifierqueue");
		  _sender = _session.createSender(queue);
	}
	catch(JMSException e)
	{
		e.printStackTrace();
	}
	catch(NamingException e)
	{
		e.printStackTrace();
	}
	
}
}
