import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 6: Assign Contact, by number: the record with that number goes on the cube. */
public class AssignByNumberTest extends PhoneTest {
    @Test
    public void aRecordFoundByItsNumberGoesOnTheCube() {
        MessageBox.timeout = 300;
        ContactSearchScreen search = find("+442079460018", true);
        assertEquals(1, ContactData.contacts.size());
        key(DOWN);
        key(RIGHT_SOFT); // John Smith, work
        waitForScreen(PhoneBook3D.mainCanvas);
        assertEquals("John Smith", ContactCache.slots[4].label);
        assertEquals(2, ContactCache.slots[4].records[0].speedNo);
        assertNotNull(ContactCache.slots[4].image); // john.jpg

        // another name on the same cube: "cannot reassign", the cube keeps John Smith alone
        assertSame(search, find("01614960321", false)); // the menu kept By Number
        key(DOWN);
        key(RIGHT_SOFT);
        pause(500);
        assertSame(search, current());
        assertEquals("John Smith", ContactCache.slots[4].label);
        assertTrue(ContactCache.slots[4].isRecordEmpty((byte) 1));
    }

    /** From the grid: menu, Assign Contact, By Number, the number typed in. */
    private static ContactSearchScreen find(String number, boolean first) {
        key(CENTER_SOFT);
        waitForScreen(MainCanvas.mainMenu);
        key(RIGHT_SOFT);
        if (first) {
            key(DOWN);
        }
        key(RIGHT_SOFT);
        ContactSearchScreen search = (ContactSearchScreen) current();
        key(RIGHT_SOFT);
        enter(number);
        assertSame(search, current());
        return search;
    }
}
