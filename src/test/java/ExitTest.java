import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Job 3: EXIT in the grid stores the cubes; the next start's reading puts the contacts back in place. */
public class ExitTest extends PhoneTest {
    @Test
    public void exitSavesTheCubesForTheNextStart() {
        File cubes = new File(root, "mobile/kjava/j2me_3dphonebook.str");
        ContactCache.slots[2].records[0] = PhoneBookHelper.getRecordBySpeedNo(4);
        ContactCache.slots[2].label = "Peter Brown";
        // the MIDlet is gone when the key comes back up, so only the press is sent
        display().keyPressed(LEFT_SOFT);
        pause(500);
        assertTrue(PhoneBook3D.exiting);
        assertTrue(cubes.length() > 4);

        for (int i = 0; i < 9; i++) {
            ContactCache.slots[i] = new SpeedDialEntry();
        }
        ContactCache.init(); // what the next start reads
        pause(500);
        assertEquals("Peter Brown", ContactCache.slots[2].label);
        assertEquals("Peter Brown", ContactCache.slots[2].records[0].name);
        assertEquals(4, ContactCache.slots[2].records[0].speedNo);
        assertTrue(ContactCache.slots[4].isRecordEmpty((byte) 0));
    }
}
