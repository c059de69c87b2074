/*
 * Drives the New form's type chooser through key presses. It checks the seven entries and the wrap
 * from the first entry to the last. It then switches the storage to the SIM and checks that the
 * list's last entry becomes None.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 10: the form's type chooser; e-mail is offered for the phone memory but not for the SIM. */
public class PhoneTypeTest extends PhoneTest {
    @Test
    public void typeChosenFromTheListAndNoEmailForTheSim() {
        // The centre soft key on the grid opens the main menu.
        key(CENTER_SOFT);
        waitForScreen(MainCanvas.mainMenu);
        key(DOWN);
        key(RIGHT_SOFT); // New
        AppState form = (AppState) current();
        key(DOWN);
        key(DOWN);
        key(RIGHT_SOFT); // Type
        PhoneTypeScreen types = (PhoneTypeScreen) current();
        assertEquals("Work, Home, Main, Mobile, Fax, Pager, Email", entries(types));
        // UP on the first entry wraps to the last one.
        key(UP); // wraps to Email
        key(RIGHT_SOFT);
        assertSame(form, current());
        // After the chooser is confirmed, getPhoneType gives 6 for Email.
        assertEquals(6, types.getPhoneType());

        key(UP);
        key(RIGHT_SOFT); // store to: SIM
        // Choosing the SIM changes AppState to 1, and the chooser then reports 8 until a type is
        // picked again.
        assertEquals(1, AppState.getState());
        assertEquals(8, types.getPhoneType());
        key(DOWN);
        key(RIGHT_SOFT);
        assertSame(types, current());
        assertEquals("Work, Home, Main, Mobile, Fax, Pager, None", entries(types));
        key(DOWN); // Home
        key(RIGHT_SOFT);
        assertSame(form, current());
        assertEquals(1, types.getPhoneType());
    }

    /**
     * This joins the chooser's item texts with ", " so that one assertEquals checks the order and
     * labels of all entries.
     */
    private static String entries(PhoneTypeScreen types) {
        String texts = "";
        for (int i = 0; i < types.menu.getItemCount(); i++) {
            texts += (i > 0 ? ", " : "") + ((MenuItem) types.menu.items.elementAt(i)).text;
        }
        return texts;
    }
}
