import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Job 8: menu New, the form filled in, DONE writes the record and puts it on the cube. */
public class NewContactTest extends PhoneTest {
    @Test
    public void aNewContactIsWrittenAndPutOnTheCube() throws Exception {
        MessageBox.timeout = 300;
        File book = new File(root, "phonebook.txt");
        String before = read(book);
        key(CENTER_SOFT);
        waitForScreen(MainCanvas.mainMenu);
        key(DOWN);
        key(RIGHT_SOFT); // New
        AppState form = (AppState) current();

        key(LEFT_SOFT); // DONE without name and number: error, nothing written
        assertEquals(before, read(book));
        key(RIGHT_SOFT); // OK
        assertSame(form, current());

        key(RIGHT_SOFT);
        enter("Zoe King");
        key(DOWN);
        key(DOWN);
        key(DOWN);
        key(RIGHT_SOFT);
        enter("07700900999");
        assertSame(form, current());
        key(LEFT_SOFT); // DONE
        assertTrue(read(book).contains("5\t3\t255\tZoe King\t07700900999\t\n"));
        assertEquals("Zoe King", ContactCache.slots[4].label);
        assertEquals(5, ContactCache.slots[4].records[0].speedNo);
        waitForScreen(MainCanvas.mainMenu);
        assertSame(MainCanvas.mainMenu, current());
    }
}
