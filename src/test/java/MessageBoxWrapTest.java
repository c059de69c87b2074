/*
 * Checks how MessageBox splits text into lines: wrapText on the long description, and wrapWords on
 * a word wider than a line and on empty text. Joining the lines back must give the input exactly.
 * Each line, trimmed, must measure at most WIDTH with MessageBox.font.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * MessageBox.wrapText / wrapWords: a message is split into lines narrower than the inner box
 * (168 px less 3 px on each side, as drawText asks), losing no character.
 */
public class MessageBoxWrapTest extends PhoneTest {
    /**
     * 168 - 3 - 3 = 162 px.
     */
    private static final int WIDTH = 168 - 3 - 3;

    private static String joined(Vector lines) {
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            all.append(lines.elementAt(i));
        }
        return all.toString();
    }

    private static void assertFits(Vector lines) {
        for (int i = 0; i < lines.size(); i++) {
            // Trimmed because a line may end in the space it was broken at, and that space is not
            // counted.
            String line = ((String) lines.elementAt(i)).trim();
            assertTrue("'" + line + "' is " + MessageBox.font.stringWidth(line) + " px",
                    MessageBox.font.stringWidth(line) <= WIDTH);
        }
    }

    @Test
    public void wordsAreWrappedWithinTheWidthAtSpaces() {
        Vector lines = MessageBox.wrapText(Localization.description, 168, 3, 3);
        assertTrue(lines.size() > 10);
        assertFits(lines);
        assertEquals(Localization.description, joined(lines));
        // Every line but the last ends in a space, so breaks fall after spaces.
        for (int i = 0; i < lines.size() - 1; i++) {
            assertTrue((String) lines.elementAt(i), ((String) lines.elementAt(i)).endsWith(" "));
        }
    }

    @Test
    public void wordWiderThanALineIsCut() {
        String word = "+4477009004564477009004564477009004564477009004564477009004564477009004";
        String text = "Call " + word + " now";
        Vector lines = MessageBox.wrapWords(text, 168, 3, 3);
        // The number is wider than a line and must be cut, so with the words around it there are
        // at least three lines, and on its own at least two.
        assertTrue(lines.size() >= 3);
        assertEquals(text, joined(lines));
        Vector alone = MessageBox.wrapWords(word, 168, 3, 3);
        assertTrue(alone.size() >= 2);
        assertEquals(word, joined(alone));
    }

    @Test
    public void emptyTextIsOneEmptyLine() {
        // Empty input gives one empty line, not an empty vector.
        Vector lines = MessageBox.wrapWords("", 168, 3, 3);
        assertEquals(1, lines.size());
        assertEquals("", lines.elementAt(0));
    }
}
