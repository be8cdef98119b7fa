package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2.explore.jaguar.common.adminutil.AdminBadPasswordException;
import com.i2.explore.jaguar.common.ejbproxy.EJBAppConnectionProxy;
import com.i2.explore.jaguar.common.ejbproxy.EJBLogServiceProxy;
import com.i2.explore.xdapi.XDAdminConnection;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDLogFileTypeENC;
import com.i2.explore.xdapi.XDManager;
import com.i2.explore.xdapi.XDServerDebugOptions;
import com.i2.explore.xdapi.XDServerLog;

import java.util.Properties;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The administration connection of XDDriver.connectToServer against the stand-in.
 */
public class AdminConnectionTest
{
	private static final String URL = "iiop://localhost:2809";

	@BeforeClass
	public static void loadDriver() throws Exception
	{
		Class.forName("com.i2.explore.jaguar.xdapiimp.XDDriverImp");
	}

	private static XDConfigEntry config() throws XDException
	{
		XDConfigEntry config = new XDConfigEntry("STANDIN", URL);
		config.setJ2EEServer("STANDIN");
		return config;
	}

	@Test
	public void serverPropertiesAreWrittenAndReadBack() throws Exception
	{
		XDAdminConnection admin = XDManager.getDriver().connectToServer(config(), "sysadm", "manager");
		Properties props = admin.readServerProperties();
		props.setProperty("MAIL_SERVER", "mail.example.com");
		admin.writeServerProperties(props);
		assertEquals("mail.example.com", admin.readServerProperties().getProperty("MAIL_SERVER"));
		assertTrue(admin.close());
	}

	@Test
	public void wrongAdminPasswordIsRefused() throws Exception
	{
		try
		{
			XDManager.getDriver().connectToServer(config(), "sysadm", "wrong");
			fail("logged in with a wrong password");
		}
		catch (AdminBadPasswordException e)
		{
			// refused
		}
	}

	@Test
	public void serverLogIsPaged() throws Exception
	{
		XDAdminConnection admin = XDManager.getDriver().connectToServer(config(), "sysadm", "manager");
		XDServerDebugOptions options = admin.getXDServerDebugOptions();
		options.setErrorFlag(true);
		admin.setXDServerDebugOptions(options);
		admin.initializeLogService(XDLogFileTypeENC.ERROR, 10, null).clearLogFile();
		// a server node's lines reach the error log through the log queue (the queues need the
		// cluster info a connection takes)
		new EJBAppConnectionProxy("STANDIN", config().getServerUrl());
		EJBLogServiceProxy node = new EJBLogServiceProxy();
		node.initialize(URL, "STANDIN");
		for (int i = 1; i <= 25; i++)
			node.appendErrorMessage("[01/15/2024 10:00:" + (10 + i) + ".000] line " + i + "\n");
		for (int wait = 0; !admin.getLogFileContents(XDLogFileTypeENC.ERROR).contains(line(25)) && wait < 100; wait++)
			Thread.sleep(100);

		XDServerLog log = admin.initializeLogService(XDLogFileTypeENC.ERROR, 10, null);
		assertEquals(3, log.getPageCount());
		Vector page = log.getFirstPage();
		assertEquals(10, page.size());
		assertEquals(line(1), page.firstElement());
		assertEquals(line(20), log.getNextPage().lastElement());
		page = log.getLastPage();
		assertEquals(3, log.getCurrentPageNumber());
		assertEquals(line(25), page.lastElement());
		assertEquals(line(11), log.getPreviousPage().firstElement());
		admin.close();
	}

	private static String line(int i)
	{
		return "[01/15/2024 10:00:" + (10 + i) + ".000] line " + i;
	}
}
