import com.motorola.phonebook.PhoneBookException;
import com.motorola.phonebook.PhoneBookRecord;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The contact form for New and Edit: name, storage (New only), phone type, number, picture and
 * ringtone. CHANGE opens the selected row's editor; DONE writes the record to the phone book and
 * puts it on the current cube.
 */
public class AppState extends ItemListScreen {
    /**
     * 1 while the contact goes to the SIM, 0 for the phone memory.
     */
    private static int state;
    private PhoneBookRecord record;
    private InputField nameField;
    private InputField numberField;
    private PhoneTypeScreen typeScreen;
    private PhotoSelectScreen photoScreen;
    private RingtoneListScreen ringtoneScreen;
    private TextItem storeItem;
    private IconItem typeItem;
    private String ringtoneName;
    private int ringToneId;
    private PhoneBookRecord pendingRecord;
    private boolean replacingContact;
    private boolean questionShown;
    private boolean errorShown;
    private boolean noticeShown;

    public AppState() {
        super(Localization.newContact);
        restoreKeys();
    }

    public static int getState() {
        return state;
    }

    public void buildItems() {
        nameField = new InputField((byte) 0);
        numberField = new InputField((byte) 1);
        typeScreen = new PhoneTypeScreen();
        photoScreen = new PhotoSelectScreen();
        ringtoneScreen = new RingtoneListScreen();
        storeItem = new TextItem(Localization.storeToLabel, new TextHolder() {
            public void perform() {
                state = 1 - state;
                // The SIM keeps no e-mail type.
                if (state == 1 && typeScreen.getPhoneType() == 6) {
                    numberField.setText("");
                    typeScreen.setPhoneType(PhoneBookHelper.toSlot(7));
                    setNumberConstraints();
                }
                repaint();
            }

            public String getText() {
                return state == 1 ? Localization.simLabel : Localization.phoneLabel;
            }

            public void setText(String s) {
            }
        });
        typeItem = new IconItem(Localization.typeLabel, typeScreen);
        MenuItem[] items = { new TextItem(Localization.nameLabel, nameField), storeItem, typeItem,
                new TextItem(Localization.numberLabel, numberField),
                new PictureAssignedItem(Localization.pictureLabel, photoScreen),
                new TextItem(Localization.ringIdLabel, ringtoneScreen) };
        menu = new ItemList(items, 176, 184);
    }

    /**
     * Empties the form for a new contact.
     */
    public void start() {
        PhoneBookRecord empty = new PhoneBookRecord();
        empty.type = 3;
        state = 0;
        record = null;
        setTitle(Localization.newContact);
        if (!menu.contains(storeItem)) {
            menu.insertItem(1, storeItem);
        }
        fill(empty);
    }

    public void setRecord(PhoneBookRecord rec) {
        record = rec;
        state = PhoneBookHelper.isDeviceRecord(rec) ? 1 : 0;
        setTitle(Localization.editMode);
        if (menu.contains(storeItem)) {
            menu.removeItem(storeItem);
        }
    }

    /**
     * Fills the form from the record given to setRecord.
     */
    public void refresh() {
        fill(record);
    }

    private void fill(PhoneBookRecord rec) {
        // SIM records carry their phone type as a keyword at the end of the name.
        int type = state == 1 ? PhoneBookHelper.findPhoneTypeIndex(rec.name) : rec.type;
        numberField.setText("");
        typeScreen.setPhoneType(type);
        setNumberConstraints();
        nameField.setText(state == 1 ? ContactCache.baseName(rec) : rec.name);
        numberField.setText(rec.telNo);
        photoScreen.setCurrentName(rec.image.length() > 0 ? FileHandler.fileName(rec.image) : Localization.noneLabel);
        ringToneId = rec.ringToneId;
        ringtoneName = ringToneId == 255 ? Localization.noneLabel : PhoneBookHelper.getRingtoneName(ringToneId);
        ringtoneScreen.setText(ringtoneName);
        // Each form has its own choosers: the one opened next reads the list into its own screen.
        RingtoneListScreen.clearRingtones();
        PhotoSelectScreen.clearAll();
        PhoneTypeScreen.phoneTypeChanged = false;
        questionShown = false;
        errorShown = false;
        noticeShown = false;
    }

    public void showNotify() {
        // Coming back from the type list: the number row takes the constraints of the new type.
        if (PhoneTypeScreen.phoneTypeChanged) {
            numberField.setText("");
            PhoneTypeScreen.phoneTypeChanged = false;
        }
        setNumberConstraints();
    }

    /**
     * The number row takes an e-mail address for the e-mail type, a phone number otherwise.
     */
    private void setNumberConstraints() {
        numberField.setConstraints(typeItem.getValue() == 6 ? TextField.EMAILADDR : TextField.PHONENUMBER);
    }

