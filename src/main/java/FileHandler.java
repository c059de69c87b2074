import com.motorola.io.FileConnection;
import com.motorola.io.FileSystemRegistry;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;

/**
 * Wraps one file path; each query opens its own connection and closes it before returning.
 */
public class FileHandler {

	private FileConnection connection;

	private DataInputStream inputStream;

	private DataOutputStream outputStream;

	private String path;

	public static String root;
	static {
		// The first registered root is used; if listing fails or gives no roots, "/a/" is used.
		try {
			root = FileSystemRegistry.listRoots()[0];
		} catch (Exception exception) {
			exception.printStackTrace();
			root = "/a/";
		}
	}

	/**
	 * These must stay below the static block, because static initializers run in textual order and
	 * root is set there.
	 */
	public static final String pictureDir = new StringBuffer().append(root).append("mobile/picture/").toString();
	public static final String kjavaDir = new StringBuffer().append(root).append("mobile/kjava/").toString();

	public static final String audioDir = new StringBuffer().append(root).append("mobile/audio/").toString();
	
	public FileHandler(String path) {
		this.path = path;
	}

	public static boolean isJpeg(String name) {
		// Case-sensitive, so ".JPEG" or ".Jpg" give false.
		return name.endsWith(".JPG") || name.endsWith(".jpg") || name.endsWith(".jpeg");
	}

	public static String  fileName(String path) {
		// With no slash, lastIndexOf gives -1 and the whole string is returned.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * On failure the connection field keeps its old value, so callers check it for null before
	 * use.
	 */
	private void open(int access) {
		try {
			connection = (FileConnection) Connector.open("file://" + path, access);
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Open connection  to '").append(path).append(
					"' failed: ").append(exception.getMessage()).toString());
			exception.printStackTrace();
		}
	}

	private void openForRead() {
		open(Connector.READ);
	}

	/**
	 * Also called when nothing was opened; the resulting exception is logged and the field left as
	 * it was.
	 */
	public void closeConnection() {
		try {
			connection.close();
			connection = null;
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Close connection failed: ").append(
					exception.getMessage()).toString());
		}
	}

	public boolean canRead() {
		boolean canRead = false;

		try {
			openForRead();
			if (connection != null)
				canRead = connection.canRead();
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Can read failed: ").append(exception.getMessage()).toString());
		} finally {
			closeConnection();
		}

		return canRead;
	}

	public boolean isHidden() {
		boolean hidden = false;
		try {
			openForRead();
			if (connection != null)
				hidden = connection.isHidden();
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Is Hidden failed: ").append(exception.getMessage()).toString());
		} finally {
			closeConnection();
		}

		return hidden;
	}

	/**
	 * False when the connection could not be opened.
	 */
	public boolean exists() {
		openForRead();

		boolean exists = false;

		if (connection != null) {
			exists = connection.exists();

			closeConnection();
		}

		return exists;
	}

	public String[] listFiles() {
		// An empty array when the path cannot be opened.
		String[] files = new String[0];

		openForRead();

		if (connection != null) {
			files = connection.list();

			closeConnection();
		}

		return files;
	}

	/**
	 * 0 when the file cannot be opened or the size query fails.
	 */
	public long getFileSize() {
		long fileSize = 0;
		try {
			openForRead();
			if (connection != null) {
				fileSize = connection.fileSize();
			}
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Geting file size failed: ").append(exception.getMessage()).toString());
			exception.printStackTrace();
		} finally {
			closeConnection();
		}

		return fileSize;
	}

	/**
	 * Reads exactly size bytes; any failure, including a shorter file, gives an empty array, never
	 * null.
	 */
	public byte[] readData(int size) {
		byte data[] = new byte[size];

		try {
			openInputStream().readFully(data);
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Geting data failed: ").append(exception.getMessage()).toString());
			data = null;
		}
		
		closeInputStream();

		if (data == null) {
			data = new byte[0];
		}

		return data;
	}

	/**
	 * Leaves the connection open; closeInputStream closes both the stream and the connection.
	 */
	public DataInputStream openInputStream() {
		try {
			openForRead();
			inputStream = connection.openDataInputStream();
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Open input stream failed: ").append(exception.getMessage()).toString());
			closeConnection();
		}

		return inputStream;
	}

	public void closeInputStream() {
		try {
			inputStream.close();
			inputStream = null;
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Close input stream failed: ").append(exception.getMessage()).toString());
		} finally {
			closeConnection();
		}
	}

	/**
	 * An existing file is deleted and recreated, so writing always starts on an empty file.
	 */
	public DataOutputStream openOutputStream() {
		try {
			open(Connector.WRITE);
			if (connection.exists()) {
				connection.delete();
			}
			connection.create();
			outputStream = connection.openDataOutputStream();
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Open output stream failed: ").append(exception.getMessage()).toString());
			closeConnection();
		}

		return outputStream;
	}

	/**
	 * The connection is closed even when closing the stream fails.
	 */
	public void closeOutputStream() {
		try {
			outputStream.close();
			outputStream = null;
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Close output stream failed: ").append(exception.getMessage()).toString());
			exception.printStackTrace();
		} finally {
			closeConnection();
		}
	}
	
	public String toString() {
		return path;
	}
}
