/*
 * Calls ContactCache's two status checks on cubes filled directly by its store methods, with no
 * key presses. Each test starts from nine empty cubes with cube 0 and face 0 current, and puts
 * John on cube 0. It then moves currentCube or currentFace and compares the returned code. The
 * codes tested are 10, 11, 12, 13 and 14.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.motorola.phonebook.PhoneBookRecord;

/**
 * ContactCache.getSlotStatus (what assigning a record to the current cube would do) and
 * getRecordStatus (what a saved record does to the current face), on cubes filled through
 * storeWithImage / storeWithoutImage.
 */
public class ContactCacheStatusTest extends PhoneTest {

    /** A third "John Smith" (speed 5) whose picture differs from John's. */
    @BeforeClass
    public static void addJohnWithAnotherPicture() throws IOException {
        // Append mode keeps the records already in the file and adds this one after them.
        FileWriter out = new FileWriter(new File(root, "phonebook.txt"), true);
        out.write("5\t1\t255\tJohn Smith\t+441610000005\t/a/mobile/picture/anna.jpg\n");
        out.close();
    }

    @Before
    public void emptyCubes() {
        // Each test gets new entries, so cubes filled by one test never reach the next, whatever
        // order JUnit runs them in.
        for (int i = 0; i < 9; i++) {
            ContactCache.slots[i] = new SpeedDialEntry();
        }
        ViewItem.currentFace = 0;
        ViewItem.currentCube = 0;
    }

    static PhoneBookRecord rec(int speedNo) {
        return PhoneBookHelper.getRecordBySpeedNo(speedNo);
    }

    /** Puts John (speed 1, picture john.jpg) on cube 0, with his picture selected. */
    private static void johnOnCube0() {
        ViewItem.currentCube = 0;
        ContactCache.storeWithImage(rec(1));
        assertEquals("John Smith", ContactCache.slots[0].label);
        assertEquals(1, ContactCache.slots[0].selectedIndex);
    }

    @Test
    public void recordOnAnyCubeIs14ButAnotherOfTheSameNameIsNot() {
        johnOnCube0();
        ViewItem.currentCube = 1;
        // Speed 1 is already on cube 0, so it counts as assigned from any cube; speed 2 shares the
        // name and is a different record, so it gets 10.
        assertEquals(14, ContactCache.getSlotStatus(rec(1)));
        assertEquals(10, ContactCache.getSlotStatus(rec(2)));
    }

    @Test
    public void anotherNameOnTheCubeIs11() {
        johnOnCube0();
        assertEquals(11, ContactCache.getSlotStatus(rec(4)));
    }

    @Test
    public void fullCubeIs11EvenForTheSameName() {
        johnOnCube0();
        // With John, these four records fill cube 0, so a fifth record with John's name still gets
        // 11.
        ContactCache.storeWithoutImage(rec(2));
        ContactCache.storeWithoutImage(rec(3));
        ContactCache.storeWithoutImage(rec(4));
        ContactCache.storeWithoutImage(rec(501));
        assertEquals(11, ContactCache.getSlotStatus(rec(5)));
    }

    @Test
    public void sameNameIs13WithAnotherPictureAnd10WithTheSame() {
        johnOnCube0();
        // Speed 5 has John's name but a picture other than the selected john.jpg, so it gets 13.
        assertEquals(13, ContactCache.getSlotStatus(rec(5)));
        assertEquals(10, ContactCache.getSlotStatus(rec(2)));
    }

    @Test
    public void emptyCubeIs10() {
        johnOnCube0();
        ViewItem.currentCube = 3;
        assertEquals(10, ContactCache.getSlotStatus(rec(4)));
    }

    @Test
    public void filledFaceIs11ForTheSameNameAnd12ForAnother() {
        johnOnCube0();
        ViewItem.currentFace = 0;
        // getRecordStatus looks at the current face: face 0 holds John, so the same name gives 11
        // and another name gives 12.
        assertEquals(11, ContactCache.getRecordStatus(rec(2)));
        assertEquals(12, ContactCache.getRecordStatus(rec(4)));
    }

    @Test
    public void emptyFaceOfAUsedCubeFollowsTheCubeName() {
        johnOnCube0();
        ViewItem.currentFace = 2; // record 1, still empty
        assertEquals(10, ContactCache.getRecordStatus(rec(2)));
        assertEquals(13, ContactCache.getRecordStatus(rec(5)));
        assertEquals(12, ContactCache.getRecordStatus(rec(4)));
    }

    @Test
    public void unusedCubeIs10() {
        johnOnCube0();
        ViewItem.currentCube = 5;
        // Cube 5 has nothing stored, so any face gives 10.
        ViewItem.currentFace = 3;
        assertEquals(10, ContactCache.getRecordStatus(rec(4)));
    }
}
