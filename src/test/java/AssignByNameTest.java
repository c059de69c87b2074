import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Job 5: Assign Contact, by name: a first letter lists the records, the chosen one goes on the cube. */
public class AssignByNameTest extends PhoneTest {
    @Test
    public void aRecordFoundByItsFirstLetterGoesOnTheCube() {
        MessageBox.timeout = 300;
        key(CENTER_SOFT);
        waitForScreen(MainCanvas.mainMenu);
        key(RIGHT_SOFT); // Assign Contact
        key(RIGHT_SOFT); // by name
        LetterListScreen search = (LetterListScreen) current();
        key(RIGHT_SOFT); // the letter
        enter("P");
        assertSame(search, current());
        assertEquals(1, ContactData.contacts.size());
        key(DOWN);
        key(RIGHT_SOFT); // Peter Brown
        waitForScreen(PhoneBook3D.mainCanvas);
        assertEquals("Peter Brown", ContactCache.slots[4].label);
        assertEquals(4, ContactCache.slots[4].records[0].speedNo);

        // the same record on another cube: "already assigned", the cube stays empty
        key(LEFT);
        key(CENTER_SOFT);
        key(RIGHT_SOFT);
        key(RIGHT_SOFT);
        assertSame(search, current());
        key(DOWN);
        key(RIGHT_SOFT);
        pause(500);
        assertSame(search, current());
        assertNull(ContactCache.slots[3].label);
        assertTrue(ContactCache.slots[3].isRecordEmpty((byte) 0));
    }

    /** The Spanish prompt is wider than its row: the field's text has no width, the list is still drawn. */
    @Test
    public void theSpanishSearchByNamePaintsItsMatches() {
        Localization.applyLocale("es-ES");
        try {
            LetterListScreen search = new LetterListScreen();
            search.perform();
            waitForScreen(search);
            key(RIGHT_SOFT); // the letter
            enter("J");
            search.paint(Image.createImage(176, 208).getGraphics());
            assertEquals(4, search.menu.items.size());
            assertEquals("John Smith +447700900456", ((MenuItem) search.menu.items.elementAt(2)).text);
            assertEquals("John Smith +442079460018", ((MenuItem) search.menu.items.elementAt(3)).text);
        } finally {
            Localization.applyLocale("en-GB");
            PhoneBook3D.show(PhoneBook3D.mainCanvas);
            waitForScreen(PhoneBook3D.mainCanvas);
        }
    }
}
