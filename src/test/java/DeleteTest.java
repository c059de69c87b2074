import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 15: Delete asks first; NO keeps the contact, OK removes it from the cube and the phone book. */
public class DeleteTest extends UserSteps {
    @Test
    public void noKeepsTheContactAndOkDeletesIt() throws Exception {
        MessageBox.timeout = 300;
        assign(1); // John Smith
        MainMenuScreen menu = openMenu();
        choose(Localization.deleteLabel);
        key(LEFT_SOFT); // NO
        assertSame(menu, current());
        assertNotNull(line(1));
        choose(Localization.deleteLabel);
        key(RIGHT_SOFT); // OK
        assertEquals("[" + Localization.emptyLabel + "]", ContactCache.displayName(4));
        assertNull(line(1));
        waitForScreen(menu);
        assertSame(menu, current());

        // NO while the deleted notice shows leaves at once; the next delete still works
        MessageBox.timeout = 1500;
        key(LEFT_SOFT);
        assign(2); // John Smith, home
        openMenu();
        choose(Localization.deleteLabel);
        key(RIGHT_SOFT); // OK
        key(LEFT_SOFT); // NO
        assertSame(menu, current());
        pause(1800);
        assertSame(menu, current());
        key(LEFT_SOFT);
        assign(4); // Peter Brown
        openMenu();
        choose(Localization.deleteLabel);
        key(RIGHT_SOFT); // OK
        assertNull(line(4));
    }
}
