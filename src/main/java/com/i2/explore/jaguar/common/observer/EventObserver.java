/*
 * Bridges server events arriving through an ObserverQueue to the registered EventHandlers. The
 * constructor builds a queue for the connection's session id and turns on server notification.
 * start links the queue back to this observer. Until then, ordinary events cannot be dispatched,
 * and only handshakes are answered. For each event, dispatch offers it to the handlers in
 * registration order, and the first non-null Response is published back through the queue.
 */
package com.i2.explore.jaguar.common.observer;

import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The <code>EventObserver</code> class provides methods to listen for server 
 * events and pass them to registered
 * <code>EventHandler</code> objects. The server may be on a different machine 
 * and contact is made using asynchronous JMS messages. 
 * 
 * The following steps need to be taken:
 * 
 *  1) Override the <code>EventHandler</code> class or a derivative thereof, 
 *     and implement the  corresponding callbacks.
 *  2) Create an instance of the EventObserver class.
 *  3) Call <code>EventObserver.registerHandler()</code>, providing an 
 *     instance of the <code>EventHandler</code> class.
 *  4) To stop receiving events, call <code>EventObserver.unregisterHandler()
 *     </code>.
 */
public  class EventObserver 
{

	/**
	 * Creates an <code>EventObserver</code> instance, sets up the message queue
	 * for the session and requests notifications from the server.
	 * @param config
	 * @param conn
	 */
	public EventObserver(XDConfigEntry config, AppConnection conn) 
	    throws XDException 
	{
		_sessionid = conn.getLoginInfo().getSessionId();
		// The queue's constructor sets up the JMS resources, so a failure there is thrown out of
		// this constructor.
		_queue = new ObserverQueue(_sessionid, config);
		// Asks the server side to start sending notifications for this session.
		conn.getSystemService().setNotifierRequired(true);
	}

	/**
	 * Starts delivering incoming events to this observer.
	 */
	public void start()
	{
		// The queue calls dispatch through this reference, so it must be set before events can
		// reach handlers.
		_queue.setEventObserver( this );
	}
	


	/**
	 * Dispatches the asynchronous incoming events
	 * and replies with the handlers' response.
	 * @param evtObject
	 */
	public void dispatch( Event evtObject ) {
		try
		{
			if( evtObject != null ) {
				Response respObj = broadCastEvent( evtObject );
				// This runs even when no handler answered, in which case a null response is passed
				// to replyMessage.
				_queue.replyMessage( respObj );
			}
		}
		catch( Exception ex ) {
			// Failures in handling or replying are printed and not passed on, so the queue keeps
			// listening.
			ex.printStackTrace();
		}
	}	

	/**
	 * Registers an event handler. Incoming events are passed to the
	 * registered handlers.
	 * @param evtHandlerObj
	 * @throws ObserverException
	 */
	public void registerHandler( EventHandler evtHandlerObj )
		throws ObserverException {

		// Vector allows duplicates, so registering a handler twice means it is offered the same
		// event twice.
		_handlerTable.addElement(evtHandlerObj);
		
	}	
	/**
	 * Removes the event handler. Once removed, events
	 * are no longer sent to the <code>EventHandler</code>.
	 */
	public void unregisterHandler(EventHandler evtHandlerObj)
	    throws ObserverException {
		// Removes only the first occurrence of a handler that was registered more than once.
		_handlerTable.removeElement(evtHandlerObj);
	}
	

	/**
	 * Closes the connection to the local or remote server. It is essential to 
	 * close the EventObserver to release server resources in the local and remote case.
	 */
	public void close() {
		
		if( _queue != null )
			_queue.close();
	}

	/**
	 * Broadcasts the incoming events to the interested parties.
	 * @param evtObj
	 * @throws ObserverException
	 */
	protected Response broadCastEvent( Event evtObj ) 
		throws ObserverException {
			
			// Locks this observer so that broadcasts do not overlap. Vector's own methods lock the
			// vector, not this observer.
			synchronized(this) {
				Enumeration evtHandlers = null;			
				Response respObj = null;				

				evtHandlers = _handlerTable.elements();
				
				while( evtHandlers.hasMoreElements() ) {
					EventHandler evtHandler = 
						(EventHandler)evtHandlers.nextElement();
					// The first handler to return a non-null Response wins, and later handlers are
					// skipped.
					respObj = evtHandler.handleEvent( evtObj );
					if( respObj != null )
						break;
				}
				
				return respObj;
			}
			
		}

	/**
	 * Stores the callback users.
	 */
	private Vector _handlerTable = new Vector();
	

	/**
	 * Data members for temporary usages.
	 */
	private long _sessionid;
	private ObserverQueue _queue = null;
	private String _url = null;

}
