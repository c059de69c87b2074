import java.util.Stack;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. Shows the splash while the cubes and the phone book are read, then the cube grid.
 * Screens are kept on a stack, so goBack returns to the one shown before.
 */
public class PhoneBook3D extends MIDlet {
    public static MainCanvas mainCanvas;
    public static boolean exiting;
    /**
     * While set, MainCanvas overlays the message box and refuses the right key.
     */
    public static boolean busy;
    public static boolean skipRefresh;
    private static PhoneBook3D instance;
    private static Stack screens = new Stack();

    public PhoneBook3D() {
        instance = this;
    }

    public void startApp() {
        SplashCanvas splash = new SplashCanvas();
        show(splash);
        new Timer().schedule(splash.repaintTask, 0L, 300L);
        // MainCanvas reads the stored cubes and the phone book (ContactCache.init).
        mainCanvas = new MainCanvas();
        splash.repaintTask.cancel();
        SplashCanvas.splashImage = null;
        show(mainCanvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        exiting = true;
        PhotoSelectScreen.waitForLoader();
        RingtoneListScreen.joinLoader();
        CubeStorage.saveCubes();
    }

    /**
     * Pushes and shows a screen; a screen already on the stack is returned to instead.
     */
    public static void show(Displayable screen) {
        if (screens.contains(screen)) {
            while (screens.peek() != screen) {
                screens.pop();
            }
        } else {
            screens.push(screen);
        }
        Display.getDisplay(instance).setCurrent(screen);
    }

    public static void goBack() {
        screens.pop();
        Display.getDisplay(instance).setCurrent((Displayable) screens.peek());
    }

    public static void replaceScreen(Displayable screen) {
        screens.pop();
        show(screen);
    }

    public static void exit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }

    /**
     * Asks the phone to dial; without a number the message box says so for MessageBox.timeout.
     */
    public static void callNumber(String number) {
        if (number == null || number.length() == 0) {
            MessageBox.showError("", Localization.noNumberError);
            busy = true;
            new Thread() {
                public void run() {
                    try {
                        sleep(MessageBox.timeout);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                    busy = false;
                }
            }.start();
        } else {
            try {
                instance.platformRequest("tel:" + number);
            } catch (ConnectionNotFoundException e) {
                System.out.println("Cannot call " + number + ": " + e.getMessage());
            }
        }
    }
}
