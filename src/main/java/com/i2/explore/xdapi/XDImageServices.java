package com.i2.explore.xdapi;

import java.io.DataOutputStream;
import java.io.File;

/**
 * This class provides all binary Large Objects services.
 */

public interface XDImageServices 
{

/**
 * Get image data file from server
 * 
 * @param szImagePath is full path to the image file.  The path is based on 
 *   relative path rather than absolute path.
 * @param lob the remote file is to be read into
 * 
 * @exception XDException if error occurs
 */
  public void getImageFile(
    String szImagePath, File lob) throws XDException; 

/**
 * Get image data file from server
 * 
 * @param szImagePath string reference to an imagefile to be
 *    delivered from server.
 * @param os stream where data will feed into
 * 
 * @exception XDException if error occurs
 */
  public void getImageFile(
    String szImagePath, DataOutputStream os) throws XDException;

/**
 *  Puts a file on the server
 *
 *@param  szImagePath pathname of file on server and includes filename
 *@param  lob binary large object holds bits to be dumped
 *
 *@exception  XDException  thrown if there is a problem
 */

  public void putImageFile(String szImagePath, File lob)
      throws XDException;


/**
 *  Puts a file on the server
 *
 *@param  szImagePath pathname of file on server and includes filename
 *@param  bits binary data
 *
 *@exception  XDException  thrown if there is a problem
 */

  public void putImageFile(String szImagePath, byte bits[])
      throws XDException;

/** Get the subdirectories for a database.
  * @param szDB name of database
  * @return subdirectories
  */

  public String[] getSubdirectories(String szDB) throws XDException;


/** Delete a file or a folder on the server
  *
  * @param szImagePath full path name of file to be deleted
  * @return whether successful or not
  * @throws XDException
  */
  
  public boolean deleteImageFile(String szImagePath) throws XDException;

/** check if an ImageFile exists on server
  *
  * @param szFilePath full path name of file to be checked
  * @return boolean
  * @throws XDException
  */
  
  public boolean checkImageFile(String szFilePath) throws XDException;

/** rename or move a file on the server
  * 
  * @param szOldFilePath the current path of the file that needs to be renamed/moved
  * @param szNewFilePath the new location and name of the file
  * @return boolean, whether successful or not
  * @throws XDException
  */
  
  public boolean renameImageFile(String szOldFilePath, String szNewFilePath) throws XDException;
    
}
