import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 4: the centre key's menu offers what fits the current cube. */
public class MainMenuTest extends PhoneTest {
    @Test
    public void menuEntriesFollowTheCurrentContact() {
        ContactCache.slots[3].records[0] = PhoneBookHelper.getRecordBySpeedNo(1);
        ContactCache.slots[3].label = "John Smith";
        ContactCache.slots[5].records[0] = PhoneBookHelper.getRecordBySpeedNo(3);
        ContactCache.slots[5].label = "Mary Jones";

        // pressed again while the first menu is still being built: one menu, BACK ends on the grid
        display().keyPressed(CENTER_SOFT);
        display().keyPressed(CENTER_SOFT);
        assertEquals("Assign Contact, New, About, Help", menu());
        key(LEFT);
        assertEquals("Assign Contact, Edit, Call, Send Message, Delete, Play Ringtone, About, Help", menu());
        key(RIGHT);
        key(RIGHT);
        assertEquals("Assign Contact, Edit, Delete, About, Help", menu()); // e-mail, after a filled cube
        key(RIGHT);
        assertEquals("Assign Contact, New, About, Help", menu());
    }

    /** Opens the menu from the grid, reads its entries and goes back. */
    private static String menu() {
        key(CENTER_SOFT);
        waitForScreen(MainCanvas.mainMenu);
        assertSame(MainCanvas.mainMenu, current());
        String texts = "";
        for (int i = 0; i < MainCanvas.mainMenu.menu.getItemCount(); i++) {
            texts += (i > 0 ? ", " : "") + ((MenuItem) MainCanvas.mainMenu.menu.items.elementAt(i)).text;
        }
        key(LEFT_SOFT);
        assertSame(PhoneBook3D.mainCanvas, current());
        return texts;
    }
}
