/*
 * A base event handler whose handleEvent always returns a new, empty Response. EventObserver stops
 * at the first non-null response, so an instance of this class that is not overridden ends the
 * broadcast, and handlers registered after it never see the event.
 */
package com.i2.explore.jaguar.common.observer;

import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.Response;

/**
 * The event handler is an API that works together to handle observable events 
 * in the server. The caller must instantiate an event handler (or sub-class
 * thereof) and register it with an instance of the EventObserver class.
 * Events from the server are then issued to <code>handleEvent()</code>.
 */
public class EventHandler 
{
	/**
	 * Handles an event. This method is called with an instance of a non-abstract
	 * class that extends the <code>Event</code> class. 
	 * 
	 * This implementation is a stub that returns an empty response.
	 * 
	 * @param evtObj
	 */
	public Response handleEvent( Event evtObj ) {
		
		String message = null;
		Response respObj = new Response();
		

		return respObj;
	}
}
