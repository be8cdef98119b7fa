package standin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.i2.explore.jaguar.common.ejbproxy.EJBAppConnectionProxy;
import com.i2.explore.jaguar.common.event.AlertResponse;
import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.jaguar.common.observer.EventHandler;
import com.i2.explore.jaguar.common.observer.EventObserver;
import com.i2.explore.xdapi.XDConfigEntry;

import org.junit.Test;

/**
 * A server event reaches the handler of a client's EventObserver, and its response the server.
 */
public class EventObserverTest
{
	@Test
	public void eventReachesTheHandler() throws Exception
	{
		XDConfigEntry config = new XDConfigEntry("STANDIN", "iiop://localhost:2809");
		config.setJ2EEServer("STANDIN");
		EJBAppConnectionProxy conn = new EJBAppConnectionProxy("STANDIN", config.getServerUrl(), "STANDIN", "alice", "secret",
				false, false, false);
		final Event[] received = new Event[1];
		EventObserver observer = new EventObserver(config, conn);
		observer.registerHandler(new EventHandler()
		{
			public Response handleEvent(Event event)
			{
				received[0] = event;
				return new AlertResponse();
			}
		});
		observer.start();

		Response response = StandInBroker.get().sendEvent(conn.getLoginInfo().getSessionId(), new Event());
		assertNotNull(received[0]);
		assertTrue(response instanceof AlertResponse);
		observer.close();
		conn.logout();
	}
}
