/*
 * Shows wrapped text on one shared canvas that scrolls a font line at a time. setText replaces the
 * wrapped lines and appendText adds to them, so setText must run first; both mark the screen
 * scrollable past 8 lines. paint, the key handlers and drawScrollbar all test the same condition
 * to decide whether text still lies below the view. scrollPos lives in the shared instance until
 * the left key resets it.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class HelpScreen extends SoftKeyCanvas {
    private Vector lines;
    private int scrollPos;
    private boolean isScrollable;
    private static HelpScreen instance;

    private HelpScreen() {
        showOverlay();
        rightLabel = Localization.moreLabel;
    }

    public static HelpScreen getInstance() {
        if (instance == null) {
            instance = new HelpScreen();
        }
        return instance;
    }

    public void setText(String text) {
        lines = MessageBox.wrapText(text, 176, 3, 8);
        if (lines.size() > 8) {
            isScrollable = true;
        } else {
            isScrollable = false;
        }
    }

    public void appendText(String text) {
        Vector moreLines = MessageBox.wrapText(text, 176, 3, 8);
        for (int i = 0; i < moreLines.size(); i++) {
            lines.addElement(moreLines.elementAt(i));
        }

        if (lines.size() > 8) {
            isScrollable = true;
        } else {
            isScrollable = false;
        }
    }

    public void drawScrollbar(Graphics g) {
        int visibleSize = 25;
        g.setColor(16777128);
        g.fillRect(171, 23, 5, 157);
        g.setColor(14389318);
        g.fillRect(170, 23, 1, 180);
        g.fillRect(170, 23, 6, 1);
        g.fillRect(170, 180, 6, 1);
        g.setColor(15759360);
        // The thumb top moves over 132px of track: with a 10px font, 20 lines and scrollPos 50,
        // (132 * 5) / 13 + 23 gives 73; once the end is reached it is pinned at 155.
        if (MessageBox.font.getHeight() * lines.size() + 3 - scrollPos > 181 - MessageBox.font.getHeight()) {
            ItemList.drawGradient(g, ((157 - visibleSize) * (scrollPos / MessageBox.font.getHeight())) / (lines.size() - 7) + 23, 176);
        } else {
            ItemList.drawGradient(g, 180 - visibleSize, 176);
        }
    }

    public void paint(Graphics g) {
        // True while the last line's bottom still sits below the visible area: a 10px font and 20
        // lines give 203 > 171 at scrollPos 0, so the right key is shown.
        if (MessageBox.font.getHeight() * lines.size() + 3 - scrollPos > 181 - MessageBox.font.getHeight()) {
            showRightKey();
        } else {
            hideRightKey();
        }
        super.paint(g);
        // The clip starts one line down, so lines scrolled above that band are not drawn over it.
        g.setClip(0, 3 + MessageBox.font.getHeight(), 176, 178 - MessageBox.font.getHeight());
        for (byte i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), 3, 3 + (i + 1) * MessageBox.font.getHeight() - scrollPos, Graphics.TOP | Graphics.LEFT);
        }

        if (isScrollable) {
            drawScrollbar(g);
        }
    }

    public void onLeftKey() {
        scrollPos = 0;
        PhoneBook3D.goBack();
    }

    public void onRightKey() {
        if (MessageBox.font.getHeight() * lines.size() + 3 - scrollPos > 181 - MessageBox.font.getHeight()) {
            scrollPos += MessageBox.font.getHeight();
        }
        repaint();
    }

    public void onKeyOther(int keyCode) {
        int gameAction = getGameAction(keyCode);
        // Scrolling up stops at 0.
        if (gameAction == DOWN) {
            if (MessageBox.font.getHeight() * lines.size() + 3 - scrollPos > 181 - MessageBox.font.getHeight()) {
                scrollPos += MessageBox.font.getHeight();
            }
        } else if (gameAction == UP && scrollPos != 0) {
            scrollPos -= MessageBox.font.getHeight();
        }
        repaint();
    }
}
