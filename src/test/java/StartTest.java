import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 0: the start shows the splash, reads the cubes and the phone book, then the grid. */
public class StartTest extends PhoneTest {
    @Test
    public void startShowsTheGridWithTheCurrentCubeInTheCentre() {
        assertSame(PhoneBook3D.mainCanvas, current());
        assertEquals(4, ViewItem.currentCube);
        assertEquals("[" + Localization.emptyLabel + "]", ContactCache.displayName(4));
    }
}
