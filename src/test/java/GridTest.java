/*
 * Moves the current cube on the 3x3 grid with arrow keys and checks the canvas title and soft key
 * labels after each move. Two cubes are filled through ContactCache.slots. A name too long for the
 * title is shown by ScrollingText instead, and its private offset is read by reflection to see it
 * move.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.motorola.phonebook.PhoneBookRecord;

/** Job 1: arrows move the current cube, the title names its contact, a long name scrolls. */
public class GridTest extends PhoneTest {
    @Test
    public void arrowsMoveTheCurrentCubeAndTheTitleFollows() throws Exception {
        MainCanvas canvas = PhoneBook3D.mainCanvas;
        put(3, "Peter Brown");
        put(8, "Alexandra Catherine Montgomery-Smythe");
        assertEquals("EXIT", canvas.leftLabel);
        assertEquals("SELECT", canvas.rightLabel);

        // The grid starts on the centre cube 4, so LEFT lands on cube 3.
        key(LEFT);
        assertEquals(3, ViewItem.currentCube);
        assertEquals("Peter Brown", canvas.title);
        key(UP);
        assertEquals(0, ViewItem.currentCube);
        assertEquals("[Empty]", canvas.title);
        // UP from cube 0 wraps to the bottom of the column to its left, and that wraps round to
        // column 2: row 2 * 3 + column 2 = 8.
        key(UP);
        assertEquals(8, ViewItem.currentCube);
        // With the long name the plain title is null and the scrolling title is used.
        assertNull(canvas.title);
        assertTrue(MainCanvas.isTitleScrolling());
        int offset = scrollOffset(canvas);
        // After a pause the scroll offset must have changed.
        pause(300);
        assertNotEquals(offset, scrollOffset(canvas));
        key(RIGHT);
        assertEquals(0, ViewItem.currentCube);
        assertFalse(MainCanvas.isTitleScrolling());
        key(DOWN);
        assertEquals(3, ViewItem.currentCube);
    }

    @Test
    public void emptyScrollingTextScrollsAndPaints() {
        // Empty text must scroll and paint without throwing.
        ScrollingText text = new ScrollingText("", 0);
        text.scroll();
        text.paint(Image.createImage(176, 20).getGraphics());
    }

    /**
     * A minimal unstored record with the label set by hand, enough for the title to show the name.
     */
    private static void put(int cube, String name) {
        PhoneBookRecord rec = new PhoneBookRecord();
        rec.name = name;
        rec.telNo = "0123";
        ContactCache.slots[cube].records[0] = rec;
        ContactCache.slots[cube].label = name;
    }

    /**
     * Both fields are private, so reflection opens them and reads the int offset of the canvas's
     * current ScrollingText.
     */
    private static int scrollOffset(MainCanvas canvas) throws Exception {
        Field title = MainCanvas.class.getDeclaredField("scrollingTitle");
        title.setAccessible(true);
        Field offset = ScrollingText.class.getDeclaredField("offset");
        offset.setAccessible(true);
        return offset.getInt(title.get(canvas));
    }
}
