// Stand-in for the Motorola handset's com.motorola.io.FileSystemRegistry: one root, "/a/".
package com.motorola.io;

import handset.PhoneRoot;

public class FileSystemRegistry {

    public static String[] listRoots() {
        return new String[] { PhoneRoot.ROOT };
    }
}
