/*
 * Asks for confirmation before deleting the current contact. The right key deletes once, shows the
 * deleted message and animates it with a timer every 50 ms. A background thread then waits
 * MessageBox.timeout, stops the timer and returns to the previous screen. progressTask is created
 * in showNotify and dropped in hideNotify, so a fresh task exists each time the screen is shown.
 */
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class LoadingScreen extends SoftKeyCanvas implements Action {
    private Vector messages;
    private TimerTask progressTask;
    private boolean done;

    public LoadingScreen() {
        messages = new Vector();
        showOverlay();
        setTitle(Localization.deleteLabel);
        rightLabel = Localization.okLabel;
        leftLabel = Localization.noLabel;
        messages = MessageBox.wrapText(Localization.deleteContactWarning, 176, 5, 5);
    }

    public void onLeftKey() {
        PhoneBook3D.goBack();
    }

    public void onRightKey() {
        // done blocks a second delete while the message is still showing.
        if (!done) {
            ContactCache.deleteCurrent();
            MessageBox.showDelete("", Localization.deletedLabel);
            done = true;
            final Timer timer = new Timer();
            timer.schedule(progressTask, 0L, 50L);
            (new Thread() {
                public void run() {
                    try {
                        sleep(MessageBox.timeout);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                    // Stops the animation and its timer thread; goes back unless the user already
                    // left with the left key.
                    timer.cancel();
                    done = false;
                    if (isShown()) {
                        PhoneBook3D.goBack();
                    }
                }
            }).start();
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        for (byte i = 0; i < messages.size(); i++) {
            g.drawString((String) messages.elementAt(i), 5, 50 + (i + 1) * MessageBox.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        if (done) {
            // The animated message is drawn over the warning only during the delete window.
            g.drawImage(MessageBox.buffer, 2, MessageBox.margin, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void hideNotify() {
        progressTask = null;
        System.gc();
    }

    public void showNotify() {
        // A new task is made for each showing, since a TimerTask instance can be scheduled only
        // once.
        progressTask = new TimerTask() {
            public void run() {
                MessageBox.animate();
                repaint();
            }
        };
    }

    public void perform() {
        PhoneBook3D.show(this);
    }
}
