import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Job 20: the error boxes over the cubes: an unusable picture (18) and an unreadable texture (17). */
public class ErrorStateTest extends UserSteps {
    @Test
    public void errorBoxesAnswerTheirSoftKeys() throws Exception {
        File book = new File(root, "phonebook.txt");
        write(book, read(book).replace("Peter Brown\t01614960321\t", "Peter Brown\t01614960321\t/a/mobile/picture/tiny.jpg"));
        assign(4); // Peter Brown with a picture too small for the cube
        pause(300);
        assertEquals(18, ViewItem.errorState);
        MainCanvas grid = PhoneBook3D.mainCanvas;
        assertEquals(Localization.backLabel, grid.leftLabel);
        key(RIGHT_SOFT); // not offered
        assertEquals(18, ViewItem.errorState);
        key(LEFT_SOFT); // dismisses
        assertEquals(16, ViewItem.errorState);
        assertEquals(Localization.exitLabel, grid.leftLabel);

        new File(root, "mobile/kjava/texture_default.str").delete();
        key(RIGHT); // an empty cube: its texture is the default one
        key(FIRE); // opening it reads the texture
        assertEquals(17, ViewItem.errorState);
        assertEquals(Localization.exitLabel, grid.leftLabel);
        assertEquals(Localization.okLabel, grid.rightLabel);
        key(RIGHT_SOFT); // goes on with the open cube
        assertEquals(16, ViewItem.errorState);
        assertEquals(Localization.backLabel, grid.leftLabel);
        key(LEFT_SOFT); // BACK to the grid
        key(FIRE);
        assertEquals(17, ViewItem.errorState);
        display().keyPressed(LEFT_SOFT); // exits, saving the cubes
        pause(300);
        assertTrue(PhoneBook3D.exiting);
        assertTrue(read(new File(root, "mobile/kjava/j2me_3dphonebook.str")).length() > 4);
    }
}
