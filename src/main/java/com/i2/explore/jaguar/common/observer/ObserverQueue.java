/*
 * Handles JMS publish and subscribe for one session. The constructor copies the server settings
 * from config, builds a selector on "OBSERVER_" plus the session id and a reply id of "NOTIFIER_"
 * plus the session id, then calls init. init obtains topic sessions and topics from EJBClientCache
 * and creates a publisher on the observer topic. Outside a container it subscribes to the notifier
 * topic with the selector; in container mode it registers with CallbackMessageDelegator instead.
 * onMessage answers handshakes itself and passes other events to EventObserver, which replies
 * through replyMessage. close undoes whichever path init took.
 */
package com.i2.explore.jaguar.common.observer;

import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.HandshakeEvent;
import com.i2.explore.jaguar.common.event.HandshakeResponse;
import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDObserverModeENC;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.NamingException;

public class ObserverQueue implements MessageListener
{
	public ObserverQueue(long sessionid, XDConfigEntry config) throws XDException
	{

		this._sessionID = sessionid;
  		_j2eeServer = config.getJ2EEServer();
  		_protocol = config.getServerProtocol();
		_host = config.getServerHost();
		_port = config.getServerPort();
  		_observerMode = config.getObserverMode();
     

		// Built before init because the subscriber created there filters on it. For a session id
		// of 7, this gives "EJB_MESSAGEID = 'OBSERVER_7'".
		_messageSelector = "EJB_MESSAGEID = '"+ getMessageSelectorValue() + "'";
		_ejbMessageIdValue = "NOTIFIER_"+_sessionID;
		init();
	}

	public void replyMessage( Response response ) throws ObserverException
	{	
	   try
	   {
	   	  // Every reply reuses the single message created in init, so the body and properties are
	   	  // cleared first to drop the previous reply's data.
	   	  _message.clearBody();
	   	  _message.clearProperties();
	   	  
		  _message.setStringProperty( "EJB_MESSAGEID", _ejbMessageIdValue );
		  _message.setObject( response );
	   	  _tSender.publish( _message );
	   }
	   catch( JMSException je )
	   {
	      je.printStackTrace();
	      // Only the JMS message text is kept in the thrown exception.
	      throw new ObserverException( je.getMessage() );
	   }
	}

	
	/**
	 * Method in the MessageListener interface.
	 */
	public void onMessage( Message msg )
	{
		try
		{		
			// Type cast it to object message and extract the Event object.
			ObjectMessage message = (ObjectMessage) msg;
			// A message that is not an ObjectMessage fails the cast, and the catch below prints
			// the error.
			Event event = (Event) message.getObject();

			if (event instanceof HandshakeEvent) {
				// A handshake is answered here and never reaches EventObserver, so it works even
				// before setEventObserver has been called.
				replyMessage(new HandshakeResponse("Fine to receive messages..."));
				return;
			}
			// If no observer has been set yet, the null reference throws, and the error is printed
			// and dropped.
			getEventObserver().dispatch( event );
		}
		catch( JMSException je )
		{
			je.printStackTrace();
		}
		catch( Exception e )
        {
			e.printStackTrace();
        }	
	}

	public EventObserver getEventObserver() {
		return _eo;
	}

	public void setEventObserver( EventObserver eo ) {
		_eo = eo;
	}

	private boolean isRunningInContainer() {
		boolean inContainer = false;
		inContainer =
				getUrl().equals("null://null:0") || _observerMode == XDObserverModeENC.CONTAINER;
		return inContainer;
	}

	private String getMessageSelectorValue() {
		return "OBSERVER_"+_sessionID;
	}

   private String getUrl()
   {
   	 return _protocol + "://"+_host+":"+_port;
   }

	/**
	 * Closes the topic session.
	 */
	public void close() 
	{
		// If init returned early without a sender session, there is nothing to close.
		if( _senderSession == null )
			return;
		
		try
		{
		  _tSender.close();
		  
		  // Mirrors the choice made in init, so the resource released matches the one that was
		  // created.
		  if( isRunningInContainer() ) {
			  String msgSelectorId = getMessageSelectorValue();
			  CallbackMessageDelegator.getInstance().unregister( msgSelectorId );
		  }
		  else {
		     _tReceiver.close();
		  }

		  if( _senderSession != null )
		  	_senderSession.close();
		  
		  String url = getUrl();
		  EJBClientCache.cleanUpQueue( url );
		  EJBClientCache.cleanUpTopic( url );
		  // Clearing the fields makes a second call to close return at the null check.
		  _tSender = null;
		  _tReceiver = null;
		  _senderSession = null;
		}
		catch( JMSException jmse )
		{
			jmse.printStackTrace();
		}
	}

	private void init() throws XDException
	{
		try
		{
			String url = getUrl();
	 	
		   // If no sender session is available, init ends early and every JMS field stays null.
		   _senderSession = EJBClientCache.getTopicSession( url, _j2eeServer, "xjsTconnectionfactory" );
           
		   if( _senderSession == null )
			 return;

		   _receiverSession = EJBClientCache.getTopicSession( url, _j2eeServer, "xjsTconnectionfactory" );

		   _jmsTopicObserver = EJBClientCache.getJMSTopic( url, "xjscallbackotopic", _j2eeServer );
		   _jmsTopicNotifier = EJBClientCache.getJMSTopic( url, "xjscallbackntopic", _j2eeServer );

		   if( !isRunningInContainer() ) {
		   	   // Filters on the selector so that only this session's notifications arrive. false
		   	   // means messages this connection publishes itself are not excluded.
		   	   _tReceiver = _receiverSession.createSubscriber( _jmsTopicNotifier, 
		   	   		_messageSelector, false );
		   }	

		   _tSender = _senderSession.createPublisher( _jmsTopicObserver );

		   // Created once here and reused by every replyMessage call.
		   _message = _senderSession.createObjectMessage();
	      
			if( isRunningInContainer() ) {
				// Any listener already registered under the same id is replaced by this queue.
				CallbackMessageDelegator.getInstance().register( this, 
										getMessageSelectorValue() );
			}
			else {
		       _tReceiver.setMessageListener( this );
		    }

		}
		catch( JMSException jmse )
		{
		 	jmse.printStackTrace();
		 	throw new ObserverException( jmse.getMessage() );
		}
		catch( NamingException ne )
		{
			ne.printStackTrace();
			throw new ObserverException( ne.getMessage() );
		}
	}

	private TopicSession _senderSession = null;
	private TopicSession _receiverSession = null;
	private TopicSubscriber _tReceiver = null;
	private TopicPublisher _tSender = null;
	private ObjectMessage _message = null;
	private Topic _jmsTopicObserver = null;
	private Topic _jmsTopicNotifier = null;
	private String _messageSelector = null;
	private String _ejbMessageIdValue = null;
	private long _sessionID;
	private EventObserver _eo;

	protected String _j2eeServer = null;
	protected String _protocol = null;
	protected String _host = null;
	protected int _port;
	protected XDObserverModeENC  _observerMode;

}
