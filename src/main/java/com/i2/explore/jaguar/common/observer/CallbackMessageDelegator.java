/*
 * Routes incoming JMS messages to MessageListeners keyed by the message's "EJB_MESSAGEID" string
 * property. A single instance is created eagerly, and its listener map is created lazily on first
 * use. Callers register a listener under an id, notify looks up that id on each message and calls
 * the listener's onMessage, and unregister drops it. None of the map access is synchronized.
 */
package com.i2.explore.jaguar.common.observer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * This class is a singleton class which delegates 
 * the JMS message to appropriate EventObserver.
 *
 */
public class CallbackMessageDelegator
{
	/**
	 * Hides the constructor.
	 */
	private CallbackMessageDelegator() {
	}

	/**
	 * Returns the static instance of this singleton.
	 * @return CallbackMessageDelegator
	 */
	public static CallbackMessageDelegator getInstance() {

		return _instance;
	}
	
	/**
	 * Registers an EventObserver for a message selector. 
	 */
	public boolean register( MessageListener msgObserver, String msgSelectorId ) {
		
		// put replaces any earlier listener, so the new one always takes the id. The false result
		// only signals that another listener held the id before.
		Object prevVal = getListenersMap().put( msgSelectorId, msgObserver );
		
		boolean retVal = true;
		if( prevVal != null )
			retVal = false;

		return retVal;		

	}	

	/**
	 * Unregisters an EventObserver for a message selector. 
	 */
	public void unregister( String msgSelectorId ) {
		
		Map listenersMap = getListenersMap();
		if( listenersMap.containsKey( msgSelectorId ) ) 
			listenersMap.remove( msgSelectorId );
	
	}	
	
	/**
	 * Checks the message selector and calls onMessage of the appropriate 
	 * EventObserver.
	 */
	public void notify( Message callbackMsg ) throws JMSException 
	{
		Map listenersMap = getListenersMap();
		// The map itself is never null, because getListenersMap creates it. Empty maps and null
		// messages just return.
		if(  listenersMap == null || listenersMap.size() < 1 || 
			 callbackMsg == null  )
			return;

		// A message without this property yields null, which only a listener registered under a
		// null id would match.
		String msgSelectorId = callbackMsg.getStringProperty( "EJB_MESSAGEID" );
		MessageListener msgObserver = 
				(MessageListener) listenersMap.get( msgSelectorId );
		
		if( msgObserver != null )
			msgObserver.onMessage( callbackMsg );
	}	

	/**
	 * Returns all the EventObservers currently registered.
	 * @return Collection
	 */
	public Collection getListeners() {
		// The values view is backed by the map, so later register or unregister calls show through
		// it.
		return getListenersMap().values();
	}

	/**
	 * Returns the list of EventObservers. 
	 * @return Map
	 */
	private Map getListenersMap() {
		// Created on first access by any method, so registering, unregistering and notifying all
		// share one map.
		if( _listenersMap == null )
			_listenersMap = new HashMap();
			
		return _listenersMap;
	}	
	
	/**
	 * Stores instances of listeners. 
	 */
	 
	private Map _listenersMap;

	private static CallbackMessageDelegator _instance = 
			new CallbackMessageDelegator();

}
