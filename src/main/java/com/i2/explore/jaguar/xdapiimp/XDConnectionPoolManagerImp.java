/*
 * Keeps the process-wide list of connection pools and creates, finds and removes them. Only one
 * instance may exist: its constructor registers it in a static field that pools use to remove
 * themselves when disabled. Pools are keyed by user name together with the configuration's
 * database label, type, server host, port and protocol, and creating a pool whose key already
 * exists is refused. The static debug flag turns on console tracing in both this class and the
 * pools.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnectionPool;
import com.i2.explore.xdapi.XDConnectionPoolManager;
import com.i2.explore.xdapi.XDException;

import java.util.Enumeration;
import java.util.Vector;

public class XDConnectionPoolManagerImp implements XDConnectionPoolManager {
	/*********************************************************
	 * the single instance of the XDConnectionPoolManager
	 *********************************************************/
	static XDConnectionPoolManagerImp _poolMgr = null;

	/*********************************************************
	 * set internal debug mode
	 *********************************************************/
	public static boolean _debug = false;

	/*********************************************************
	 * constructor
	 *********************************************************/
	public XDConnectionPoolManagerImp() throws XDException {
		// A second construction always throws, since nothing in this class clears the field once
		// it is set.
		if (_poolMgr != null) {
			throw new XDException("Connection Pool Manager already created");
		} else {
			_poolMgr = this;
		}
		_pools = new Vector<XDConnectionPool>();
	}

	/*********************************************************
	 * create a particular XDConnectionPool
	 *********************************************************/
	public synchronized XDConnectionPool createXDConnectionPool(
			XDConfigEntry config, String userName, String password,
			boolean encrypted, int minSize, int maxSize) throws XDException {
		// Delegates with the single-sign-on flag set to false.
		return createXDConnectionPool(config, userName, password, encrypted,
				false, minSize, maxSize);
	}

	/*********************************************************
	 * create a particular XDConnectionPool with the SSO flag
	 *********************************************************/
	public synchronized XDConnectionPool createXDConnectionPool(
			XDConfigEntry config, String userName, String password,
			boolean encrypted, boolean isSSO, int minSize, int maxSize)
			throws XDException {

		// The duplicate lookup runs before the argument checks below.
		XDConnectionPool pool = getXDConnectionPool(config, userName);
		if (pool != null) {
			throw new XDException("Connection pooling is already enabled");
		}
		if (config == null) {
			throw new XDException("Null XDConfigEntry");
		}
		if (userName == null) {
			throw new XDException("Null userName");
		}
		// A non-null password is required here because a null password is what sends the pool down
		// its auto-login path.
		if (password == null) {
			throw new XDException("Null password");
		}
		if (minSize < 0) {
			throw new XDException("minSize cannot be < 0");
		}
		if (minSize > maxSize) {
			throw new XDException("minSize cannot be > maxSize");
		}
		// The pool opens its minimum sessions in its constructor, so if it cannot open any, this
		// throws and nothing is added to the list.
		pool = new XDConnectionPoolImp(config, userName, password, encrypted,
				isSSO, minSize, maxSize);
		_pools.addElement(pool);
		return pool;
	}

	public synchronized XDConnectionPool createXDConnectionPoolWithAutologin(
			XDConfigEntry config, String userName, int minSize, int maxSize)
			throws XDException {

		XDConnectionPool pool = getXDConnectionPool(config, userName);
		if (pool != null) {
			throw new XDException("Connection pooling is already enabled");
		}
		if (config == null) {
			throw new XDException("Null XDConfigEntry");
		}
		if (userName == null) {
			throw new XDException("Null userName");
		}
		if (minSize < 0) {
			throw new XDException("minSize cannot be < 0");
		}
		if (minSize > maxSize) {
			throw new XDException("minSize cannot be > maxSize");
		}
		// The null password makes the pool open each session through the application service
		// manager instead of by password login.
		pool = new XDConnectionPoolImp(config, userName, null, false, false,
				minSize, maxSize);
		_pools.addElement(pool);
		return pool;
	}

	/*********************************************************
	 * get one particular XDConnectionPool
	 *********************************************************/
	public synchronized XDConnectionPool getXDConnectionPool(
			XDConfigEntry config, String userName) throws XDException {
		// A linear search that returns the first pool whose user name and five configuration
		// fields all match; the configuration objects themselves need not be the same.
		XDConnectionPool pool = null;
		XDConfigEntry ce;
		Enumeration<XDConnectionPool> vec = _pools.elements();
		while (vec.hasMoreElements()) {
			pool = vec.nextElement();
			ce = pool.getXDConfigEntry();
			if (pool.getUserName().equals(userName)
					&& ce.getDBLabel().equals(config.getDBLabel())
					&& ce.getType() == config.getType()
					&& ce.getServerHost().equals(config.getServerHost())
					&& ce.getServerPort() == config.getServerPort()
					&& ce.getServerProtocol().equals(
							config.getServerProtocol())) {
				return pool;
			}
		}
		return null;
	}

	/*********************************************************
	 * get all XDConnectionPool
	 *********************************************************/
	public synchronized XDConnectionPool[] getXDConnectionPools()
			throws XDException {
		// Returns a snapshot array, so pools added or removed later do not change it.
		XDConnectionPool[] retval = new XDConnectionPool[_pools.size()];
		Enumeration<XDConnectionPool> vec = _pools.elements();
		int i = 0;
		while (vec.hasMoreElements()) {
			retval[i++] = vec.nextElement();
		}
		return retval;
	}

	/*********************************************************
	 * dump all XDConnectionPool
	 *********************************************************/
	public void dumpAll() throws XDException {
		// Not synchronized, and it casts every listed pool to XDConnectionPoolImp, which the
		// create methods always store.
		Enumeration<XDConnectionPool> vec = _pools.elements();
		XDConnectionPoolImp pool = null;
		while (vec.hasMoreElements()) {
			pool = (XDConnectionPoolImp) vec.nextElement();
			pool.dump();
		}
	}

	/*********************************************************
	 * internal method
	 *********************************************************/
	void disableConnectionPool(XDConnectionPoolImp pool) {
		// Called by a pool when it is disabled; afterwards a new pool can be created for the same
		// user and configuration.
		_pools.removeElement(pool);
	}

	/*********************************************************
	 * private member
	 *********************************************************/
	private Vector<XDConnectionPool> _pools = null;
}
