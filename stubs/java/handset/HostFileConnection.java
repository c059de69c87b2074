// Stand-in for the Motorola handset's file connection: a com.motorola.io.FileConnection over a
// host file below the phone root folder (see PhoneRoot). Returned by handset.FileConnector.
package handset;

import com.motorola.io.FileConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;

public class HostFileConnection implements FileConnection {

    private final String path;   // handset path, e.g. "/a/mobile/picture/"
    private final File file;
    private final int mode;
    private boolean closed;

    public HostFileConnection(String path, int mode) throws IOException {
        this.path = path;
        this.file = PhoneRoot.hostFile(path);
        this.mode = mode;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Connection closed: " + path);
        }
    }

    private void checkMode(int needed) throws IOException {
        checkOpen();
        if ((mode & needed) == 0) {
            throw new IOException("Connection not opened for " + (needed == Connector.READ ? "reading: " : "writing: ") + path);
        }
    }

    public void close() throws IOException {
        closed = true;
    }

    public boolean exists() {
        checkOpen();
        return file.exists();
    }

    public boolean canRead() {
        checkOpen();
        return file.canRead();
    }

    public boolean isHidden() {
        checkOpen();
        return file.getName().startsWith(".") || file.isHidden();
    }

    public String[] list() {
        checkOpen();
        String[] names = file.isDirectory() ? file.list() : null;
        if (names == null) {
            return new String[0];
        }
        String dir = path.endsWith("/") ? path : path + "/";
        Vector sorted = new Vector();
        for (int i = 0; i < names.length; i++) {
            String name = new File(file, names[i]).isDirectory() ? names[i] + "/" : names[i];
            int at = 0;
            while (at < sorted.size() && ((String) sorted.elementAt(at)).compareTo(name) < 0) {
                at++;
            }
            sorted.insertElementAt(name, at);
        }
        String[] result = new String[sorted.size() + 1];
        result[0] = dir;
        for (int i = 0; i < sorted.size(); i++) {
            result[i + 1] = dir + sorted.elementAt(i);
        }
        return result;
    }

    public long fileSize() throws IOException {
        checkOpen();
        if (!file.isFile()) {
            throw new IOException("Not a file: " + path);
        }
        return file.length();
    }

    public DataInputStream openDataInputStream() throws IOException {
        checkMode(Connector.READ);
        if (!file.isFile()) {
            throw new IOException("No such file: " + path);
        }
        return new DataInputStream(new FileInputStream(file));
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        checkMode(Connector.WRITE);
        if (!file.isFile()) {
            throw new IOException("No such file: " + path);
        }
        return new DataOutputStream(new FileOutputStream(file));
    }

    public void create() throws IOException {
        checkMode(Connector.WRITE);
        if (file.exists()) {
            throw new IOException("Already exists: " + path);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder for: " + path);
        }
        boolean made = path.endsWith("/") ? file.mkdir() : file.createNewFile();
        if (!made) {
            throw new IOException("Cannot create: " + path);
        }
    }

    public void delete() throws IOException {
        checkMode(Connector.WRITE);
        if (!file.exists()) {
            throw new IOException("No such file: " + path);
        }
        if (!file.delete()) {
            throw new IOException("Cannot delete: " + path);
        }
    }
}
