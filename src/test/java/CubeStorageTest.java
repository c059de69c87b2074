/*
 * Checks that a cube survives a round trip through its byte form and through the cube file. Each
 * byte-form test builds a SpeedDialEntry from phone book records found by speed number, passes it
 * through toBytes and fromBytes, and compares the copy's records, selection, texture path and
 * dirtyFlag. The file tests share all nine ContactCache.slots with CubeStorage.saveCubes and
 * loadCubes. They fill some slots, save, empty every slot and load, so only what came back from
 * the file can pass.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

import com.motorola.phonebook.PhoneBookRecord;

/**
 * The stored form of a cube: SpeedDialEntry.toBytes / fromBytes and the cube file written by
 * CubeStorage.saveCubes and read by loadCubes.
 */
public class CubeStorageTest extends PhoneTest {

    /**
     * Runs before every test and is also called between saving and loading, so entries left from
     * another test or from the save cannot pass for loaded data.
     */
    @Before
    public void emptyCubes() {
        for (int i = 0; i < 9; i++) {
            ContactCache.slots[i] = new SpeedDialEntry();
        }
    }

    /**
     * Finds a record in the phone book by its speed number; tests then change fields on it to
     * build the case they need.
     */
    static PhoneBookRecord rec(int speedNo) {
        return PhoneBookHelper.getRecordBySpeedNo(speedNo);
    }

    /**
     * Round trip through the byte form: the copy holds only what toBytes wrote and fromBytes
     * accepted.
     */
    static SpeedDialEntry reread(SpeedDialEntry cube) {
        SpeedDialEntry copy = new SpeedDialEntry();
        copy.fromBytes(cube.toBytes());
        return copy;
    }

    @Test
    public void phoneRecordsAndTextureNameComeBack() {
        SpeedDialEntry cube = new SpeedDialEntry();
        // Slots 0 and 3 are filled and slot 1 is left empty, so the copy must keep each record in
        // its own slot and keep the gap.
        cube.records[0] = rec(1);
        cube.records[3] = rec(4);
        cube.selectedIndex = 1;
        cube.texturePath = FileHandler.kjavaDir + "texture_6.str";
        SpeedDialEntry copy = reread(cube);
        assertEquals(1, copy.records[0].speedNo);
        assertEquals("Peter Brown", copy.records[3].name);
        assertTrue(copy.isRecordEmpty((byte) 1));
        assertEquals(1, copy.selectedIndex);
        assertEquals(FileHandler.kjavaDir + "texture_6.str", copy.texturePath);
        // the selected picture is drawn again at the start
        assertEquals(2, copy.dirtyFlag);
    }

    /**
     * The SIM record at speed number 501 keeps the type and picture stored with it, and with a
     * usable picture dirtyFlag stays 0.
     */
    @Test
    public void simRecordKeepsItsStoredTypeAndPicture() {
        SpeedDialEntry cube = new SpeedDialEntry();
        cube.records[1] = rec(501);
        cube.records[1].type = 1;
        cube.records[1].image = FileHandler.pictureDir + "anna.jpg";
        cube.selectedIndex = 2;
        SpeedDialEntry copy = reread(cube);
        assertEquals("Anna Lee Mobile", copy.records[1].name);
        assertEquals(1, copy.records[1].type);
        assertEquals("/a/mobile/picture/anna.jpg", copy.records[1].image);
        assertEquals(2, copy.selectedIndex);
        assertEquals(0, copy.dirtyFlag);
    }

    @Test
    public void simRecordWithAnUnusablePictureResetsTheTexture() {
        SpeedDialEntry cube = new SpeedDialEntry();
        cube.records[0] = rec(501);
        cube.records[0].image = FileHandler.pictureDir + "tiny.jpg";
        cube.selectedIndex = 1;
        assertEquals(3, reread(cube).dirtyFlag);
    }

    /**
     * A copy of record 4 that carries speed number 77 is not found again on loading.
     */
    @Test
    public void recordGoneFromThePhoneBookIsDropped() {
        SpeedDialEntry cube = new SpeedDialEntry();
        cube.records[0] = rec(4);
        cube.records[2] = rec(4);
        cube.records[2].speedNo = 77; // no such speed number
        SpeedDialEntry copy = reread(cube);
        assertEquals("Peter Brown", copy.records[0].name);
        // Its slot comes back empty with type 8, while slot 0 still holds Peter Brown.
        assertTrue(copy.isRecordEmpty((byte) 2));
        assertEquals(8, copy.records[2].type);
        assertEquals(1, copy.dirtyFlag);
    }

