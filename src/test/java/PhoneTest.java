/*
 * Base class for the emulator tests: it starts the app once in a headless MicroEmulator and gives
 * the tests steps that press keys, type text and read files. startPhone must run before any
 * helper. It copies stubs/phone to a fresh temporary folder, launches PhoneBook3D and waits for
 * the main canvas. It then swaps in a MicroEmulator that forwards every call except
 * platformRequest, whose URLs it collects in requests. The static root and requests are shared by
 * all tests of a class. key, press and enter pause after input so that the screen is settled
 * before the next assertion.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts PhoneBook3D in MicroEmulator, headless, with the stand-in handset and a copy of the
 * sample phone in a temporary folder. Surefire gives every test class a JVM of its own.
 */
public abstract class PhoneTest {
    /**
     * Key codes that key() passes unchanged to DisplayAccess.keyPressed and keyReleased; tests
     * pick them by these names.
     */
    public static final int LEFT_SOFT = -21;
    public static final int RIGHT_SOFT = -22;
    public static final int CENTER_SOFT = -23;
    public static final int SEND = -10;
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int FIRE = -5;

    /**
     * The temporary copy of the sample phone; it is null until startPhone has run, and startPhone
     * uses that to tell.
     */
    protected static File root;
    /** The URLs handed to platformRequest. */
    protected static Vector requests = new Vector();

    @BeforeClass
    public static void startPhone() throws Exception {
        // A second call in the same JVM returns here, so the emulator is never started twice over
        // one root.
        if (root != null) {
            return;
        }
        // createTempFile reserves a unique name; deleting it frees that path, so copy can create
        // it again as a folder through mkdirs.
        root = File.createTempFile("phone", "");
        root.delete();
        copy(new File("stubs/phone"), root);
        // This is set before Headless.main, so the property is already in place when the MIDlet
        // starts.
        System.setProperty("phone.root", root.getPath());
        System.setProperty("java.awt.headless", "true");
        // The system class loader lets the tests read the MIDlet's static fields, such as
        // PhoneBook3D.mainCanvas and ContactCache.slots, as the same objects the app uses; memory
        // RMS keeps record stores out of the disk.
        Headless.main(new String[] { "--device", "handset/device.xml", "--rms", "memory", "--appclassloader",
                "system", "PhoneBook3D" });
        // This throws if the grid is not current within 20000 ms.
        waitFor(PhoneBook3D.class, 20000);
        // The running emulator is captured here so that the wrapper below can delegate every call
        // to it except platformRequest.
        final MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator(new MicroEmulator() {
            public org.microemu.RecordStoreManager getRecordStoreManager() {
                return emulator.getRecordStoreManager();
            }

            public Launcher getLauncher() {
                return emulator.getLauncher();
            }

            public String getAppProperty(String key) {
                return emulator.getAppProperty(key);
            }

            public InputStream getResourceAsStream(String name) {
                return emulator.getResourceAsStream(name);
            }

            public void notifyDestroyed(org.microemu.MIDletContext context) {
                emulator.notifyDestroyed(context);
            }

            public void destroyMIDletContext(org.microemu.MIDletContext context) {
                emulator.destroyMIDletContext(context);
            }

            public int checkPermission(String permission) {
                return emulator.checkPermission(permission);
            }

            // The URL is only recorded. Returning false tells the MIDlet it need not exit for the
            // request, so the test keeps running.
            public boolean platformRequest(String url) {
                requests.addElement(url);
                return false;
            }
        });
    }

    /** Waits until the main canvas is the shown screen. */
    private static void waitFor(Class midlet, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // mainCanvas is null until the MIDlet builds it, and a splash screen may be current before
        // it.
        while (PhoneBook3D.mainCanvas == null || current() != PhoneBook3D.mainCanvas) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("PhoneBook3D did not show its cubes");
            }
            Thread.sleep(50);
        }
        // the loader thread of ContactCache.applyPendingUpdates
        Thread.sleep(500);
    }

    protected static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    protected static Displayable current() {
        // Before the MIDlet is running there is no MIDlet access, so this returns null instead of
        // failing; waitFor depends on that while it polls.
        return MIDletBridge.getMIDletAccess() == null ? null : display().getCurrent();
    }

    /** Presses and releases a key on the shown canvas, then lets the screen settle. */
    protected static void key(int keyCode) {
        // Both events go to the current displayable; the 300 ms pause gives its repaint and any
        // screen change time to happen.
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        pause(300);
    }

    /**
     * Presses a handset button by its descriptor name (SOFT1, SOFT2, ...) through the device's key
     * table, as the PC keyboard does; on a TextBox the soft keys run its commands.
     */
    protected static void press(String name) {
        // The device's buttons are searched by descriptor name, and the first match is pressed and
        // released.
        J2SEInputMethod im = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        for (Enumeration e = DeviceFactory.getDevice().getButtons().elements(); e.hasMoreElements();) {
            J2SEButton b = (J2SEButton) e.nextElement();
            if (b.getName().equals(name)) {
                im.buttonPressed(b, '\0');
                im.buttonReleased(b, '\0');
                pause(300);
                return;
            }
        }
        // This is reached only when no button of the device has that name.
        throw new IllegalArgumentException("no button " + name);
    }

    /** Types text into the shown text box and presses DONE, as often as the box asks. */
    protected static void enter(String text) {
        // The cast throws ClassCastException if the current screen is not an InputTextBox.
        InputTextBox box = (InputTextBox) current();
        box.setString(text);
        // There are at most two presses, and the loop stops as soon as another screen is shown. A
        // box that closes on the first DONE gets one press.
        for (int i = 0; i < 2 && current() == box; i++) {
            press("SOFT2");
        }
    }

    /** Waits until the given screen is shown again, at most ten seconds. */
    protected static void waitForScreen(Displayable screen) {
        long end = System.currentTimeMillis() + 10000;
        // After ten seconds this returns silently; the caller's next assertion shows the wrong
        // screen.
        while (current() != screen && System.currentTimeMillis() < end) {
            pause(50);
        }
    }

    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt is wrapped so that the helpers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    protected static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The array is sized from file.length(), and read is looped because one call may
            // return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                n += in.read(data, n, data.length - n);
            }
            return new String(data, "UTF-8");
        } finally {
            in.close();
        }
    }

    private static void copy(File from, File to) throws IOException {
        // Folders are copied recursively: mkdirs creates the target, then each entry is copied
        // under the same name.
        if (from.isDirectory()) {
            to.mkdirs();
            String[] names = from.list();
            for (int i = 0; i < names.length; i++) {
                copy(new File(from, names[i]), new File(to, names[i]));
            }
            return;
        }
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        byte[] buffer = new byte[4096];
        // The loop copies until read returns -1 at end of file.
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }
}
