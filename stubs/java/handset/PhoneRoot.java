// Stand-in for the handset's file system root: maps the handset root "/a/" onto a host folder.
// The host folder is the system property "phone.root", default the folder "phone" in the working dir.
package handset;

import java.io.File;
import java.io.IOException;

public class PhoneRoot {

    /** The one root the handset shows. */
    public static final String ROOT = "/a/";

    /** The host folder behind ROOT; read on every call so a test may change the property. */
    public static File folder() {
        String dir = System.getProperty("phone.root");
        if (dir == null || dir.length() == 0) {
            return new File(System.getProperty("user.dir"), "phone");
        }
        return new File(dir);
    }

    /** The host file for a handset path such as "/a/mobile/kjava/x.str". */
    public static File hostFile(String path) throws IOException {
        if (path.equals("/a")) {
            return folder();
        }
        if (!path.startsWith(ROOT)) {
            throw new IOException("No such root: " + path);
        }
        String rest = path.substring(ROOT.length());
        if (rest.indexOf("..") != -1) {
            throw new IOException("Illegal path: " + path);
        }
        return rest.length() == 0 ? folder() : new File(folder(), rest);
    }

    /** A host file in the root folder given by its name, e.g. "phonebook.txt". */
    public static File file(String name) {
        return new File(folder(), name);
    }
}
