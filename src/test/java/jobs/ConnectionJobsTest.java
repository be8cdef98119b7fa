/*
 * Drives the session, transaction, pool and password calls of XDConnection and XDDriver through
 * Jobs.connect and asserts what each call leaves behind. The tests share server data. The
 * transaction and pool tests edit RES-0001 and RES-0002 and put the old package back afterwards.
 * The password tests end by restoring bob's and alice's passwords, because other tests log in with
 * them. Only one pool manager may exist, so it is built once and cached in a static field.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2.explore.jaguar.common.ejbintf.SessionExpiredException;
import com.i2.explore.jaguar.server.db.BadLoginException;
import com.i2.explore.jaguar.xdapiimp.XDConnectionPoolManagerImp;
import com.i2.explore.xdapi.XDChangePasswordException;
import com.i2.explore.xdapi.XDCommitModeENC;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDConnectionPool;
import com.i2.explore.xdapi.XDConnectionPoolManager;
import com.i2.explore.xdapi.XDDriver;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDPasswordResetProfile;
import com.i2.explore.xdapi.XDUser;

import org.junit.Test;

/**
 * Sessions, transactions, the connection pool and passwords, as an application uses them.
 */
public class ConnectionJobsTest
{
	// ---- sessions

	@Test
	public void aSessionIsSwitchedClonedDisconnectedAndReconnected() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		conn.switchUserProfile("bob", "buyer1");
		assertEquals("bob", conn.getXDUser().getLabel());
		conn.resetUserProfile();
		assertEquals("alice", conn.getXDUser().getLabel());
		// A plain clone reports the same connection ID as its source, while a clone for another
		// user gets an ID of its own.
		assertEquals(conn.getConnectionID(), conn.cloneConnection().getConnectionID());
		XDConnection carol = conn.cloneConnection("carol", "viewer1");
		assertNotEquals(conn.getConnectionID(), carol.getConnectionID());
		assertEquals("carol", carol.getXDUser().getLabel());
		carol.close();
		conn.setConnectionTimeOut(5);
		// disconnect hands back the connection ID. After reconnect, the ID, the timeout of 5 and
		// the user must all survive; the user is alice because the switch was reset above.
		String id = conn.disconnect();
		assertFalse(conn.isConnected());
		conn.reconnect();
		assertEquals(id, conn.getConnectionID());
		assertEquals(5, conn.getConnectionTimeOut());
		assertEquals("alice", conn.getXDUser().getLabel());
		conn.close();
	}

	@Test
	public void aWrongPasswordIsRefusedAtLoginAndAtASwitch() throws Exception
	{
		try
		{
			// The password differs from the right one only in case, so the check is
			// case-sensitive.
			Jobs.connect("alice", "Secret");
			fail("logged in with a wrong password");
		}
		catch (BadLoginException e)
		{
			// refused
		}
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			conn.switchUserProfile("bob", "secret");
			fail("switched with a wrong password");
		}
		catch (BadLoginException e)
		{
			// A refused switch leaves the session on its original user.
			assertEquals("alice", conn.getXDUser().getLabel());
		}
		conn.close();
	}

	@Test
	public void aClosedConnectionRefusesFurtherCalls() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		conn.close();
		assertFalse(conn.isConnected());
		try
		{
			// After close, a call on the connection throws SessionExpiredException instead of
			// answering.
			conn.getXDClassByDBName("PARTS");
			fail("a closed connection answered");
		}
		catch (SessionExpiredException e)
		{
			// the session is gone
		}
	}

	// ---- transactions

	@Test
	public void aRollbackUndoesAnEditAndACommitKeepsIt() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		conn.setCommitMode(XDCommitModeENC.MANUAL);
		// In MANUAL mode the edit stays pending until commit, so the rollback drops it. The assert
		// below also needs RES-0001 not to hold 0402 before the test starts.
		setPackage(conn, "RES-0001", "0402");
		conn.rollback();
		String old = packageOf(conn, "RES-0001");
		assertNotEquals("0402", old);
		setPackage(conn, "RES-0001", "0402");
		conn.commit();
		conn.setCommitMode(XDCommitModeENC.AUTO);
		// Under AUTO, beginTransaction opens an explicit transaction and rollbackTransaction must
		// drop the 1206 edit. A second session confirms this by still reading 0402.
		conn.beginTransaction();
		setPackage(conn, "RES-0001", "1206");
		conn.rollbackTransaction();
		XDConnection other = Jobs.connect("bob", "buyer1");
		assertEquals("0402", packageOf(other, "RES-0001"));
		other.close();
		// Back in AUTO mode this write takes effect without a commit, restoring the package the
		// part held at the start.
		setPackage(conn, "RES-0001", old);
		conn.close();
	}

	/**
	 * Returns the resistors default form with its part-number property set, so a query on the
	 * form's item set selects that part.
	 */
	private static XDForm resistor(XDConnection conn, String number) throws XDException
	{
		XDForm form = conn.getXDClassByDBName("RESISTORS").getDefaultXDForm();
		form.getXDFormPropertyByDBName("PRT_NUMBER").setStringValue(number);
		return form;
	}

	private static void setPackage(XDConnection conn, String number, String pack) throws XDException
	{
		XDForm form = resistor(conn, number);
		XDItemSet items = form.getXDItemSet();
		// The number must match exactly one part, which makes row 0 the part being modified.
		assertEquals(1, items.executeQuery());
		items.setStringValue(0, form.getXDFormPropertyByDBName("RES_PACKAGE"), pack);
		items.setEditOperation(0, XDEditOperationENC.MODIFY);
		assertTrue(items.executeEdit(0));
	}

	private static String packageOf(XDConnection conn, String number) throws XDException
	{
		XDForm form = resistor(conn, number);
		XDItemSet items = form.getXDItemSet();
		// The row count isn't checked, so this reads row 0 of whatever the query found.
		items.executeQuery();
		return items.getStringValue(0, form.getXDFormPropertyByDBName("RES_PACKAGE"));
	}

	// ---- connection pool

	private static XDConnectionPoolManager _poolManager;

	/**
	 * Builds the manager on first use and reuses it, because a second XDConnectionPoolManagerImp
	 * construction throws. synchronized keeps two threads from both seeing null and both
	 * constructing.
	 */
	private static synchronized XDConnectionPoolManager poolManager() throws XDException
	{
		if (_poolManager == null)
			_poolManager = new XDConnectionPoolManagerImp();
		return _poolManager;
	}

	@Test
	public void aPoolLendsItsConnectionsAndTakesThemBack() throws Exception
	{
		// The pool is opened for bob with 1 and 2 as its last arguments. The third request below
		// fails, so the pool lends at most 2 connections at once.
		XDConnectionPool pool = poolManager().createXDConnectionPool(Jobs.config(), "bob", "buyer1", false, 1, 2);
		XDConnection first = pool.getXDConnection();
		XDConnection second = pool.getXDConnection();
		assertEquals("bob", second.getXDUser().getLabel());
		try
		{
			pool.getXDConnection();
			fail("lent more than the pool's maximum");
		}
		catch (XDException e)
		{
			// all busy
		}
		first.setCommitMode(XDCommitModeENC.MANUAL);
		String old = packageOf(first, "RES-0002");
		setPackage(first, "RES-0002", "1206");
		String id = first.getConnectionID();
		// Closing a pooled connection returns it to the pool. The next request gets the same ID,
		// back in AUTO mode, and the uncommitted 1206 edit is gone, so the pool rolls back and
		// resets what the borrower left.
		first.close();
		XDConnection again = pool.getXDConnection();
		assertEquals(id, again.getConnectionID());
		assertEquals(XDCommitModeENC.AUTO, again.getCommitMode());
		assertEquals(old, packageOf(again, "RES-0002"));
		setPackage(again, "RES-0002", "0603");
		again.close();
		// A separate session reading 0603 shows that the AUTO-mode write through the pooled
		// connection was committed.
		XDConnection other = Jobs.connect("alice", "secret");
		assertEquals("0603", packageOf(other, "RES-0002"));
		setPackage(other, "RES-0002", old);
		other.close();
		second.close();
		pool.disableXDConnections();
		// An autologin pool takes only a user name, and the connection it lends is logged in as
		// carol without a password.
		XDConnectionPool auto = poolManager().createXDConnectionPoolWithAutologin(Jobs.config(), "carol", 1, 2);
		XDConnection carol = auto.getXDConnection();
		assertEquals("carol", carol.getXDUser().getLabel());
		carol.close();
		auto.disableXDConnections();
		try
		{
			// poolManager() has already built a manager by this point, so this construction must
			// throw.
			new XDConnectionPoolManagerImp();
			fail("a second pool manager was made");
		}
		catch (XDException e)
		{
			// a singleton
		}
	}

	// ---- passwords

	@Test
	public void aForgottenPasswordIsResetAndChangedBack() throws Exception
	{
		XDDriver driver = Jobs.driver();
		XDConfigEntry config = Jobs.config();
		// validateUser checks the user's identity details and returns the profile holding the
		// security question. resetPassword then takes the answer and a new password.
		XDPasswordResetProfile profile = driver.validateUser(config, "bob", "Buyer", "Bob", "bob@example.com");
		assertEquals("First car?", profile.getPasswordQuestion());
		driver.resetPassword(config, profile, "beetle", "car2");
		Jobs.connect("bob", "car2").close();
		try
		{
			driver.changePassword(config, "bob", "buyer1", "car3");
			fail("changed with a wrong old password");
		}
		catch (XDChangePasswordException.InvalidOldPasswordException e)
		{
			// refused
		}
		// Restores bob's usual password, which the other tests log in with.
		driver.changePassword(config, "bob", "car2", "buyer1");
		Jobs.connect("bob", "buyer1").close();
	}

	/**
	 * A user sets their own password, not another's; a super user sets anyone's with their own.
	 */
	@Test
	public void aUserSetsTheirOwnPasswordAndASuperUserAnyones() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			// Even on one's own user, setPassword checks the old password.
			conn.getXDUser().setPassword("wrong", "secret2");
			fail("set with a wrong old password");
		}
		catch (XDChangePasswordException.InvalidOldPasswordException e)
		{
			// refused
		}
		// Object 202 is another user's record, and an ordinary user may not set its password even
		// when giving their own correct password.
		try
		{
			((XDUser) conn.getXDObject("202").getMetamodelXDObject()).setPassword("secret", "bob2");
			fail("set another user's password");
		}
		catch (XDChangePasswordException.NoPermissionsToChangePasswordException e)
		{
			// refused
		}
		// A correct old password succeeds, and the login with secret2 below proves the change took
		// effect.
		conn.getXDUser().setPassword("secret", "secret2");
		conn.close();
		Jobs.connect("alice", "secret2").close();
		// The admin passes their own password as the old one to set object 201's password. This
		// puts alice's login back to secret, which the final connect checks.
		XDConnection admin = Jobs.connect("admin", "admin");
		((XDUser) admin.getXDObject("201").getMetamodelXDObject()).setPassword("admin", "secret");
		admin.close();
		Jobs.connect("alice", "secret").close();
	}
}
