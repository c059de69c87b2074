// Stand-in for the Motorola handset's com.motorola.io.FileConnection (only the members the app
// calls). Opened with Connector.open("file:///a/...", mode); handset.FileConnector implements it.
package com.motorola.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;

public interface FileConnection extends Connection {

    boolean exists();

    boolean canRead();

    boolean isHidden();

    /** Full paths, the listed folder itself first; folders end with "/". Empty if not a folder. */
    String[] list();

    long fileSize() throws IOException;

    DataInputStream openDataInputStream() throws IOException;

    DataOutputStream openDataOutputStream() throws IOException;

    /** Creates the file (a folder if the path ends with "/"), and missing parent folders. */
    void create() throws IOException;

    void delete() throws IOException;
}
