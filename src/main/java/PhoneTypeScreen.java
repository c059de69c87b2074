/*
 * Lets the user pick a phone number type from an icon list and keeps the chosen slot and its
 * image. The list holds six fixed types followed by one swappable item: showNotify puts the none
 * item there when AppState reports state 1 and the email item otherwise. onRightKey maps the
 * selected position to a slot through PhoneBookHelper.toSlot and stores it with setPhoneType. It
 * raises the shared phoneTypeChanged flag when the type moves away from email. Images are loaded
 * once into a static array whose order matches slots 0 to 6, with the empty image last.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PhoneTypeScreen extends ItemListScreen implements Action {
    private Image currentImage;
    private int phoneType;
    private IconTextItem emailItem;
    private IconTextItem emptyItem;
    private static Image[] phoneTypeImages;
    public static boolean phoneTypeChanged;

    static {
        // An IOException stops loading at the failing file, leaving it and all later entries null.
        if (phoneTypeImages == null) {
            phoneTypeImages = new Image[8];
            try {
                phoneTypeImages[0] = Image.createImage("/phone_types/work.gif");
                phoneTypeImages[1] = Image.createImage("/phone_types/home.gif");
                phoneTypeImages[2] = Image.createImage("/phone_types/main.gif");
                phoneTypeImages[3] = Image.createImage("/phone_types/mobile.gif");
                phoneTypeImages[4] = Image.createImage("/phone_types/fax.gif");
                phoneTypeImages[5] = Image.createImage("/phone_types/pager.gif");
                phoneTypeImages[6] = Image.createImage("/phone_types/email.gif");
                phoneTypeImages[7] = Image.createImage("/phone_types/empty.gif");
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    public void buildItems() {
        // emailItem and emptyItem are kept in fields so showNotify can swap them in and out of the
        // list.
        emailItem = new IconTextItem(Localization.emailLabel, phoneTypeImages[6]) {
            public void draw(Graphics g) {
                // The icon is drawn 3px above y and the text 35px to its right. The colour is saved
                // and restored so applyColor does not leak into the items drawn after this one.
                g.drawImage(icon, x, y - 3, Graphics.TOP | Graphics.LEFT);
                int c = g.getColor();
                applyColor(g);
                g.drawString(text, x + 35, y - 2, Graphics.TOP | Graphics.LEFT);
                g.setColor(c);
            }
        };
        emptyItem = new IconTextItem(Localization.noneLabel, phoneTypeImages[7]) {
            public void draw(Graphics g) {
                g.drawImage(icon, x, y - 3, Graphics.TOP | Graphics.LEFT);
                int c = g.getColor();
                applyColor(g);
                g.drawString(text, x + 35, y - 2, Graphics.TOP | Graphics.LEFT);
                g.setColor(c);
            }
        };
        // The six type items repeat emailItem's drawing; their order 0 to 5 matches both the slot
        // numbers and the image array, so the selected position is the slot.
        MenuItem menuItems[] = {
                new IconTextItem(Localization.workLabel, phoneTypeImages[0]) {
                    public void draw(Graphics g) {
                        g.drawImage(icon, x, y - 3, Graphics.TOP | Graphics.LEFT);
                        int c = g.getColor();
                        applyColor(g);
                        g.drawString(text, x + 35, y - 2, Graphics.TOP | Graphics.LEFT);
                        g.setColor(c);
                    }
                }, new IconTextItem(Localization.homeLabel, phoneTypeImages[1]) {
            public void draw(Graphics g) {
                g.drawImage(icon, x, y - 3, Graphics.TOP | Graphics.LEFT);
                int c = g.getColor();
                applyColor(g);
                g.drawString(text, x + 35, y - 2, Graphics.TOP | Graphics.LEFT);
                g.setColor(c);
            }
        }, new IconTextItem(Localization.mainLabel, phoneTypeImages[2]) {
            public void draw(Graphics g) {
                g.drawImage(icon, x, y - 3, Graphics.TOP | Graphics.LEFT);
                int c = g.getColor();
                applyColor(g);
                g.drawString(text, x + 35, y - 2, Graphics.TOP | Graphics.LEFT);
                g.setColor(c);
            }
        }, new IconTextItem(Localization.mobileLabel, phoneTypeImages[3]) {
            public void draw(Graphics g) {
                g.drawImage(icon, x, y - 3, Graphics.TOP | Graphics.LEFT);
                int c = g.getColor();
                applyColor(g);
                g.drawString(text, x + 35, y - 2, Graphics.TOP | Graphics.LEFT);
                g.setColor(c);
            }
        }, new IconTextItem(Localization.faxLabel, phoneTypeImages[4]) {
            public void draw(Graphics g) {
                g.drawImage(icon, x, y - 3, Graphics.TOP | Graphics.LEFT);
                int c = g.getColor();
                applyColor(g);
                g.drawString(text, x + 35, y - 2, Graphics.TOP | Graphics.LEFT);
                g.setColor(c);
            }
        }, new IconTextItem(Localization.pagerLabel, phoneTypeImages[5]) {
            public void draw(Graphics g) {
                g.drawImage(icon, x, y - 3, Graphics.TOP | Graphics.LEFT);
                int c = g.getColor();
                applyColor(g);
                g.drawString(text, x + 35, y - 2, Graphics.TOP | Graphics.LEFT);
                g.setColor(c);
            }
        }, emptyItem
        };
        // emptyItem starts in position 6 until showNotify decides which of the two belongs there.
        menu = new ItemList(menuItems, 176, 184);
    }

    // Slot 8 (no type) shares the empty image with any unknown slot
    private static int toImageIndex(int slot) {
        // For example, toSlot(7) gives 8, which loads phoneTypeImages[7].
        switch (slot) {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            case 6:
                return 6;

            case 8:
                return 7;
        }
        return 7;
    }

    public PhoneTypeScreen() {
        super(Localization.typeLabel);
        // Defaults to the work type, slot 0, until setPhoneType is called.
        currentImage = phoneTypeImages[0];
        phoneType = PhoneBookHelper.toSlot(0);
    }

    public void onRightKey() {
        // Positions 0 to 5 pass through to toSlot unchanged.
        int idx = menu.getSelectedIndex();
        // Position 6 holds the "none" item when the email item is hidden
        if (idx == 6 && ((MenuItem) menu.getSelectedItem()).text.equals(Localization.noneLabel)) {
            // toSlot(7) yields 8, the no-type slot; without this remap position 6 would map to
            // slot 6, the email type.
            idx = 7;
        }
        int oldPhoneType = phoneType;
        setPhoneType(PhoneBookHelper.toSlot(idx));
        // Only a change from email to another type sets the flag; it is not cleared here.
        if (oldPhoneType == 6 && phoneType != 6) {
            phoneTypeChanged = true;
        }
        PhoneBook3D.goBack();
    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        // Image and slot are kept in step; any slot outside 0 to 6 shows the empty image.
        currentImage = phoneTypeImages[toImageIndex(phoneType)];
        this.phoneType = phoneType;
    }

    public Image getCurrentImage() {
        return currentImage;
    }

    public void perform() {
        PhoneBook3D.show(this);
    }

    public void showNotify() {
        if (AppState.getState() == 1) {
            // Each branch removes one item and appends the other only if it is missing, so
            // repeated showings never add a second copy.
            if (menu.contains(emailItem)) {
                menu.removeItem(emailItem);
            }
            if (!menu.contains(emptyItem)) {
                menu.append(emptyItem);
            }
        } else {
            if (menu.contains(emptyItem)) {
                menu.removeItem(emptyItem);
            }
            if (!menu.contains(emailItem)) {
                menu.append(emailItem);
            }
        }
    }
}
