/*
 * Registers a responder for confirmation requests on a live connection, then has StandInBroker
 * send requests to that connection's session and checks the answers.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.i2.explore.jaguar.xdapiimp.XDResponseCarrier;
import com.i2.explore.jaguar.xdapiimp.XDRequestCarrier;
import com.i2.explore.xdapi.XDCFAlertRequest;
import com.i2.explore.xdapi.XDCFConfirmationRequest;
import com.i2.explore.xdapi.XDCFConfirmationResponse;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDRequest;
import com.i2.explore.xdapi.XDResponse;
import com.i2.explore.xdapi.XDResponder;

import org.junit.Test;

import standin.StandInBroker;

/**
 * A request the server sends during a call reaches the responder the application registered
 * for its class, and the answer goes back to the server.
 */
public class EventJobsTest
{
	@Test
	public void aServerRequestReachesTheRegisteredResponder() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			// A one-element array lets the anonymous responder record the message, since it can
			// only capture final locals.
			final String[] asked = new String[1];
			conn.registerXDResponder(new XDResponder()
			{
				public XDResponse requestResponder(XDRequest request)
				{
					asked[0] = ((XDCFConfirmationRequest) request).getMessage();
					return new XDCFConfirmationResponse(true);
				}
			}, XDCFConfirmationRequest.myClass());
			// The connection ID is parsed as the numeric session that the broker addresses.
			long session = Long.parseLong(conn.getConnectionID());
			XDResponseCarrier answer = (XDResponseCarrier) StandInBroker.get().sendEvent(session,
					new XDRequestCarrier(new XDCFConfirmationRequest("Release", "Release RES-0001?")));
			// The responder ran before sendEvent returned, so the message is already recorded
			// here.
			assertEquals("Release RES-0001?", asked[0]);
			assertTrue(((XDCFConfirmationResponse) answer.getResponse()).getResponse());
			// a request of a class no responder was registered for gets no answer
			assertNull(StandInBroker.get().sendEvent(session, new XDRequestCarrier(new XDCFAlertRequest("Note", "Saved"))));
		}
		finally
		{
			// Closes the connection even when an assertion fails.
			conn.close();
		}
	}
}
