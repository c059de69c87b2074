// Stand-in for the handset's "file" connection scheme: MicroEmulator's Connector hands it
// "file:///a/..." URLs (registered with ImplFactory.registerGCF("file", new FileConnector())),
// and it returns a com.motorola.io.FileConnection over the phone root folder.
package handset;

import java.io.IOException;

import javax.microedition.io.Connection;

import org.microemu.microedition.io.ConnectorAdapter;

public class FileConnector extends ConnectorAdapter {

    public FileConnector() {
    }

    public Connection open(String name, int mode, boolean timeouts) throws IOException {
        if (!name.startsWith("file://")) {
            throw new IOException("Not a file URL: " + name);
        }
        return new HostFileConnection(name.substring("file://".length()), mode);
    }
}
