/*
 * Drives the Edit form from the main menu with keys, changes the number of the speed-number 1
 * record, and checks both the phone book file and cube 4.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Job 9: menu Edit fills the form from the cube's record, DONE updates the record and the cube. */
public class EditContactTest extends PhoneTest {
    @Test
    public void anEditedNumberIsWrittenAndShownOnTheCube() throws Exception {
        // Kept short so the wait for the menu at the end does not run long.
        MessageBox.timeout = 300;
        ContactCache.slots[4].records[0] = PhoneBookHelper.getRecordBySpeedNo(1);
        ContactCache.slots[4].label = "John Smith";
        key(CENTER_SOFT);
        waitForScreen(MainCanvas.mainMenu);
        // One step down from Assign Contact reaches Edit, the second entry for a filled cube.
        key(DOWN);
        key(RIGHT_SOFT); // Edit
        AppState form = (AppState) current();
        // Two steps down reach the number field of the form.
        key(DOWN);
        key(DOWN);
        key(RIGHT_SOFT); // the number
        assertEquals("+447700900456", ((InputTextBox) current()).getString());
        enter("+447700900999");
        assertSame(form, current());
        key(LEFT_SOFT); // DONE
        String book = read(new File(root, "phonebook.txt"));
        // The line keeps its speed number, name and picture, and only the number changes; the old
        // number appears nowhere in the file.
        assertTrue(book.contains("1\t3\t0\tJohn Smith\t+447700900999\t/a/mobile/picture/john.jpg\n"));
        assertTrue(!book.contains("+447700900456"));
        assertEquals("+447700900999", ContactCache.slots[4].records[0].telNo);
        assertEquals("John Smith", ContactCache.slots[4].label);
        waitForScreen(MainCanvas.mainMenu);
        assertSame(MainCanvas.mainMenu, current());
    }
}