    /**
     * selectedIndex is one past the slot index, so 2 points at slot 1, and 0 means nothing is
     * selected.
     */
    @Test
    public void selectedSimRecordGoneFromThePhoneBookClearsTheSelection() {
        SpeedDialEntry cube = new SpeedDialEntry();
        cube.records[0] = rec(4);
        cube.records[1] = rec(501);
        cube.records[1].speedNo = 550; // a SIM number nobody has, its picture name is skipped
        cube.records[1].image = FileHandler.pictureDir + "anna.jpg";
        cube.records[2] = rec(3);
        cube.selectedIndex = 2;
        SpeedDialEntry copy = reread(cube);
        assertTrue(copy.isRecordEmpty((byte) 1));
        assertEquals("Mary Jones", copy.records[2].name);
        assertEquals(0, copy.selectedIndex);
        assertEquals(3, copy.dirtyFlag);
    }

    @Test
    public void dataCutShortInTheNameOfAGoneRecordStillLoads() {
        SpeedDialEntry cube = new SpeedDialEntry();
        cube.records[0] = rec(4);
        cube.records[1] = rec(501);
        cube.records[1].speedNo = 550; // a SIM number nobody has
        cube.records[1].image = FileHandler.pictureDir + "anna.jpg";
        byte[] data = cube.toBytes();
        // Dropping the last 3 bytes ends the data inside the picture name of a record that is
        // skipped, yet slot 0 must still load and slot 1 must stay empty.
        byte[] cut = new byte[data.length - 3]; // the stored name "anna.jpg" loses "jpg"
        System.arraycopy(data, 0, cut, 0, cut.length);
        SpeedDialEntry copy = new SpeedDialEntry();
        copy.fromBytes(cut);
        assertEquals("Peter Brown", copy.records[0].name);
        assertTrue(copy.isRecordEmpty((byte) 1));
        assertEquals(1, copy.dirtyFlag);
    }

    @Test
    public void lastSimSpeedNumberIsKeptWithItsTypeAndPicture() throws IOException {
        // Appends one tab-separated record with speed number 600 to the phone book text, so
        // rec(600) can find it.
        FileWriter out = new FileWriter(new File(root, "phonebook.txt"), true);
        out.write("600\t3\t255\tZara Last Mobile\t+447700900600\t\n");
        out.close();
        SpeedDialEntry cube = new SpeedDialEntry();
        cube.records[0] = rec(600);
        cube.records[0].type = 3;
        cube.records[0].image = FileHandler.pictureDir + "anna.jpg";
        cube.selectedIndex = 1;
        SpeedDialEntry copy = reread(cube);
        assertEquals(3, copy.records[0].type);
        assertEquals("/a/mobile/picture/anna.jpg", copy.records[0].image);
        assertEquals(1, copy.selectedIndex);
    }

    @Test
    public void savedCubesAreLoadedOnTheirPlaces() {
        // Cubes 2 and 7 are filled, and after save, emptying and load each record must be back in
        // the same slot of the same cube.
        ContactCache.slots[2].records[0] = rec(1);
        ContactCache.slots[2].selectedIndex = 1;
        ContactCache.slots[7].records[4] = rec(501);
        CubeStorage.saveCubes();
        emptyCubes();
        CubeStorage.loadCubes();
        assertEquals(1, ContactCache.slots[2].records[0].speedNo);
        assertEquals(1, ContactCache.slots[2].selectedIndex);
        assertEquals("Anna Lee Mobile", ContactCache.slots[7].records[4].name);
        // A cube that was never filled stays empty after loading.
        assertTrue(ContactCache.slots[0].isRecordEmpty((byte) 0));
    }

    @Test
    public void cubeFileWithAnotherHeaderIsIgnored() throws IOException {
        ContactCache.slots[2].records[0] = rec(1);
        CubeStorage.saveCubes();
        File file = new File(root, "mobile/kjava/j2me_3dphonebook.str");
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        in.read(data);
        in.close();
        // Bytes 2 and 3 of the saved file hold 0x10 and 0x45, and changing byte 3 gives a header
        // that loadCubes does not take, so cube 2 stays empty.
        assertEquals(0x10, data[2]);
        assertEquals(0x45, data[3]);
        data[3] = 0x46;
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        emptyCubes();
        CubeStorage.loadCubes();
        assertTrue(ContactCache.slots[2].isRecordEmpty((byte) 0));
    }
}
