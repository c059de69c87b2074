import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * The rules of the contact form (AppState), opened as menu New does (PhoneBookAction) and driven
 * by keys: DONE refuses a contact without name or number, or one the chosen storage has no room
 * for; an e-mail address does not go to the SIM.
 */
public class ContactFormRulesTest extends PhoneTest {
    private static final File BOOK = new File(root, "phonebook.txt");

    private AppState form;

    private void openForm() {
        PhoneBookAction action = new PhoneBookAction();
        action.perform();
        pause(300);
        form = action.form;
        assertSame(form, current());
    }

    /** Moves down the rows (name, store to, type, number, ...) and types into the row's box. */
    private void type(int row, String text) {
        for (int i = 0; i < row; i++) {
            key(DOWN);
        }
        key(RIGHT_SOFT);
        enter(text);
        assertSame(form, current());
        for (int i = 0; i < row; i++) {
            key(UP);
        }
    }

    private static void toggleStorage() {
        key(DOWN);
        key(RIGHT_SOFT);
        key(UP);
    }

    private static int[] box() {
        int[] pixels = new int[172 * 160];
        MessageBox.buffer.getRGB(pixels, 0, 172, 0, 0, 172, 160);
        return pixels;
    }

    /** True when the message box holds this error. */
    private static boolean showsError(String text) {
        int[] shown = box();
        MessageBox.showError(Localization.errorTitle, text);
        return Arrays.equals(shown, box());
    }

    @After
    public void backToTheCubes() {
        PhoneBook3D.show(PhoneBook3D.mainCanvas);
    }

    @Test
    public void doneWithoutNameOrNumberWritesNothing() throws IOException {
        String book = read(BOOK);
        openForm();
        type(3, "0123456");
        key(LEFT_SOFT);
        assertTrue(showsError(Localization.nameNumberRequired));
        assertEquals(Localization.cancelLabel, form.leftLabel);
        key(RIGHT_SOFT); // OK
        assertEquals(Localization.doneLabel, form.leftLabel);

        openForm();
        type(0, "Zed");
        key(LEFT_SOFT);
        assertTrue(showsError(Localization.nameNumberRequired));
        assertEquals(book, read(BOOK));
    }

    @Test
    public void fullSimRefusesANewContact() throws IOException {
        FileWriter out = new FileWriter(BOOK, true);
        for (int speedNo = 502; speedNo <= 600; speedNo++) {
            out.write(speedNo + "\t3\t255\tSim " + speedNo + "\t" + (7000 + speedNo) + "\t\n");
        }
        out.close();
        String book = read(BOOK);
        openForm();
        type(0, "Zed");
        toggleStorage();
        type(3, "0123456");
        key(LEFT_SOFT);
        assertTrue(showsError(Localization.phoneBookFull));
        assertEquals(book, read(BOOK));
    }

    @Test
    public void switchingAnEmailContactToSimDropsTheAddress() {
        openForm();
        type(0, "Zed");
        key(DOWN);
        key(DOWN);
        key(RIGHT_SOFT);
        PhoneTypeScreen types = (PhoneTypeScreen) current();
        for (int i = 0; i < 6; i++) {
            key(DOWN);
        }
        key(RIGHT_SOFT); // e-mail
        assertEquals(6, types.getPhoneType());
        key(UP);
        key(UP);
        type(3, "zed@example.com");
        toggleStorage();
        key(LEFT_SOFT);
        assertTrue(showsError(Localization.nameNumberRequired));
    }
}
