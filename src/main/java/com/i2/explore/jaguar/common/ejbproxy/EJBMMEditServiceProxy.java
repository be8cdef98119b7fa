/*
 * Creates one remote EJBMMEditService bean per proxy and routes note, attachment, pattern,
 * configuration and saved-query edits through it. Construction copies connection state from the
 * supplied proxy and looks up the bean home via EJBClientCache using the server-specific lookup
 * prefix. Each edit method has the same shape. It calls the bean with getSessionInfo() first, then
 * calls resetLastAccessTimeStamp(), and maps a RemoteException to XDException. cleanup() clears
 * the session and removes the bean, so it must be the last call made on the proxy.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.ConfigPreferences;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.NotesInfo;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.PatternInfo;
import com.i2.explore.jaguar.common.dbdata.UserQueryHolder;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBMMEditService;
import com.i2.explore.jaguar.common.ejbintf.EJBMMEditServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.MMEditService;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

/**
 * Client-side MMEditService that forwards each call to a remote EJBMMEditService bean, adding the
 * caller's session. It keeps a reference to the parent proxy. After every successful remote call
 * it also resets the last-access timestamp.
 */
public class EJBMMEditServiceProxy  
        extends EJBProxy
        implements MMEditService
{
    /**
     * The remote bean every method calls. It is assigned once in createMMEditServiceBean and never
     * replaced, so after cleanup() removes it the other methods have no live bean to reach.
     */
    EJBMMEditService				_mmEditService = null;

    public EJBMMEditServiceProxy(EJBProxy appProxy)
        throws XDException
    {
        // URL, server type and session are copied as references from the parent; later
        // reassignments of the parent's fields are not seen here.
        _url        = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        _sessionInfo = appProxy._sessionInfo;
        _appConnectionProxy = appProxy;
        try {            
            // Wraps any Exception, including the XDException from createMMEditServiceBean, with
            // its message. A NoClassDefFoundError from classForName is an Error and escapes this
            // catch.
            createMMEditServiceBean(getInitialContext());
        } catch (Exception e) {
            throw new XDException(e, e.getMessage());
        }
    }

    private void createMMEditServiceBean(Context ctx)
        throws XDException
    {
        try {
	        // The lookup name is combined with the prefix EJBUtils derives from the server type.
	        // The expected home class is loaded on the first lookup and then reused from the
	        // static field.
	        EJBMMEditServiceHome	home = (EJBMMEditServiceHome)EJBClientCache.getJNDIObject(ctx,
	                        "EJBMMEditServiceHome",
	                        EJBUtils.getEJBLookupPrefix(_j2eeServer),
	                        mmEditServiceHomeClass!=null ? mmEditServiceHomeClass : (mmEditServiceHomeClass = classForName("com.i2.explore.jaguar.common.ejbintf.EJBMMEditServiceHome")));
	        // Creates a new session bean instance for this proxy alone; each proxy built gets its
	        // own bean.
	        _mmEditService = home.create();
        } catch (Exception e) {
            throw new XDException(e, e.getMessage());
        }
    }


    public NotesInfo createNewNote(long objectId, String label, String text, long newType) throws XDException
    {
        try {
            NotesInfo nInfo = _mmEditService.createNewNote(getSessionInfo(), objectId, label, text, newType);
            // The timestamp is reset only after the bean returns. A RemoteException jumps to the
            // catch first, so a failed call leaves the timestamp unchanged; every edit method
            // below follows this order.
            resetLastAccessTimeStamp();
            return nInfo;
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public NotesInfo modifyNote(long objid, boolean newLabel, String label, boolean newText, String text, boolean newType, long type, long ownerId, String noteOwnerClass)   throws XDException
    {
        try {
            // Each boolean travels next to the value it governs (newLabel with label, newText with
            // text, newType with type). They are passed through unchanged, and the bean decides
            // which values to apply.
            NotesInfo nInfo = _mmEditService.modifyNote(getSessionInfo(), objid, newLabel, label, newText, text, newType, type, ownerId, noteOwnerClass);
            resetLastAccessTimeStamp();
            return nInfo;
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    
    public void deleteNote(long objectId, long ownerId, String noteOwnerClass) throws XDException
    {
        try {
            // ownerId and noteOwnerClass are passed through unchanged alongside the note's id; no
            // check is made here.
            _mmEditService.deleteNote(getSessionInfo(), objectId, ownerId, noteOwnerClass);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Vector getItemAttachments(long objId, boolean returnClassLevel) throws XDException
    {
        try {
            // returnClassLevel is forwarded as given. The Vector comes from the bean and is
            // returned without copying or filtering.
            Vector vec = _mmEditService.getItemAttachments(getSessionInfo(), objId, returnClassLevel);
            resetLastAccessTimeStamp();
            return vec;
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public AttachmentInfo getClassPictureAttachment(long classID) throws XDException
    {
        try {
            AttachmentInfo aInfo = _mmEditService.getClassPictureAttachment(getSessionInfo(), classID);
            resetLastAccessTimeStamp();
            return aInfo;
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public Vector getClassAttachments(long objId, boolean returnInherited) throws XDException
    {
        try {
            Vector vec = _mmEditService.getClassAttachments(getSessionInfo(), objId, returnInherited);
            resetLastAccessTimeStamp();
            return vec;
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public void checkoutAttachment(long objId) throws XDException
    {
        try {
            // Checkout, checkin and unlock return nothing. Success is known only by the absence of
            // an XDException.
            _mmEditService.checkoutAttachment(getSessionInfo(), objId);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public void checkinAttachment(long objId) throws XDException
    {
        try {
            _mmEditService.checkinAttachment(getSessionInfo(), objId);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void unlockAttachment(long objId) throws XDException
    {
        try {
            _mmEditService.unlockAttachment(getSessionInfo(), objId);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }    

    public long attachSharedItemAttachment(long objId, long attObjId) throws XDException
    {
        try {
            // The long result is the bean's return value, passed back unchanged.
            long num = _mmEditService.attachSharedItemAttachment(getSessionInfo(), objId, attObjId);
            resetLastAccessTimeStamp();
            return num;
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void detachSharedItemAttachment(long golObjId, long gphObjId, boolean deleteGraphicsObj) throws XDException
    {
        try {
            // deleteGraphicsObj is forwarded to the bean, which decides whether the graphics
            // object is deleted along with the link.
            _mmEditService.detachSharedItemAttachment(getSessionInfo(), golObjId, gphObjId, deleteGraphicsObj);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    
    public long attachClassAttachment(long classId, long attObjId) throws XDException
    {
        try {
            long num = _mmEditService.attachClassAttachment(getSessionInfo(), classId, attObjId);
            resetLastAccessTimeStamp();
            return num;
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void detachClassAttachment(long gclObjId, long gphObjId, boolean deleteGraphicsObj) throws XDException
    {
        try {
            _mmEditService.detachClassAttachment(getSessionInfo(), gclObjId, gphObjId, deleteGraphicsObj);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void setOrClearPreferenceLevel(AttachmentInfo attachmentInfo, int level, int groupFlag, String group) throws XDException
    {
        try {
            // level, groupFlag and group are handed to the bean as given; no range or null check
            // happens in this proxy.
            _mmEditService.setOrClearPreferenceLevel(getSessionInfo(), attachmentInfo, level, groupFlag, group);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    
    public void attachPrivateItemAttachment(long objId, long attObjId) throws XDException
    {
        try {
            _mmEditService.attachPrivateItemAttachment(getSessionInfo(), objId, attObjId);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void detachPrivateItemAttachment(long attObjId, boolean deleteGraphicsObj) throws XDException
    {
        try {
            _mmEditService.detachPrivateItemAttachment(getSessionInfo(), attObjId, deleteGraphicsObj);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Vector getSystemCommands() throws XDException
    {
        try {
            // Needs only the session; the command list is whatever Vector the bean returns.
            Vector vec = _mmEditService.getSystemCommands(getSessionInfo());
            resetLastAccessTimeStamp();
            return vec;
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public void savePatternToDB(PatternHeaderInfo header, PatternInfo pattern) throws XDException
    {
        try {
            // The header and the pattern body are sent together in one remote call.
            _mmEditService.savePatternToDB(getSessionInfo(), header, pattern);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public void deletePatternFromDB(PatternHeaderInfo header) throws XDException
    {
        try {
            _mmEditService.deletePatternFromDB(getSessionInfo(), header);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public void cleanup() throws XDException
    {
        try {
        	// The session field is cleared before remove(), so it is already null even if remove()
        	// then throws.
        	_sessionInfo = null;
            // No timestamp reset here. Both a refused removal and a remote failure become
            // XDException.
            _mmEditService.remove();
        } catch (RemoveException re) {
            throw new XDException(re);            
        } catch (RemoteException re) {
            throw new XDException(re);            
        }        
    }
    public void setConfigurationPreference(ConfigPreferences cp) throws XDException
    {
        try {
            _mmEditService.setConfigurationPreference(getSessionInfo(), cp);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);            
        }
    }
    public void saveConfiguration(LinkField fieldtree, FormOptions fo) throws XDException
    {
        try {
            _mmEditService.saveConfiguration(getSessionInfo(), fieldtree, fo);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);            
        }
    }
    public void deleteConfiguration(String owningClass, String configName, String configType) throws XDException
    {
        try {
            _mmEditService.deleteConfiguration(getSessionInfo(), owningClass, configName, configType);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);            
        }        
    }
    public OrganizerItemInfo saveUserQuery(UserQueryHolder userQuery) throws XDException
    {
        // The null start value is never returned: the method either returns the bean's result or
        // throws.
        OrganizerItemInfo orgItem = null;
        try {
            orgItem = _mmEditService.saveUserQuery(getSessionInfo(), userQuery);
            resetLastAccessTimeStamp();
            return orgItem;
        } catch (RemoteException re) {
            throw new XDException(re);            
        }           
    }
    public boolean deleteUserQuery(OrganizerItemInfo userQueryItem, boolean deleteAssociatedObjects) throws XDException
    {
        // As with saveUserQuery, the false start value is never returned; the result is the bean's
        // answer or an XDException.
        boolean success = false;
        try {
            success = _mmEditService.deleteUserQuery(getSessionInfo(), userQueryItem, deleteAssociatedObjects);
            resetLastAccessTimeStamp();
            return success; 
        } catch (RemoteException re) {
            throw new XDException(re);            
        }
    }
    public void publishRevokeConfiguration(ConfigPreferences confPref, boolean publish) throws XDException
    {
        try {
            // One remote method serves both actions; the publish flag selects between publishing
            // and revoking.
            _mmEditService.publishRevokeConfiguration(getSessionInfo(), confPref, publish);
            resetLastAccessTimeStamp();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
	/**
	 * Shared by all instances and filled on first use in createMMEditServiceBean. It stays null
	 * until a proxy is first constructed.
	 */
	static Class mmEditServiceHomeClass;

	
	/**
	 * Converts ClassNotFoundException into an unchecked NoClassDefFoundError so the lookup can be
	 * done inside an expression.
	 */
	static Class classForName(String className) {
		try {
            return Class.forName(className);
		} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
	}
    
}
