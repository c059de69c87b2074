/*
 * Lists the phone's ringtones to choose from. A background thread fills the menu and the static
 * ringtoneIndices vector in step, so menu position k maps to the ringtone index stored at k.
 * Position 0 is the none entry with index 255, the same value indexInPB starts with. showNotify
 * starts loading only while that vector is empty, so the list is built once and kept until
 * clearRingtones empties it. joinLoader lets callers wait for a running load.
 */
import com.motorola.phonebook.PhoneBookException;
import com.motorola.phonebook.PhoneBookRecord;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class RingtoneListScreen extends ItemListScreen implements TextHolder {
    /**
     * Runs parallel to the menu items; the value 255 means no ringtone.
     */
    private static Vector ringtoneIndices;
    private static Thread loadingThread;
    private String selectedRingtone;
    private int indexInPB;

    static {
        ringtoneIndices = new Vector();
    }

    public static void clearRingtones() {
        if (!ringtoneIndices.isEmpty()) {
            ringtoneIndices.removeAllElements();
        }
    }

    private String stripExtension(String ringtone) {
        if (ringtone.indexOf('.') != -1) {
            // Drops the extension from the last dot on, e.g. "tone.mp3" to "tone".
            return ringtone.substring(0, ringtone.lastIndexOf('.'));
        } else {
            return ringtone;
        }
    }

    public void loadRingtones() {
        MessageBox.showWait("", Localization.pleaseWait);
        loadingThread = new Thread(){
            public void run() {
                if (menu != null && menu.getItemCount() > 0) {
                    menu.clearItems();
                }
                ringtoneIndices.addElement(new Integer(255));
                menu.append(new IconTextItem(Localization.noneLabel));
                // Scans indices 0 to 254 and stops early once PhoneBook3D.exiting is set.
                for (int i = 0; !PhoneBook3D.exiting && i < 255; i++) {
                    try {
                        if (PhoneBookRecord.isValidRingTone(i)) {
                            String ringtone = PhoneBookRecord.getRingToneName(i);
                            FileHandler fh = new FileHandler(PhoneBookRecord.getRingToneFilePath(i));
                            // Hidden files are skipped unless the handler's string is empty. Each
                            // index is appended before its menu item, so a chosen item has one.
                            if (fh.toString().length() <= 0 || !fh.isHidden()) {
                                // Ringtones with no name get neither an index nor an item.
                                if (ringtone != null && ringtone.length() > 0) {
                                    ringtoneIndices.addElement(new Integer(i));
                                    menu.append(new IconTextItem(stripExtension(ringtone)));
                                }
                            }
                            fh = null;
                            System.gc();
                        }
                    } catch (PhoneBookException pe) {
                        System.out.println("Error loading ringtones list: " + pe.getMessage());
                    }
                    // Steps the wait animation and repaints after every index, valid or not.
                    MessageBox.animate();
                    repaint();
                }
            }
        };
        loadingThread.start();
    }

    public static void joinLoader() {
        // Returns at once if no load was started or the last one has finished.
        if (loadingThread == null || !loadingThread.isAlive()) {
            return;
        }
        try {
            loadingThread.join();
        } catch (InterruptedException e) {
            System.out.println("Fail join() method: " + e.getMessage());
        }
    }

    public void buildItems() {
        if (menu == null) {
            menu = new ItemList(null, 176, 184);
        }
    }

    public RingtoneListScreen() {
        super(Localization.ringtonesLabel);
        selectedRingtone = Localization.noneLabel;
        indexInPB = 255;
        menu.leftMargin = 35;
    }

    public void perform() {
        PhoneBook3D.show(this);
    }

    public String getText() {
        return selectedRingtone;
    }

    public void setText(String ringToneName) {
        // Changes only the shown name; indexInPB keeps its value.
        selectedRingtone = ringToneName;
    }

    public int getSelectedIndex() {
        return indexInPB;
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (menu != null && menu.getItemCount() > 0) {
            menu.paint(g);
        }
        // The wait overlay stays on top while the loader is still running.
        if (loadingThread.isAlive()) {
            g.drawImage(MessageBox.buffer, 2, MessageBox.margin, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void onRightKey() {
        if (menu.getSelectedItem() != null) {
            selectedRingtone = ((MenuItem) menu.getSelectedItem()).text;
            // Picking position 0 gives 255 and the none label; any other position gives the
            // ringtone name without its extension.
            indexInPB = ((Integer) ringtoneIndices.elementAt(menu.getSelectedIndex())).intValue();
            PhoneBook3D.goBack();
        }
    }

    public void showNotify() {
        if (ringtoneIndices.size() == 0) {
            loadRingtones();
        }
    }
}
