/*
 * Declares remote image-file operations that can be called across a session boundary: ImageData
 * requests fetch or store a file, subdirectories of a directory are listed, and a named file is
 * checked, deleted or renamed. Every call may throw XDException.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.ImageData;
import com.i2.explore.xdapi.XDException;

import java.util.Vector;

public interface ImageService extends java.io.Serializable {
	
	public ImageData getImageFile(ImageData req)
		throws XDException;
	
	public ImageData putImageFile(ImageData req)
		throws XDException;
		
	public Vector getSubdirectories(String imageDir) 
		throws XDException;

	public boolean checkImageFile(String fileName) 
						throws XDException;
						
	public boolean deleteImageFile(String fileName) 
						throws XDException;
						
	public boolean renameImageFile(String currentFileName, String newFileName) 
						throws XDException;
}
