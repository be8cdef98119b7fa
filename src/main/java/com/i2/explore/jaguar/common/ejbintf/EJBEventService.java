/*
 * Remote event contract between client and server, in which each call names its session through
 * EJBSessionInfo. Any call may fail with RemoteException on transport errors or with XDException
 * raised by the server's own API.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the event service bean: the EventService calls with the caller's session
 * first.
 */
public interface EJBEventService extends EJBObject
{
	public void createNotifier(EJBSessionInfo si) throws RemoteException, XDException;

	public void sendResponse(EJBSessionInfo si, Response response) throws RemoteException, XDException;

	public Event getEvent(EJBSessionInfo si) throws RemoteException, XDException;
}
