/*
 * Lets a connection clear server-side caches for a database label, with a separate permission flag
 * for each cache that stays false until it is enabled. Each cache has a clear method taking the
 * label and a no-argument form that uses the label given to setDBLabel. Both forms check the flag
 * first, then the label, and then call the matching method on the EJBManagerServiceProxy and
 * return its boolean result. For the UOM, class, form and organizer caches, the attached
 * connection's client-side copy is invalidated before the server is asked, when setConnection has
 * supplied one.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.ejbproxy.EJBManagerServiceProxy;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerCache;

public class XDServerCacheImp implements XDServerCache {
    
    //---------------------------------------------------------------------------
    // Public Methods   
    //---------------------------------------------------------------------------

    //---------------------------------------------------------------------------
    //  Cache methods which use boolean value to disable cache, or clear the cache
    //---------------------------------------------------------------------------
    
    //---------------------------------------------------------------------------
    //  UOMCache
    //---------------------------------------------------------------------------
    public void setEnableUOMCache(boolean flag)
        throws XDException {
        // The flag is read only by the clear methods of this object; setting it sends nothing to
        // the server.
        _enableUOMCache = flag;
    }

    /**
     * Uses the stored label, so it throws "DBLabel Not Set" until setDBLabel has been given a
     * non-null value.
     */
    public boolean clearUOMCache()
        throws XDException {
        return clearUOMCache(_dbLabel);
    }

    public boolean clearUOMCache(String dbLabel)
        throws XDException {
        // The flag is checked before the label, so when both are missing the caller gets the
        // permission error.
        if(!_enableUOMCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
        
	// Without an attached connection the client copy is left alone and only the server cache is
	// cleared.
	if(_conn != null) {
	    //this is called first to prevent object references to items that will be cleared in the server
	    // if the clear is done first and these are called right after there is a chance for the reference objects
	    // to be in the cache when they should be cleared
	    _conn.invalidateClientUOMCache();
	}
        // The proxy's result is returned unchanged, and nothing here catches what the proxy
        // throws.
        return(_mgrProxy.clearServerUOMCache(dbLabel));
    }
    
	
    //---------------------------------------------------------------------------
    //  XDClassCache
    //---------------------------------------------------------------------------
    public void setEnableXDClassCache(boolean flag)
        throws XDException {
        // Gates both clearXDClassCache forms.
        _enableXDClassCache = flag;
    }

    public boolean clearXDClassCache()
        throws XDException {
        // Uses the label stored by setDBLabel.
        return clearXDClassCache(_dbLabel);
    }

    /**
     * The class cache corresponds to the server's table-info cache; the client class cache is
     * invalidated first when a connection is attached.
     */
    public boolean clearXDClassCache(String dbLabel)
        throws XDException {
        if(!_enableXDClassCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
        
	if(_conn != null) {
	    //this is called first to prevent object references to items that will be cleared in the server
	    // if the clear is done first and these are called right after there is a chance for the reference objects
	    // to be in the cache when they should be cleared
	    _conn.invalidateClientClassCache();
	}
	
        return(_mgrProxy.clearServerTableInfoCache(dbLabel));
    }
 
    //---------------------------------------------------------------------------
    //  XDLocaleGroupCache
    //---------------------------------------------------------------------------
    public void setEnableLocaleGroupCache(boolean flag)
        throws XDException {
        // Gates both clearLocaleGroupCache forms.
        _enableLocaleGroupCache = flag;
    }

    public boolean clearLocaleGroupCache()
        throws XDException {
        // Uses the label stored by setDBLabel.
        return clearLocaleGroupCache(_dbLabel);
    }

    /**
     * Unlike the UOM, class, form and organizer clears, this one invalidates no client-side cache
     * and goes straight to the server after the two checks.
     */
    public boolean clearLocaleGroupCache(String dbLabel)
        throws XDException {
        if(!_enableLocaleGroupCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
        return(_mgrProxy.clearServerLocaleGroupCache(dbLabel));
    }  
    
    //---------------------------------------------------------------------------
    //  XDExcludeClassCache
    //---------------------------------------------------------------------------
    public void setEnableExcludeClassCache(boolean flag)
        throws XDException {
        // Gates both clearExcludeClassCache forms.
        _enableExcludeClassCache = flag;
    }

    public boolean clearExcludeClassCache()
        throws XDException {
        // Uses the label stored by setDBLabel.
        return clearExcludeClassCache(_dbLabel);
    }

    /**
     * Flag check, label check, then one server call; no client-side cache is touched.
     */
    public boolean clearExcludeClassCache(String dbLabel)
        throws XDException {
        if(!_enableExcludeClassCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
        return(_mgrProxy.clearServerExcludeClassCache(dbLabel));
    }
 
    //---------------------------------------------------------------------------
    //  ReadPermissionInfoCache
    //---------------------------------------------------------------------------
    public void setEnableReadPermissionInfoCache(boolean flag)
        throws XDException {
        // Gates both clearReadPermissionInfoCache forms.
        _enableReadPermissionInfoCache = flag;
    }

    public boolean clearReadPermissionInfoCache()
        throws XDException {
        // Uses the label stored by setDBLabel.
        return clearReadPermissionInfoCache(_dbLabel);
    }

    /**
     * Clears only the server's read-permission cache; the connection, even if attached, is not
     * used.
     */
    public boolean clearReadPermissionInfoCache(String dbLabel)
        throws XDException {
        if(!_enableReadPermissionInfoCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
        return(_mgrProxy.clearServerReadPermissionInfoCache(dbLabel));
    } 
 
    //---------------------------------------------------------------------------
    //  GroupToClassPermissionCache
    //---------------------------------------------------------------------------
    public void setEnableGroupToClassPermissionCache(boolean flag)
        throws XDException {
        // Gates both clearGroupToClassPermissionCache forms.
        _enableGroupToClassPermissionCache = flag;
    }

    public boolean clearGroupToClassPermissionCache()
        throws XDException {
        // Uses the label stored by setDBLabel.
        return clearGroupToClassPermissionCache(_dbLabel);
    }

    /**
     * Clears only the server's group-to-class permission cache after the flag and label checks.
     */
    public boolean clearGroupToClassPermissionCache(String dbLabel)
        throws XDException {
        if(!_enableGroupToClassPermissionCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
        return(_mgrProxy.clearServerGroupToClassPermissionCache(dbLabel));
    } 
    
    //---------------------------------------------------------------------------
    //  UserGroupManageInfoCache
    //---------------------------------------------------------------------------
    public void setEnableUserGroupManageInfoCache(boolean flag)
        throws XDException {
        // Gates both clearUserGroupManageInfoCache forms.
        _enableUserGroupManageInfoCache = flag;
    }

    public boolean clearUserGroupManageInfoCache()
        throws XDException {
        // Uses the label stored by setDBLabel.
        return clearUserGroupManageInfoCache(_dbLabel);
    }

    /**
     * Clears only the server's user-group management cache after the flag and label checks.
     */
    public boolean clearUserGroupManageInfoCache(String dbLabel)
        throws XDException {
        if(!_enableUserGroupManageInfoCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
        return(_mgrProxy.clearServerUserGroupManageInfoCache(dbLabel));
    } 
    
    //---------------------------------------------------------------------------
    //  CustomFunctionCache
    //---------------------------------------------------------------------------
    public void setEnableCustomFunctionCache(boolean flag)
        throws XDException {
        // Gates both clearCustomFunctionCache forms.
        _enableCustomFunctionCache = flag;
    }

    public boolean clearCustomFunctionCache()
        throws XDException {
        // Uses the label stored by setDBLabel.
        return clearCustomFunctionCache(_dbLabel);
    }

    /**
     * The custom function cache corresponds to the proxy's clearServerCFCache call.
     */
    public boolean clearCustomFunctionCache(String dbLabel)
        throws XDException {
        if(!_enableCustomFunctionCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
        return(_mgrProxy.clearServerCFCache(dbLabel));
    } 

    //---------------------------------------------------------------------------
    //  MetadataCache
    //---------------------------------------------------------------------------
    public void setEnableMetadataCache(boolean flag)
        throws XDException {
        // Gates both clearMetadataCache forms.
        _enableMetadataCache = flag;
    }

    public boolean clearMetadataCache()
        throws XDException {
        // Uses the label stored by setDBLabel.
        return clearMetadataCache(_dbLabel);
    }

    /**
     * Makes two server calls in order, the metadata cache and then the general caches, and the
     * second runs even if the first returns false.
     */
    public boolean clearMetadataCache(String dbLabel)
        throws XDException {
        if(!_enableMetadataCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
        boolean metadataCleared = _mgrProxy.clearServerMetadataCache(dbLabel);
        boolean cachesCleared = _mgrProxy.clearServerCaches(dbLabel);
        
        // Both results were already computed, so & acts as a plain logical AND here. For example,
        // true and false give false, reporting failure even though the metadata clear succeeded.
        return(metadataCleared & cachesCleared);
    } 

    //---------------------------------------------------------------------------
    //  LoginInfoCache
    //---------------------------------------------------------------------------
    public void setEnableLoginInfoCache(boolean flag)
        throws XDException {
        // Gates both clearLoginInfoCache forms.
        _enableLoginInfoCache = flag;
    }

    public boolean clearLoginInfoCache()
        throws XDException {
        // Uses the label stored by setDBLabel.
        return clearLoginInfoCache(_dbLabel);
    }

    /**
     * Clears the login-info cache on the server only; no client copy is invalidated.
     */
    public boolean clearLoginInfoCache(String dbLabel)
        throws XDException {
        if(!_enableLoginInfoCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
        return(_mgrProxy.clearLoginInfoCache(dbLabel));
    } 

    
    //---------------------------------------------------------------------------
    //  EditCache
    //---------------------------------------------------------------------------
    public void setEnableEditCache(boolean flag)
        throws XDException {
        // Gates both clearEditCache forms.
        _enableEditCache = flag;
    }
    
    public boolean clearEditCache()
	throws XDException {
        // Uses the label stored by setDBLabel.
        return clearEditCache(_dbLabel);
    }

    /**
     * Clears only the server's edit cache after the flag and label checks.
     */
    public boolean clearEditCache(String dbLabel)
	throws XDException {
        if(!_enableEditCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
        return(_mgrProxy.clearServerEditCache(dbLabel));
    }


    //---------------------------------------------------------------------------
    //  ExpressionCache
    //---------------------------------------------------------------------------
    public void setEnableExpressionCache(boolean flag) 
        throws XDException{
	// Gates both clearExpressionCache forms.
	_enableExpressionCache = flag;
    }
    
    public boolean clearExpressionCache()
	throws XDException {
        // Uses the label stored by setDBLabel.
        return clearExpressionCache(_dbLabel);
    }

    /**
     * Clears only the server's expression cache; an expression parser the connection may hold is
     * not told.
     */
    public boolean clearExpressionCache(String dbLabel)
	throws XDException {
        if(!_enableExpressionCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
	return(_mgrProxy.clearServerExpressionCache(dbLabel));
    } 

    
    
    //---------------------------------------------------------------------------
    //  XDFormCache
    //---------------------------------------------------------------------------
    public void setEnableXDFormCache(boolean flag)
        throws XDException {
        // Gates both clearXDFormCache forms.
        _enableXDFormCache = flag;
    }
    
    public boolean clearXDFormCache()
	throws XDException {
        // Uses the label stored by setDBLabel.
        return clearXDFormCache(_dbLabel);
    }

    /**
     * The form cache corresponds to the server's view cache; the client form cache is invalidated
     * first when a connection is attached.
     */
    public boolean clearXDFormCache(String dbLabel)
	throws XDException {
        if(!_enableXDFormCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
	if(_conn != null) {
	    //this is called first to prevent object references to items that will be cleared in the server
	    // if the clear is done first and these are called right after there is a chance for the reference objects
	    // to be in the cache when they should be cleared
	    _conn.invalidateClientFormCache();
	}
	
        return(_mgrProxy.clearServerViewCache(dbLabel));
    }
    
    //---------------------------------------------------------------------------
    //  OrganizerCache
    //---------------------------------------------------------------------------
    public void setEnableOrganizerCache(boolean flag)
        throws XDException {
        // Gates both clearOrganizerCache forms.
        _enableOrganizerCache = flag;
    }
    
    public boolean clearOrganizerCache()
	throws XDException {
        // Uses the label stored by setDBLabel.
        return clearOrganizerCache(_dbLabel);
    }

    /**
     * Invalidates the client organizer cache, when a connection is attached, before asking the
     * server to clear its own.
     */
    public boolean clearOrganizerCache(String dbLabel)
	throws XDException {
        if(!_enableOrganizerCache) {
            throw new XDException("Cannot clear this cache from this connection");
        }
	if (dbLabel == null) {
	    throw new XDException("DBLabel Not Set");
	}
	
	if(_conn != null) {
	    //this is called first to prevent object references to items that will be cleared in the server
	    // if the clear is done first and these are called right after there is a chance for the reference objects
	    // to be in the cache when they should be cleared
	    _conn.invalidateClientOrganizerCache();
	}
	
        return(_mgrProxy.clearServerOrganizerCache(dbLabel));
    }

    //---------------------------------------------------------------------------
    //  Enable or disable all caches
    //---------------------------------------------------------------------------
    public void setEnableCacheAll(boolean flag)
        throws XDException {
        _enableUOMCache = flag;
        _enableXDClassCache = flag;
        _enableLocaleGroupCache = flag;
        _enableExcludeClassCache = flag;
        _enableReadPermissionInfoCache = flag;
        _enableGroupToClassPermissionCache = flag;
        _enableUserGroupManageInfoCache = flag;
        _enableCustomFunctionCache = flag;
        _enableMetadataCache = flag;
        _enableLoginInfoCache = flag;
        _enableEditCache = flag;
	_enableExpressionCache = flag;
        _enableXDFormCache = flag;
        _enableOrganizerCache = flag;
    }

    /**
     * Null is accepted here and rejected only when a no-argument clear method is called.
     */
    public void setDBLabel(String dbLabel) {
        _dbLabel = dbLabel;
    }
    
    public String getDBLabel() {
	return _dbLabel;
    }

    //---------------------------------------------------------------------------
    // Contructors (for internal use)
    //---------------------------------------------------------------------------
    XDServerCacheImp(XDConfigEntry config)
        throws XDException {
        _mgrProxy = new EJBManagerServiceProxy(config);
    }

    /**
     * Uses a proxy supplied by the caller, so several objects can share one; the other fields keep
     * their defaults as in the other constructor.
     */
    XDServerCacheImp(EJBManagerServiceProxy mgrProxy)
        throws XDException {
        _mgrProxy = mgrProxy;
    }
    
    /**
     * Optional; without it the client-side invalidations in the UOM, class, form and organizer
     * clears are skipped.
     */
    public void setConnection(XDBaseConnectionImp conn) {
	_conn = conn;
    }

    //---------------------------------------------------------------------------
    // Instance variables
    //---------------------------------------------------------------------------
    private boolean _enableUOMCache = false;
    private boolean _enableXDClassCache = false;
    private boolean _enableLocaleGroupCache = false;
    private boolean _enableExcludeClassCache = false;
    private boolean _enableReadPermissionInfoCache = false;
    private boolean _enableGroupToClassPermissionCache = false;
    private boolean _enableUserGroupManageInfoCache = false;
    private boolean _enableCustomFunctionCache = false;
    private boolean _enableMetadataCache = false;
    private boolean _enableLoginInfoCache = false;
    private boolean _enableEditCache = false;
    private boolean _enableExpressionCache = false;
    private boolean _enableXDFormCache = false;
    private boolean _enableOrganizerCache = false;
    /**
     * Target of every clear call; it is set only by the constructors.
     */
    private EJBManagerServiceProxy _mgrProxy = null;
    /**
     * Connection whose client caches are invalidated before the matching server clears; null until
     * setConnection is called.
     */
    private XDBaseConnectionImp _conn = null;
    /**
     * Label used by the no-argument clear methods.
     */
    private String _dbLabel = null;
}
