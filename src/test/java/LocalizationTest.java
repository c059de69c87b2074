/*
 * Checks Localization.applyLocale for each supported language and for locales it does not know.
 * The apply helper clears every public static String of Localization by reflection, applies a
 * locale, and then asserts that none is still null. A language that forgets a string therefore
 * fails with its locale and field name. Each test then checks localeCode and one label. The
 * strings are static and shared with the other tests, so English is applied again after every
 * test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.After;
import org.junit.Test;

/**
 * Localization.applyLocale: the language is chosen by the leading code of microedition.locale,
 * anything else is English, and each language sets every string.
 */
public class LocalizationTest extends PhoneTest {

    /** Applies a locale after clearing every string, so a string the loader misses stays null. */
    private static void apply(String locale) throws IllegalAccessException {
        // getFields gives public fields only, so only public strings are cleared and checked.
        Field[] fields = Localization.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getType() == String.class) {
                fields[i].set(null, null);
            }
        }
        Localization.applyLocale(locale);
        for (int i = 0; i < fields.length; i++) {
            if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getType() == String.class) {
                assertNotNull(locale + ": " + fields[i].getName(), fields[i].get(null));
            }
        }
    }

    @After
    public void backToEnglish() {
        Localization.applyLocale("en");
    }

    @Test
    public void eachLanguageSetsEveryString() throws IllegalAccessException {
        apply("fr-FR");
        assertEquals("fr", Localization.localeCode);
        assertEquals("QUITTER", Localization.exitLabel);
        apply("es");
        assertEquals("es", Localization.localeCode);
        assertEquals("SALIR", Localization.exitLabel);
        // An underscore separates the country code as well as a hyphen does.
        apply("de_DE");
        assertEquals("de", Localization.localeCode);
        assertEquals("ENDE", Localization.exitLabel);
        apply("it");
        assertEquals("it", Localization.localeCode);
        assertEquals("ESCI", Localization.exitLabel);
        apply("en-GB");
        assertEquals("en", Localization.localeCode);
        assertEquals("EXIT", Localization.exitLabel);
    }

    @Test
    public void otherOrNoLocaleIsEnglish() throws IllegalAccessException {
        apply("pt-BR");
        assertEquals("en", Localization.localeCode);
        assertEquals("EXIT", Localization.exitLabel);
        // German is applied first, so the English seen after a null locale must come from
        // applyLocale and not from the previous state.
        Localization.applyLocale("de");
        apply(null);
        assertEquals("en", Localization.localeCode);
        assertEquals("Name and No. Required", Localization.nameNumberRequired);
    }
}
