/*
 * Carries an image's path, its bytes and a file offset together as one serializable value.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

public class ImageData implements Serializable
{
	public String _imagePath;
	public byte[] _data;
	public long _filePointer;

	public ImageData( String fileName, byte[] data, long filePointer )
	{
		_imagePath = fileName;
		_data = data;
		_filePointer = filePointer;
	}
}
