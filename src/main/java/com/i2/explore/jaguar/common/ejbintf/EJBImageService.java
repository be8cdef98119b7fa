/*
 * Remote file access for images, scoped by the caller's session. ImageData objects travel both
 * ways, while listing, delete, rename and check work on path Strings.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.ImageData;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the image service bean: the ImageService calls with the caller's session
 * first.
 */
public interface EJBImageService extends EJBObject
{
	/**
	 * The ImageData argument is the request and a separate ImageData is the reply, because changes
	 * the bean makes to its serialized copy never come back.
	 */
	public ImageData getImageFile(EJBSessionInfo si, ImageData imageData) throws RemoteException, XDException;

	public ImageData putImageFile(EJBSessionInfo si, ImageData contents) throws RemoteException, XDException;

	public Vector getSubdirectories(EJBSessionInfo si, String imageDir) throws RemoteException, XDException;

	/**
	 * Delete, rename and check return a boolean result instead of data.
	 */
	public boolean deleteImageFile(EJBSessionInfo si, String imagePath) throws RemoteException, XDException;

	public boolean renameImageFile(EJBSessionInfo si, String oldImagePath, String newImagePath) throws RemoteException, XDException;

	public boolean checkImageFile(EJBSessionInfo si, String imagePath) throws RemoteException, XDException;
}
