/*
 * Copies image files between local files or streams and the server's image service, which is
 * reached through the connection. The get methods drain the server into an output through read,
 * and the put methods feed local bytes to write, which sends them with their file pointers. The
 * other methods pass their arguments straight to the image service; only getSubdirectories
 * reshapes the reply, turning a Vector into an array. An IOException from a local file or stream
 * reaches the caller as an XDException that names the file or image path.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.ImageData;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDImageServices;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Vector;

/**
 * Files of the image server, in paths relative to its image directory. Contents travel in
 * pieces: each ImageData carries the bytes that start at its file pointer. Reading asks from
 * pointer 0 on until a reply brings no bytes; writing sends the pieces in order, pointer 0
 * starting the file anew.
 */
public class XDImageServicesImp implements XDImageServices
{
	XDImageServicesImp(XDBaseConnectionImp connection)
	{
		_connection = connection;
	}

	public void getImageFile(String szImagePath, File lob) throws XDException
	{
		try
		{
			// This overload opens the stream itself, so the finally block closes it even when read
			// throws.
			OutputStream os = new FileOutputStream(lob);
			try
			{
				read(szImagePath, os);
			}
			finally
			{
				os.close();
			}
		}
		catch (IOException e)
		{
			throw new XDException(e, "Cannot write " + lob);
		}
	}

	public void getImageFile(String szImagePath, DataOutputStream os) throws XDException
	{
		try
		{
			read(szImagePath, os);
			// The caller owns this stream, so it is only flushed and never closed here.
			os.flush();
		}
		catch (IOException e)
		{
			throw new XDException(e, "Cannot write the image " + szImagePath);
		}
	}

	private void read(String path, OutputStream os) throws XDException, IOException
	{
		long pointer = 0;
		while (true)
		{
			// Each request asks for the bytes after those already written. For example, after
			// replies of 65536 and 1000 bytes, the next request uses pointer 66536.
			ImageData reply = _connection.getImageService().getImageFile(new ImageData(path, null, pointer));
			// A null reply, null data or zero bytes all count as the end of the file.
			if (reply == null || reply._data == null || reply._data.length == 0)
				return;
			os.write(reply._data);
			pointer += reply._data.length;
		}
	}

	public void putImageFile(String szImagePath, File lob) throws XDException
	{
		try
		{
			InputStream is = new FileInputStream(lob);
			try
			{
				write(szImagePath, is);
			}
			finally
			{
				is.close();
			}
		}
		catch (IOException e)
		{
			throw new XDException(e, "Cannot read " + lob);
		}
	}

	public void putImageFile(String szImagePath, byte[] bits) throws XDException
	{
		// The whole array is sent from pointer 0, so the server file is started anew.
		write(szImagePath, bits, bits.length, 0);
	}

	/**
	 * An empty file is still sent once, so that it is created.
	 */
	private void write(String path, InputStream is) throws XDException, IOException
	{
		byte[] buf = new byte[CHUNK];
		long pointer = 0;
		int n;
		// The loop stops when read returns -1 at the end of the stream, and also if read returns
		// 0.
		while ((n = is.read(buf)) > 0)
		{
			write(path, buf, n, pointer);
			pointer += n;
		}
		// A pointer of 0 here means the stream gave no bytes at all.
		if (pointer == 0)
			write(path, buf, 0, 0);
	}

	/**
	 * The first length bytes of bits, from the file pointer on.
	 */
	private void write(String path, byte[] bits, int length, long pointer) throws XDException
	{
		int offset = 0;
		// Because this is a do-while, a length of 0 still sends one empty piece, which is how the
		// empty file gets created.
		do
		{
			// For example, a length of 150000 at pointer p sends pieces of 65536, 65536 and 18928
			// bytes at p, p+65536 and p+131072.
			int n = Math.min(CHUNK, length - offset);
			// The piece is copied so that it holds exactly n bytes, even when bits is a reused
			// buffer longer than length.
			byte[] piece = Arrays.copyOfRange(bits, offset, offset + n);
			_connection.getImageService().putImageFile(new ImageData(path, piece, pointer + offset));
			offset += n;
		}
		while (offset < length);
	}

	public String[] getSubdirectories(String szDB) throws XDException
	{
		Vector dirs = _connection.getImageService().getSubdirectories(szDB);
		// The array is sized from the Vector before copyInto fills it.
		String[] retval = new String[dirs.size()];
		dirs.copyInto(retval);
		return retval;
	}

	public boolean deleteImageFile(String szImagePath) throws XDException
	{
		return _connection.getImageService().deleteImageFile(szImagePath);
	}

	public boolean checkImageFile(String szFilePath) throws XDException
	{
		return _connection.getImageService().checkImageFile(szFilePath);
	}

	public boolean renameImageFile(String szOldFilePath, String szNewFilePath) throws XDException
	{
		return _connection.getImageService().renameImageFile(szOldFilePath, szNewFilePath);
	}

	private static final int CHUNK = 64 * 1024;

	private XDBaseConnectionImp _connection;
}
