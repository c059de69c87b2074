import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Job 11: the form's picture chooser refuses a too small picture; the chosen one fills the cube.
 * The chooser of the New form and then that of the Edit form each load the list and move.
 */
public class PictureChooserTest extends UserSteps {
    @Test
    public void tooSmallPictureIsRefusedAndTheChosenOneIsDrawnIntoTheCube() throws Exception {
        MessageBox.timeout = 300;
        openMenu();
        choose(Localization.newLabel);
        AppState form = (AppState) current();
        choose(Localization.nameLabel);
        enter("Zoe King");
        choose(Localization.numberLabel);
        enter("+447700900999");
        choose(Localization.pictureLabel);
        PhotoSelectScreen pictures = (PhotoSelectScreen) current();
        PhotoSelectScreen.waitForLoader(); // the carousel decodes the pictures on a worker thread
        key(DOWN); // None, anna.jpg, john.jpg, tiny.jpg
        key(DOWN);
        key(DOWN);
        key(RIGHT_SOFT);
        assertSame("tiny.jpg is refused", pictures, current());
        key(UP);
        key(UP);
        key(RIGHT_SOFT);
        assertSame(form, current());
        assertEquals("anna.jpg", pictures.getCurrentName());

        key(LEFT_SOFT); // DONE
        assertTrue(line(5).endsWith("\tZoe King\t+447700900999\t/a/mobile/picture/anna.jpg"));
        assertNotNull(ContactCache.slots[4].image);
        // the 90x90 picture area of the cube's texture (BMP, rows 38 to 127) no longer is the template's
        byte[] cube = Files.readAllBytes(new File(root, "mobile/kjava/texture_4.str").toPath());
        byte[] plain = Files.readAllBytes(new File(root, "mobile/kjava/texture_default.str").toPath());
        int start = (cube[10] & 255) | (cube[11] & 255) << 8;
        int width = (cube[18] & 255) | (cube[19] & 255) << 8;
        int changed = 0;
        for (int i = start + 38 * width; i < start + 128 * width; i++) {
            if ((i - start) % width < 90 && cube[i] != plain[i]) {
                changed++;
            }
        }
        assertTrue(changed + " of 8100 picture pixels changed", changed > 4000);

        waitForScreen(MainCanvas.mainMenu);
        key(LEFT_SOFT); // back to the grid
        openMenu();
        choose(Localization.editLabel);
        choose(Localization.pictureLabel);
        pictures = (PhotoSelectScreen) current();
        PhotoSelectScreen.waitForLoader();
        key(DOWN);
        key(DOWN);
        key(RIGHT_SOFT);
        assertEquals("john.jpg", pictures.getCurrentName());
    }
}
