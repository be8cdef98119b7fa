package com.i2.explore.jaguar.common.tool;

import com.i2.explore.jaguar.common.core.ServerLog;

/**
*   Abstract class that defines methods to help a class delay loading itself until a
*   demand is made on itself.  If the class is never called upon, then it will never
*   load itself.
*
*   <p>
*   The subclass will use the demand-based features via the emptyCheck method, which triggers the
*   loadCache method if needed.
*/
public abstract class DemandBasedCache {

	/**
	*   Extended class calls loadCache before first access.  Abstract class directs query
	*   and update requests to loadCache if needed.
	*/
	protected DemandBasedCache() {
		this(null);
		}

	/**
	*   Extended class calls loadCache before first access.  Abstract class directs query
	*   and update requests to loadCache if needed.
	*/
	protected DemandBasedCache(String cacheName) {
		_cacheName = cacheName;
		// Every cache starts empty, so the first emptyCheck triggers loadCache.
		setEmpty(true);
		}

	/**
	*   Abstract method that extending classes implement to define what
	*   should be done to load the cache.
	*
	*   @throws CacheLoadException Throws an exception when loadCache fails to be performed.
	*/
	protected abstract void loadCache() throws CacheLoadException;

	/**
	*   The subclass calls this method to determine whether the cache should be loaded.
	*   If it should then the class sets itself as loaded and calls loadCache to do the
	*   actual work.  If it fails then the class sets _isEmpty to true and rethrows the
	*   exception.
	*/
	protected void emptyCheck() throws CacheLoadException {
		if (_isEmpty) {
			if (ServerLog._show._entity)
				ServerLog.info("" + "DemandBasedCache subclass " + getCacheName() + " loading itself");
			// The cache is marked loaded before loadCache runs, so an emptyCheck reached from
			// inside loadCache returns at once instead of starting a second load.
			setEmpty(false);
			try {
				loadCache();
				}
			catch (CacheLoadException ex) {
				// Restoring the empty flag lets the next emptyCheck retry the load. Only
				// CacheLoadException resets it; any other exception leaves the cache marked
				// loaded.
				setEmpty(true);
				throw ex;
				}
			}
		}

	/**
	*   Sets whether the cache is empty or not.
	*   Subcalsses may wish to explicitly set this to empty or not empty based on
	*   operations that have been performed on other caches.
	*/
	protected void setEmpty(boolean empty) {
		// Only a real change of state is logged, not a repeated set of the same value.
		if (ServerLog._show._entity && empty != _isEmpty) {
			ServerLog.info("" + getCacheName() + ".setEmpty(" + empty + ")");
			}
		_isEmpty = empty;
		}

	/**
	*   Returns a string identifying the cache.
	*/
	protected String getCacheName() {
		// The name is computed on first use and kept, e.g. a subclass com.x.FooCache reports
		// FooCache.
		if (_cacheName == null)
			_cacheName = PrettyPrint.getShortClassName(this);
		return _cacheName;
		};

	/**
	*   Indicates whether the information that the extending class needs is present
	*   (is loaded) or not.
	*/
	private boolean _isEmpty;

	/**
	*   A printable name for the cache.
	*/
	private String _cacheName;
	}
