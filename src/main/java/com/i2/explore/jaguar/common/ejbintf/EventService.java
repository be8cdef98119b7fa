package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

/**
 * EJB interface to be used to initialise a client that will be used to relay events
 * to the server
 */
public interface EventService extends Serializable
{

    /**
     * Must be called before the EventService is used to relay events to the server
     */
    public void createNotifier() throws XDException;

    /**
     * Sends response information to server side rules
     * @param response - events from client and the context in which they occurred
     */
    public void sendResponse(Response response) throws XDException;

    /**
     * Returns the next event from the EventService.
     */
    public Event getEvent() throws XDException;

}
