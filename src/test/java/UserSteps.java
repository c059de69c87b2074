import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** User steps shared by the tests of jobs 11 to 20. */
public abstract class UserSteps extends PhoneTest {
    /** Centre key on the grid: the main menu, built on a worker thread the first time. */
    protected static MainMenuScreen openMenu() {
        key(CENTER_SOFT);
        for (int i = 0; i < 200 && !(current() instanceof MainMenuScreen); i++) {
            pause(50);
        }
        return (MainMenuScreen) current();
    }

    /** Moves down the shown list to the entry with this label and presses the right soft key. */
    protected static void choose(String label) {
        ItemListScreen screen = (ItemListScreen) current();
        for (int i = 0; i < 12 && !label.equals(screen.menu.getSelectedItem().text); i++) {
            key(DOWN);
        }
        if (!label.equals(screen.menu.getSelectedItem().text)) {
            throw new IllegalStateException("no entry " + label);
        }
        key(RIGHT_SOFT);
    }

    /** Puts a phone-book record on the current cube the way assigning does. */
    protected static void assign(int speedNo) {
        ContactCache.storeWithImage(PhoneBookHelper.getRecordBySpeedNo(speedNo));
    }

    /** The phone book's line for a speed number, or null. */
    protected static String line(int speedNo) throws IOException {
        String[] lines = read(new File(root, "phonebook.txt")).split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(speedNo + "\t")) {
                return lines[i];
            }
        }
        return null;
    }

    protected static void write(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}
