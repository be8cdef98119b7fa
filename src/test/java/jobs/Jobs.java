/*
 * Gives every job test a connection the way an application would get one. Loading the
 * implementation class by name comes before asking XDManager for the driver. connect() then pairs
 * that driver with one fixed config entry and the given user's credentials. Every call makes a new
 * connection, and the caller must close it.
 */
package jobs;

import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDDriver;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDManager;

/**
 * How the job tests start, as an application does: load the driver, get it from XDManager and
 * connect to the stand-in server.
 */
public final class Jobs
{
	public static final String URL = "iiop://localhost:2809";

	private Jobs()
	{
	}

	public static XDDriver driver() throws Exception
	{
		// Class.forName throws ClassNotFoundException when the implementation is not on the
		// classpath, which is why driver() declares Exception.
		Class.forName("com.i2.explore.jaguar.xdapiimp.XDDriverImp");
		return XDManager.getDriver();
	}

	public static XDConfigEntry config() throws XDException
	{
		// The same URL fills both URL arguments of the entry.
		XDConfigEntry config = new XDConfigEntry("STANDIN", URL, URL);
		config.setJ2EEServer("STANDIN");
		return config;
	}

	public static XDConnection connect(String user, String password) throws Exception
	{
		return driver().connectToDB(config(), user, password, false, false);
	}
}
