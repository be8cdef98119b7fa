/*
 * Forwards image file operations to a remote EJBImageService session bean. The constructor copies
 * the URL, server type and session from an already connected EJBProxy, looks up the bean's home
 * through EJBClientCache and creates one bean, which every later call uses. Each operation passes
 * getSessionInfo() as its first argument and turns a RemoteException into an XDException.
 * cleanup() removes that bean, so it belongs after the last image call on this proxy.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.ImageData;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBImageService;
import com.i2.explore.jaguar.common.ejbintf.EJBImageServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.ImageService;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

public class EJBImageServiceProxy  
        extends EJBProxy
        implements ImageService
{
    /**
     * Assigned only in createImageServiceBean, which the constructor calls; if creation throws,
     * the constructor throws too, so no proxy is handed out after a failed creation.
     */
    EJBImageService				_imgSvc = null;

    public EJBImageServiceProxy(EJBProxy appProxy)
        throws XDException
    {
        _url        = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        _sessionInfo = appProxy._sessionInfo;
        // The parent proxy is kept as well as its copied URL, server and session; later
        // reassignments of appProxy's fields are not seen here.
        _appConnectionProxy = appProxy;
        try {            
            // Any Exception, including the XDException already thrown by createImageServiceBean,
            // is wrapped again with its message. A NoClassDefFoundError from classForName is an
            // Error, not an Exception, so it passes through unwrapped.
            createImageServiceBean(getInitialContext());
        } catch (Exception e) {
            throw new XDException(e, e.getMessage());
        }
    }
    
    private void createImageServiceBean(Context ctx)
        throws XDException
    {
        try {
	        // The home class is resolved once and cached in the static field. The first lookup
	        // finds it null, and the assignment inside the ternary stores classForName's result.
	        // Later lookups reuse it.
	        EJBImageServiceHome	home = (EJBImageServiceHome)EJBClientCache.getJNDIObject(ctx,
	                        "EJBImageServiceHome",
	                        EJBUtils.getEJBLookupPrefix(_j2eeServer),
	                        imageServiceHomeClass!=null ? imageServiceHomeClass : (imageServiceHomeClass = classForName("com.i2.explore.jaguar.common.ejbintf.EJBImageServiceHome")));
	        _imgSvc = home.create();
        } catch (Exception e) {
            throw new XDException(e, e.getMessage());
        }
    }
    
    public ImageData getImageFile(ImageData imageData) throws XDException
    {
        try {
            // Unlike EJBMMEditServiceProxy, none of the calls in this class reset the last-access
            // timestamp after the bean returns.
            return _imgSvc.getImageFile(getSessionInfo(), imageData);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public ImageData putImageFile(ImageData contents) throws XDException
    {
        try {
            return _imgSvc.putImageFile(getSessionInfo(), contents);
        } catch (RemoteException re) {
            throw new XDException(re);
        }        
    }
    public Vector getSubdirectories(String imageDir) throws XDException 
    {
        try {
            return _imgSvc.getSubdirectories(getSessionInfo(), imageDir);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public boolean deleteImageFile(String imagePath) throws XDException 
    {
        try {
            return _imgSvc.deleteImageFile(getSessionInfo(), imagePath);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public boolean renameImageFile(String oldImagePath, String newImagePath) throws XDException 
    {
        try {
            return _imgSvc.renameImageFile(getSessionInfo(), oldImagePath, newImagePath);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public boolean checkImageFile(String imagePath) throws XDException 
    {
        try {
            return _imgSvc.checkImageFile(getSessionInfo(), imagePath);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
    public void cleanup() throws XDException
    {
        try {
            // Ends the bean on the server. Both removal and remote failures surface as
            // XDException.
            _imgSvc.remove();
        } catch (RemoveException re) {
            throw new XDException(re);            
        } catch (RemoteException re) {
            throw new XDException(re);            
        }        
    }
	static Class imageServiceHomeClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
	 * be called inside the ternary expression above.
	 */
	static Class classForName(String className) {
		try {
            return Class.forName(className);
		} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
	}
    
}
