/*
 * Opens the main menu and picks About and then Help by label, reading whether the right soft key
 * (MORE) is hidden. About must show no MORE, and LEFT_SOFT must return to the menu. Help reuses
 * the same HelpScreen object and must offer MORE until RIGHT_SOFT presses scroll through its text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** Job 17: About and Help show their text; MORE scrolls and is offered only while text remains. */
public class AboutHelpTest extends UserSteps {
    @Test
    public void aboutFitsAndHelpScrollsUntilMoreDisappears() throws Exception {
        MainMenuScreen menu = openMenu();
        choose(Localization.aboutLabel);
        HelpScreen screen = (HelpScreen) current();
        assertEquals(Localization.aboutLabel, screen.title);
        assertTrue("no MORE for the short About text", moreHidden(screen));
        key(LEFT_SOFT);
        assertSame(menu, current());

        choose(Localization.helpLabel);
        assertEquals(Localization.helpLabel, screen.title);
        assertFalse(moreHidden(screen));
        // The loop stops after 25 presses, so the test ends even if MORE never goes away; needing
        // more than one press shows that Help really scrolled.
        int presses = 0;
        while (!moreHidden(screen) && presses < 25) {
            key(RIGHT_SOFT);
            presses++;
        }
        assertTrue(presses + " presses", presses > 1 && moreHidden(screen));
    }

    /**
     * The flag is a private field declared on SoftKeyCanvas, so the test reads it by reflection
     * from the HelpScreen.
     */
    private static boolean moreHidden(HelpScreen screen) throws Exception {
        Field hidden = SoftKeyCanvas.class.getDeclaredField("rightHidden");
        hidden.setAccessible(true);
        return hidden.getBoolean(screen);
    }
}
