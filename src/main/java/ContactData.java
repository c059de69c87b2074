import com.motorola.phonebook.PhoneBookRecord;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Finds phone book records from the input item and assigns the chosen one to the current cube.
 * Subclasses make the input item and search by name, number or e-mail.
 */
public abstract class ContactData extends ItemListScreen implements Action {
    /**
     * Records found by the last search; null while nothing was searched. ContactListItem reads it.
     */
    public static Vector contacts;
    public ContactListItem inputItem;
    private PhoneBookRecord pendingRecord;
    private boolean questionShown;
    private boolean noticeShown;

    public ContactData(String title) {
        super(title);
    }

    public abstract void ensureItems();

    public abstract Vector getRecords();

    /**
     * Mode 1 asks for the first letter instead of the whole input.
     */
    public void setMode(int mode) {
        if (mode == 1) {
            inputItem.setText(Localization.enterFirstSymbol);
            inputItem.textOffset = ActionItem.defaultFont.stringWidth(inputItem.text) + 2;
        }
    }

    public void buildItems() {
        ensureItems();
        menu = new ItemList(new MenuItem[] { inputItem }, 176, 184);
    }

    /**
     * Runs the search again each time the screen comes back from the input box. A row left blank
     * after the input item, skipped by the selection, holds the list title.
     */
    public void showNotify() {
        contacts = getRecords();
        menu.clearItems();
        menu.append(inputItem);
        if (contacts != null) {
            IconTextItem titleRow = new IconTextItem("");
            titleRow.setSkipped(true);
            menu.append(titleRow);
            for (int i = 0; i < contacts.size(); i++) {
                final PhoneBookRecord rec = (PhoneBookRecord) contacts.elementAt(i);
                menu.append(new ActionItem(rec.name + " " + rec.telNo, new Action() {
                    public void perform() {
                        assign(rec);
                    }
                }));
            }
        }
    }

    public void perform() {
        PhoneBook3D.show(this);
    }

    private void assign(PhoneBookRecord rec) {
        switch (ContactCache.getSlotStatus(rec)) {
        case 14:
            MessageBox.showNotice(Localization.infoTitle, Localization.itemAlreadyAssigned);
            showNotice(false);
            break;
        case 11:
            MessageBox.showNotice(Localization.infoTitle, Localization.cannotReassignName);
            showNotice(false);
            break;
        case 13:
            pendingRecord = rec;
            MessageBox.showQuestion(Localization.warningTitle, Localization.replacePictureQuestion);
            questionShown = true;
            leftLabel = Localization.noLabel;
            rightLabel = Localization.yesLabel;
            repaint();
            break;
        default:
            ContactCache.storeWithImage(rec);
            assigned();
        }
    }

    private void assigned() {
        MessageBox.showOk(Localization.infoTitle, Localization.contactAssigned);
        showNotice(true);
    }

    /**
     * Shows the message box for MessageBox.timeout, then stays here or goes back to the cubes.
     */
    private void showNotice(final boolean toCube) {
        noticeShown = true;
        repaint();
        new Thread() {
            public void run() {
                try {
                    sleep(MessageBox.timeout);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
                noticeShown = false;
                repaint();
                if (toCube) {
                    PhoneBook3D.show(PhoneBook3D.mainCanvas);
                }
            }
        }.start();
    }

    private void answer(boolean yes) {
        questionShown = false;
        leftLabel = Localization.backLabel;
        rightLabel = Localization.selectLabel;
        if (yes) {
            ContactCache.storeWithImage(pendingRecord);
        } else {
            ContactCache.storeWithoutImage(pendingRecord);
        }
        assigned();
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (questionShown || noticeShown) {
            g.drawImage(MessageBox.buffer, 2, MessageBox.margin, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void onLeftKey() {
        if (questionShown) {
            answer(false);
        } else if (!noticeShown) {
            super.onLeftKey();
        }
    }

    public void onRightKey() {
        if (questionShown) {
            answer(true);
        } else if (!noticeShown) {
            super.onRightKey();
        }
    }
}
