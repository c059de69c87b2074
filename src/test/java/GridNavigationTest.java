import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

/**
 * CubeScene2's moves on the 3x3 grid (index = row * 3 + column), by keys on the main canvas: the
 * wraps at the edges (those GridTest does not take) and the digit keys.
 */
public class GridNavigationTest extends PhoneTest {

    /** Presses a key on the grid with the current cube at the given index. */
    private static int move(int from, int keyCode) {
        ViewItem.currentCube = (byte) from;
        key(keyCode);
        return ViewItem.currentCube;
    }

    @After
    public void backToTheGrid() {
        MainCanvas.showGrid();
        ViewItem.currentCube = 4;
    }

    @Test
    public void upFromTheTopRowWrapsToTheBottomOfTheColumnToTheLeft() {
        assertSame(PhoneBook3D.mainCanvas, current());
        assertEquals(6, move(1, UP));
        assertEquals(7, move(2, UP));
    }

    @Test
    public void downFromTheBottomRowWrapsToTheTopOfTheColumnToTheRight() {
        assertEquals(1, move(6, DOWN));
        assertEquals(2, move(7, DOWN));
        assertEquals(0, move(8, DOWN));
    }

    @Test
    public void leftFromTheFirstCubeWrapsToTheLast() {
        assertEquals(8, move(0, LEFT));
    }

    @Test
    public void digitKeysPickTheCubeAndOpenIt() {
        assertEquals(0, move(4, Canvas.KEY_NUM1));
        assertTrue(MainCanvas.getCurrentScene() instanceof CubeScene);
        MainCanvas.showGrid();
        assertEquals(7, move(0, Canvas.KEY_NUM8));
        MainCanvas.showGrid();
        assertEquals(8, move(4, Canvas.KEY_NUM9));
    }
}
