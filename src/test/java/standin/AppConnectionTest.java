package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.AppServiceManager;
import com.i2.explore.jaguar.common.ejbintf.SessionExpiredException;
import com.i2.explore.jaguar.common.ejbproxy.EJBAppDriver;
import com.i2.explore.jaguar.server.db.BadLoginException;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerUrl;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Logging in through the project's EJBAppDriver and EJBAppConnectionProxy against the stand-in.
 */
public class AppConnectionTest
{
	@BeforeClass
	public static void registerDriver()
	{
		new EJBAppDriver();
	}

	private static AppConnection connect(String user, String pwd) throws XDException
	{
		return AppServiceManager.getAppConnection("ejb", "STANDIN", new XDServerUrl("iiop://localhost:2809"), "STANDIN", user, pwd,
				false, false, 0);
	}

	@Test
	public void opensASessionUntilLogout() throws Exception
	{
		AppConnection conn = connect("alice", "secret");
		assertEquals("alice", conn.getLoginInfo().getUserName());
		assertEquals("Engineering", conn.getLoginInfo().getUserActiveGroup().getName());
		assertEquals(30, conn.getSessionTimeOut());
		conn.logout();
		try
		{
			conn.getSystemService().getServerVersion();
			fail("the session was logged out");
		}
		catch (SessionExpiredException e)
		{
			// the server no longer knows the session
		}
	}

	@Test(expected = BadLoginException.class)
	public void refusesAWrongPassword() throws Exception
	{
		connect("alice", "Secret");
	}
}
