// Stand-in for the absent catalog server: the event service bean.
package standin;

import com.i2.explore.jaguar.common.ejbintf.EJBEventService;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.HandshakeEvent;
import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.xdapi.XDException;

import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Events wait for a session in its notifier, a queue among the session's attributes ("events")
 * that the server's rules add to; the session's responses are kept in order under "responses".
 */
public class EventServiceBean extends StandInBean implements EJBEventService
{
	/**
	 * The new notifier holds a handshake event, as a notifier topic's first message does.
	 */
	public void createNotifier(EJBSessionInfo si) throws XDException
	{
		ConcurrentLinkedQueue events = new ConcurrentLinkedQueue();
		events.add(new HandshakeEvent("Notifier created for session " + si.getSessionId()));
		StandInServer.Session s = server().session(si);
		s.attrs.put("events", events);
		s.attrs.put("responses", new Vector());
	}

	public void sendResponse(EJBSessionInfo si, Response response) throws XDException
	{
		((Vector)notifier(si, "responses")).addElement(response);
	}

	/**
	 * The next event, null when none is waiting.
	 */
	public Event getEvent(EJBSessionInfo si) throws XDException
	{
		return (Event)((ConcurrentLinkedQueue)notifier(si, "events")).poll();
	}

	private Object notifier(EJBSessionInfo si, String key) throws XDException
	{
		Object o = server().session(si).attrs.get(key);
		if (o == null)
			throw new XDException("The session has no notifier: call createNotifier first");
		return o;
	}
}
