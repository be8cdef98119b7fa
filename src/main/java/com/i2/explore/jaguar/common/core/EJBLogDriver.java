/*
 * Lazily builds one EJBLogger by loading a proxy class by name, initializing it with the admin URL
 * and server given to the constructor, and caching it so later calls reuse the same instance.
 */
package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDException;

/*
       Creates the EJB logger on first use.
       The logger proxy is instantiated by name.
*/
public class EJBLogDriver
{
	public EJBLogDriver(String adminURL, String j2eeServer, boolean isNode)
	{
		_adminURL 	= adminURL;
		_j2eeServer = j2eeServer;
		_isNode 	= isNode;
	}

	public EJBLogger getEJBLogger(String accessFile, String debugFile, String errorFile, String recoveryFile, String userloginFile)
	{
		// Once a logger is cached, later calls return it at once and ignore their file-name
		// arguments.
		if(_ejbLoggerObject == null)
		{
			try
			{
				_ejbLoggerObject = (EJBLogger)Class.forName("com.i2.explore.jaguar.common.ejbproxy.EJBLogServiceProxy").newInstance();

				_ejbLoggerObject.initialize(_adminURL,_j2eeServer);
				// log file names are only set when not running as a node
				if (!_isNode)
				_ejbLoggerObject.setLogFileNames(accessFile, debugFile, errorFile, recoveryFile, userloginFile);
			}
			catch(java.lang.ClassNotFoundException e)
			{
				System.out.println(e.toString());
			}
			catch(java.lang.InstantiationException e)
			{
				System.out.println(e.toString());
			}
			catch(java.lang.IllegalAccessException e)
			{
				System.out.println(e.toString());
			}
			catch (XDException e)
			{
				System.out.println(e.toString());
			}
		}

		// Stays null when the proxy class cannot be loaded or instantiated, because each failure
		// is only printed to standard output.
		return _ejbLoggerObject;
	}

	private String _adminURL = null;
	private String _j2eeServer = null;
	private EJBLogger _ejbLoggerObject = null;
	private boolean _isNode = false;
}
