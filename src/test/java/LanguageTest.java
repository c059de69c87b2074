import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 19: the strings follow microedition.locale; the splash's language keys end in English. */
public class LanguageTest extends UserSteps {
    /** Shadows PhoneTest.startPhone: the locale must be set before the app starts. */
    @BeforeClass
    public static void startPhone() throws Exception {
        System.setProperty("microedition.locale", "de-DE");
        PhoneTest.startPhone();
    }

    @Test
    public void germanLocaleGivesGermanMenusAndOtherLanguagesFallBackToEnglish() {
        MainMenuScreen menu = openMenu();
        assertEquals("Kontakt zuweisen", menu.menu.getSelectedItem().text);
        key(LEFT_SOFT);

        Displayable grid = PhoneBook3D.mainCanvas;
        PhoneBook3D.show(new SplashCanvas());
        key(LEFT_SOFT); // a Chinese script: no such strings, so English
        for (int i = 0; i < 100 && (PhoneBook3D.mainCanvas == grid || current() != PhoneBook3D.mainCanvas); i++) {
            pause(50);
        }
        assertNotSame(grid, current());
        assertSame(PhoneBook3D.mainCanvas, current());
        pause(300);
        assertEquals("[Empty]", PhoneBook3D.mainCanvas.title);
    }
}
