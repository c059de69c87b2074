/*
 * Wraps one file path for querying, reading and writing through file connections. The existence,
 * readability, hidden, listing and size queries each open their own read connection, read one
 * value and close it again, returning false, 0 or an empty array when the connection can't be
 * opened. Reading pairs openInputStream with closeInputStream and writing pairs openOutputStream
 * with closeOutputStream; both close calls also release the one shared connection field. The
 * directory constants are built from the first registered file system root.
 */
import com.motorola.io.FileConnection;
import com.motorola.io.FileSystemRegistry;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;

public class FileHandler {

	private FileConnection connection;

	private DataInputStream inputStream;

	private DataOutputStream outputStream;

	private String path;

	public static String root;
	static {
		try {
			// Any failure to list the roots falls back to "/a/".
			root = FileSystemRegistry.listRoots()[0];
		} catch (Exception exception) {
			exception.printStackTrace();
			root = "/a/";
		}
	}

	/**
	 * Static initializers run in textual order, so root is already set here; with the fallback
	 * root this gives "/a/mobile/picture/".
	 */
	public static final String pictureDir = root + "mobile/picture/";
	public static final String kjavaDir = root + "mobile/kjava/";

	public static final String audioDir = root + "mobile/audio/";
	
	public FileHandler(String path) {
		this.path = path;
	}

	public static boolean isJpeg(String name) {
		// Only these three endings match, so ".JPEG" or ".Jpg" give false.
		return name.endsWith(".JPG") || name.endsWith(".jpg") || name.endsWith(".jpeg");
	}

	public static String  fileName(String path) {
		// With no slash lastIndexOf gives -1, so the whole path is returned; "/a/x.jpg" gives
		// "x.jpg".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private void open(int access) {
		try {
			// If opening fails, connection keeps its earlier value, which is null after any close,
			// and callers test for null.
			connection = (FileConnection) Connector.open("file://" + path, access);
		} catch (Exception exception) {
			System.out.println("Open connection  to '" + path + "' failed: " + exception.getMessage());
			exception.printStackTrace();
		}
	}

	private void openForRead() {
		open(Connector.READ);
	}

	public void closeConnection() {
		try {
			// With no open connection the close throws, and the failure is only printed.
			connection.close();
			connection = null;
		} catch (Exception exception) {
			System.out.println("Close connection failed: " + exception.getMessage());
		}
	}

	public boolean canRead() {
		boolean canRead = false;

		try {
			openForRead();
			if (connection != null)
				canRead = connection.canRead();
		} catch (Exception exception) {
			System.out.println("Can read failed: " + exception.getMessage());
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
			System.out.println("Is Hidden failed: " + exception.getMessage());
		} finally {
			closeConnection();
		}

		return hidden;
	}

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
		String[] files = new String[0];

		openForRead();

		if (connection != null) {
			files = connection.list();

			closeConnection();
		}

		return files;
	}

	public long getFileSize() {
		// Stays 0 when the file can't be opened, so 0 does not tell an empty file from a missing
		// one.
		long fileSize = 0;
		try {
			openForRead();
			if (connection != null) {
				fileSize = connection.fileSize();
			}
		} catch (Exception exception) {
			System.out.println("Geting file size failed: " + exception.getMessage());
			exception.printStackTrace();
		} finally {
			closeConnection();
		}

		return fileSize;
	}

	public byte[] readData(int size) {
		byte data[] = new byte[size];

		try {
			// The buffer is exactly size bytes; a shorter file or any stream failure makes the
			// result an empty array rather than null.
			openInputStream().readFully(data);
		} catch (Exception exception) {
			System.out.println("Geting data failed: " + exception.getMessage());
			data = null;
		}
		
		closeInputStream();

		if (data == null) {
			data = new byte[0];
		}

		return data;
	}

	public DataInputStream openInputStream() {
		try {
			openForRead();
			// If the connection could not be opened this throws, and inputStream keeps its
			// previous value, null on first use.
			inputStream = connection.openDataInputStream();
		} catch (Exception exception) {
			System.out.println("Open input stream failed: " + exception.getMessage());
			closeConnection();
		}

		return inputStream;
	}

	public void closeInputStream() {
		try {
			inputStream.close();
			inputStream = null;
		} catch (Exception exception) {
			System.out.println("Close input stream failed: " + exception.getMessage());
		} finally {
			closeConnection();
		}
	}

	public DataOutputStream openOutputStream() {
		try {
			open(Connector.WRITE);
			// An existing file is deleted and created again, so each write starts from an empty
			// file.
			if (connection.exists()) {
				connection.delete();
			}
			connection.create();
			outputStream = connection.openDataOutputStream();
		} catch (Exception exception) {
			System.out.println("Open output stream failed: " + exception.getMessage());
			closeConnection();
		}

		return outputStream;
	}

	public void closeOutputStream() {
		try {
			outputStream.close();
			outputStream = null;
		} catch (Exception exception) {
			System.out.println("Close output stream failed: " + exception.getMessage());
			exception.printStackTrace();
		} finally {
			closeConnection();
		}
	}
	
	public String toString() {
		return path;
	}
}
