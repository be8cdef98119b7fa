// Stand-in for the absent catalog server: the image service bean.
package standin;

import com.i2.explore.jaguar.common.dbdata.ImageData;
import com.i2.explore.jaguar.common.ejbintf.EJBImageService;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.xdapi.XDException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Vector;

/**
 * Image and attachment files under the server's file folder; paths are relative to it. Files go
 * in pieces: each call reads or writes at the file pointer it is given.
 */
public class ImageServiceBean extends StandInBean implements EJBImageService
{
	/**
	 * The largest piece handed back at once.
	 */
	static final int CHUNK = 64 * 1024;

	/**
	 * The piece at the file pointer; no bytes at the end of the file.
	 */
	public ImageData getImageFile(EJBSessionInfo si, ImageData imageData) throws XDException
	{
		File f = file(si, imageData._imagePath);
		if (!f.isFile())
			throw new XDException("No image file " + imageData._imagePath);
		try (RandomAccessFile raf = new RandomAccessFile(f, "r"))
		{
			long pointer = Math.min(imageData._filePointer, raf.length());
			byte[] data = new byte[(int)Math.min(CHUNK, raf.length() - pointer)];
			raf.seek(pointer);
			raf.readFully(data);
			return new ImageData(imageData._imagePath, data, pointer + data.length);
		}
		catch (IOException e)
		{
			throw new XDException(e, "Cannot read the image file " + imageData._imagePath);
		}
	}

	/**
	 * Writes the piece at the file pointer; a piece at 0 starts the file anew.
	 */
	public ImageData putImageFile(EJBSessionInfo si, ImageData contents) throws XDException
	{
		File f = file(si, contents._imagePath);
		f.getParentFile().mkdirs();
		try (RandomAccessFile raf = new RandomAccessFile(f, "rw"))
		{
			if (contents._filePointer == 0)
				raf.setLength(0);
			raf.seek(contents._filePointer);
			byte[] data = (contents._data == null) ? new byte[0] : contents._data;
			raf.write(data);
			return new ImageData(contents._imagePath, null, contents._filePointer + data.length);
		}
		catch (IOException e)
		{
			throw new XDException(e, "Cannot write the image file " + contents._imagePath);
		}
	}

	/**
	 * Every folder below the folder imageDir of the file folder (the file folder itself for none or
	 * ""), as paths relative to it, sorted.
	 */
	public Vector getSubdirectories(EJBSessionInfo si, String imageDir) throws XDException
	{
		Vector dirs = new Vector();
		addDirs(file(si, (imageDir == null) ? "" : imageDir), "", dirs);
		return dirs;
	}

	/**
	 * A folder goes only when empty.
	 */
	public boolean deleteImageFile(EJBSessionInfo si, String imagePath) throws XDException
	{
		return file(si, imagePath).delete();
	}

	public boolean renameImageFile(EJBSessionInfo si, String oldImagePath, String newImagePath) throws XDException
	{
		File to = file(si, newImagePath);
		to.getParentFile().mkdirs();
		return file(si, oldImagePath).renameTo(to);
	}

	public boolean checkImageFile(EJBSessionInfo si, String imagePath) throws XDException
	{
		return file(si, imagePath).exists();
	}

	/**
	 * The file at the path below the file folder, for a live session.
	 */
	private File file(EJBSessionInfo si, String path) throws XDException
	{
		server().session(si);
		return new File(server().files(), path);
	}

	private static void addDirs(File dir, String prefix, Vector dirs)
	{
		File[] subs = dir.listFiles(File::isDirectory);
		if (subs == null)
			return;
		Arrays.sort(subs);
		for (File sub : subs)
		{
			dirs.addElement(prefix + sub.getName());
			addDirs(sub, prefix + sub.getName() + "/", dirs);
		}
	}
}
