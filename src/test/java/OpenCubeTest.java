/*
 * Opens the cube under digit key 3, which holds both John Smith records, then turns it, closes it
 * with BACK and reopens it with FIRE and SELECT. After each step it checks the scene type, soft
 * key labels, title and current face on the shared canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 2: SELECT, FIRE or a digit opens a cube, arrows turn it to other entries, BACK returns. */
public class OpenCubeTest extends PhoneTest {
    @Test
    public void openTurnAndCloseACube() {
        MainCanvas canvas = PhoneBook3D.mainCanvas;
        // the two John Smith entries on the cube under key 3
        ContactCache.slots[2].records[0] = PhoneBookHelper.getRecordBySpeedNo(1);
        ContactCache.slots[2].records[1] = PhoneBookHelper.getRecordBySpeedNo(2);
        ContactCache.slots[2].label = "John Smith";

        // Digit 3 picks cube index 2, one below the digit, and opens it at once.
        key('3');
        assertEquals(2, ViewItem.currentCube);
        assertTrue(MainCanvas.getCurrentScene() instanceof CubeScene);
        assertEquals("BACK", canvas.leftLabel);
        assertEquals("SEND", canvas.rightLabel);
        assertEquals("John Smith", canvas.title);
        key(RIGHT);
        // The turned face shows the second record's number as the title.
        assertEquals(2, ViewItem.currentFace);
        assertEquals("+442079460018", canvas.title);

        key(LEFT_SOFT);
        assertTrue(MainCanvas.getCurrentScene() instanceof CubeScene2);
        // BACK resets the face to 0.
        assertEquals(0, ViewItem.currentFace);
        assertEquals("John Smith", canvas.title);
        key(FIRE);
        assertTrue(MainCanvas.getCurrentScene() instanceof CubeScene);
        key(LEFT_SOFT);
        key(RIGHT_SOFT);
        assertTrue(MainCanvas.getCurrentScene() instanceof CubeScene);
        assertEquals(2, ViewItem.currentCube);
    }
}
