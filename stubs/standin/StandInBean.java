// Stand-in for the absent catalog server: the base of its beans, with the EJBObject methods.
package standin;

import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * Beans live in the client's process: there is no handle nor key, and remove() drops nothing.
 */
public class StandInBean implements EJBObject
{
	public EJBHome getEJBHome() { return _home; }
	/**
	 * A container never answers null here: entity beans give their key, session beans throw
	 * RemoteException.
	 */
	public Object getPrimaryKey() { return null; }
	public void remove() { }
	public Handle getHandle() { return null; }
	public boolean isIdentical(EJBObject obj) { return obj == this; }

	/**
	 * The server this bean answers for.
	 */
	protected StandInServer server() { return StandInServer.get(); }

	/**
	 * The connection of the caller's session; an unknown session has expired.
	 */
	protected Connection conn(EJBSessionInfo si) throws XDException { return server().conn(si); }

	/**
	 * True for a 'Y' flag column.
	 */
	protected static boolean yes(Object flag) { return "Y".equals(flag); }

	EJBHome _home;
}