    private void done() {
        String name = nameField.getText();
        String number = numberField.getText();
        if (name.length() == 0 || number.length() == 0) {
            showError(Localization.nameNumberRequired);
            return;
        }
        if (record == null && !PhoneBookHelper.hasFreeRecords()) {
            showError(Localization.phoneBookFull);
            return;
        }
        PhoneBookRecord rec = new PhoneBookRecord();
        rec.type = typeItem.getValue();
        rec.name = name;
        if (state == 1 && rec.type != 8) {
            rec.name = name + " " + PhoneBookHelper.getPhoneTypeName(rec.type);
        }
        rec.telNo = number;
        String picture = photoScreen.getCurrentName();
        rec.image = picture.equals(Localization.noneLabel) ? "" : FileHandler.pictureDir + picture;
        if (!ringtoneScreen.getText().equals(ringtoneName)) {
            ringToneId = ringtoneScreen.getSelectedIndex();
        }
        rec.ringToneId = ringToneId;
        if (record == null) {
            rec.speedNo = state == 1 ? nextSimSpeedNo() : PhoneBookHelper.nextFreeSpeedNo();
            if (!PhoneBookHelper.addRecord(rec)) {
                showError(Localization.phoneBookFull);
                return;
            }
        } else {
            rec.speedNo = record.speedNo;
            PhoneBookHelper.updateRecord(rec);
        }
        switch (ContactCache.getRecordStatus(rec)) {
        case 11:
            if (record != null && !rec.image.equals(record.image)) {
                // The none label tells replaceImage to drop the picture.
                if (rec.image.length() == 0) {
                    rec.image = Localization.noneLabel;
                }
                ContactCache.replaceImage(rec);
            } else {
                ContactCache.saveCurrent(rec);
            }
            stored();
            break;
        case 12:
            askQuestion(rec, true, Localization.replaceContactQuestion);
            break;
        case 13:
            askQuestion(rec, false, Localization.replacePictureQuestion);
            break;
        default:
            ContactCache.storeWithImage(rec);
            stored();
        }
    }

    /**
     * SIM speed numbers follow the phone memory's.
     */
    private int nextSimSpeedNo() {
        try {
            return PhoneBookRecord.getNewSpeedNo(PhoneBookRecord.getNumberRecords(0) + 1, 1);
        } catch (PhoneBookException pe) {
            pe.printStackTrace();
            return -1;
        }
    }

    private void askQuestion(PhoneBookRecord rec, boolean contact, String question) {
        pendingRecord = rec;
        replacingContact = contact;
        MessageBox.showQuestion(Localization.warningTitle, question);
        questionShown = true;
        leftLabel = Localization.noLabel;
        rightLabel = Localization.yesLabel;
        repaint();
    }

    private void answer(boolean yes) {
        questionShown = false;
        restoreKeys();
        if (replacingContact) {
            // The cube is emptied and takes the new contact.
            if (yes) {
                ContactCache.clearSlots();
                ContactCache.clearCurrentName();
                ContactCache.refreshTexture();
                ContactCache.storeWithImage(pendingRecord);
            }
        } else if (yes) {
            ContactCache.storeWithImage(pendingRecord);
        } else {
            ContactCache.storeWithoutImage(pendingRecord);
        }
        stored();
    }

    private void restoreKeys() {
        leftLabel = Localization.doneLabel;
        rightLabel = Localization.changeLabel;
    }

    private void showError(String text) {
        MessageBox.showError(Localization.errorTitle, text);
        errorShown = true;
        leftLabel = Localization.cancelLabel;
        rightLabel = Localization.okLabel;
        repaint();
    }

    /**
     * Shows "Contact Stored" for MessageBox.timeout, then goes back.
     */
    private void stored() {
        MessageBox.showOk(Localization.infoTitle, Localization.contactStored);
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
                PhoneBook3D.goBack();
            }
        }.start();
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (questionShown || errorShown || noticeShown) {
            g.drawImage(MessageBox.buffer, 2, MessageBox.margin, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * DONE; NO while a question is shown; CANCEL leaves the form after an error.
     */
    public void onLeftKey() {
        if (questionShown) {
            answer(false);
        } else if (errorShown) {
            errorShown = false;
            restoreKeys();
            PhoneBook3D.goBack();
        } else if (!noticeShown) {
            done();
        }
    }

    /**
     * CHANGE opens the selected row's editor; YES answers a question; OK closes an error.
     */
    public void onRightKey() {
        if (questionShown) {
            answer(true);
        } else if (errorShown) {
            errorShown = false;
            restoreKeys();
            repaint();
        } else if (!noticeShown) {
            super.onRightKey();
        }
    }
}
