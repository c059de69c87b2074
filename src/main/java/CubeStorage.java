/*
 * Saves the contents of ContactCache.slots to one file and reads them back, through the shared
 * static store handler. saveCubes writes a four-byte header value. Then, for each slot whose
 * toBytes result is not empty, it writes the slot index, the data length and the data. loadCubes
 * checks the same header and passes each record's bytes to fromBytes on the slot named by its
 * index. intToBytes and bytesToInt convert between an int and four big-endian bytes.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class CubeStorage {

    /**
     * Static and final, so both methods work on the same file, whose path is FileHandler.kjavaDir
     * plus a fixed name.
     */
    public static final FileHandler store = new FileHandler(FileHandler.kjavaDir + "j2me_3dphonebook" + ".str");

    public CubeStorage() {
    }

    /**
     * A missing file, an empty file or a wrong header leaves every slot as it was. currentSize
     * counts bytes consumed: 4 for the header, then 8 plus the data length per record. A 52-byte
     * file holding records of 20 and 12 bytes therefore stops after 4 + 28 + 20.
     */
    public static void loadCubes() {
        int currentSize = 0;
        int fileLength = 0;
        int cubeIndex = 0;
        int recordLength = 0;
        int header = 0;
        DataInputStream dataInput;

        if (store.exists()) {
            fileLength = (int) store.getFileSize();
            if (fileLength > 0) {
                dataInput = store.openInputStream();
                try {
                    // If this read fails, header stays 0, the check below fails and no record is
                    // read.
                    header = dataInput.readInt();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                if (header == 0x1045) {
                    currentSize += 4;
                    byte[] cubeData;
                    while (currentSize < fileLength) {
                        try {
                            cubeIndex = dataInput.readInt();
                            recordLength = dataInput.readInt();
                            cubeData = new byte[recordLength];
                            dataInput.readFully(cubeData, 0, recordLength);
                            SpeedDialEntry cube = ContactCache.slots[cubeIndex];
                            cube.fromBytes(cubeData);
                            System.out.println(">>>>> CubesProcessor index " + cubeIndex + ">>>>> Record length " + recordLength);
                            // The 8 covers the two int fields, index and length, that come before
                            // each record's data.
                            currentSize += recordLength + 8;
                        } catch (EOFException e) {
                            currentSize = fileLength;
                            System.out.println("Fihished file reading");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Any other read error ends the loop too.
                            currentSize = fileLength;
                        }
                    }
                }
            }
            store.closeInputStream();
        }
    }

    /**
     * Slots whose toBytes returns an empty array get no record, so a later loadCubes leaves those
     * slots unchanged.
     */
    public static void saveCubes() {
        DataOutputStream dataOut = store.openOutputStream();

        try {
            dataOut.writeInt(0x1045);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The byte counter i is widened by writeInt, so each index takes four bytes, as loadCubes
        // expects.
        for (byte i = 0; i < 9; i++) {
            SpeedDialEntry cube = ContactCache.slots[i];
            byte[] cubeData = cube.toBytes();
            if (cubeData.length > 0) {
                try {
                    dataOut.writeInt(i);
                    dataOut.writeInt(cubeData.length);
                    dataOut.write(cubeData, 0, cubeData.length);
                } catch (IOException e) {
                    e.printStackTrace();
                    // No record is written after a broken one.
                    break;
                }
                System.out.println(">>>>> Saved record " + i + "; data length "
                        + cubeData.length);
            }
        }
        store.closeOutputStream();
    }

    public static byte[] intToBytes(int iSource) {
        byte[] bLen = new byte[4];
        bLen[0] = (byte) (iSource >> 24);
        bLen[1] = (byte) (iSource >> 16);
        bLen[2] = (byte) (iSource >> 8);
        bLen[3] = (byte) iSource;
        return bLen;
    }

    public static int bytesToInt(byte[] dLen) {
        // Each byte is masked after shifting because Java sign-extends bytes: unmasked, 0xFF
        // becomes -1 and sets all higher bits. Example: {0, 0, 1, (byte) 0xFF} gives 0x1FF, that
        // is 511.
        return (dLen[0] << 24) & 0xFF000000 | (dLen[1] << 16) & 0x00FF0000 | (dLen[2] << 8) & 0x0000FF00 | dLen[3] & 0x000000FF;
    }
}
