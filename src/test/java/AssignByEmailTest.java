import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 7: Assign Contact, by e-mail: the record with that address goes on the cube. */
public class AssignByEmailTest extends PhoneTest {
    @Test
    public void aRecordFoundByItsAddressGoesOnTheCube() {
        MessageBox.timeout = 300;
        key(CENTER_SOFT);
        waitForScreen(MainCanvas.mainMenu);
        key(RIGHT_SOFT); // Assign Contact
        key(DOWN);
        key(DOWN);
        key(RIGHT_SOFT); // by e-mail
        NameListScreen search = (NameListScreen) current();
        key(RIGHT_SOFT);
        enter("mary@example.com");
        assertSame(search, current());
        assertEquals(1, ContactData.contacts.size());
        key(DOWN);
        key(RIGHT_SOFT); // Mary Jones
        waitForScreen(PhoneBook3D.mainCanvas);
        assertEquals("Mary Jones", ContactCache.slots[4].label);
        assertEquals(3, ContactCache.slots[4].records[0].speedNo);
        assertEquals(6, ContactCache.slots[4].records[0].type);
    }
}
