/*
 * Lets the user pick a JPEG from the picture folder in a wrapping carousel, for use as a contact
 * picture. The name list, carousel, loader thread and slot table are static, so every instance
 * shares them until clearAll resets them. On first display showNotify builds the name list, and a
 * background thread decodes up to five pictures into the carousel. With more than five names,
 * slotIndices records which name each of the five positions holds, and moveUp or moveDown decode
 * the neighbouring name into the position about to be entered. The right soft key stores the
 * chosen image and name and goes back.
 */
import com.motorola.extensions.ScalableJPGImage;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PhotoSelectScreen extends SoftKeyCanvas implements Action {
    private final int canvasWidth = getWidth();
    private final int canvasHeight = getHeight();
    /**
     * Pictures the loader thread has added so far. It stops at five or at pictureCount, and paint
     * and onKeyOther compare against that same limit to tell whether the first batch is ready.
     */
    private int loadedCount;
    private Image currentImage;
    private String currentName = "";
    /**
     * Names in display order; when the folder listing is non-empty, index 0 holds the none entry
     * added by loadItemList.
     */
    private static Vector pictureNames = new Vector();
    private static int pictureCount;
    /**
     * Name index held by each of the five carousel positions. It is allocated only when there are
     * more than five names; otherwise it stays null, so getSlot returns -1 and setSlot does
     * nothing.
     */
    private static int[] slotIndices;
    private boolean showWarning;
    private static ItemList carousel;
    private static Thread loaderThread;
    private static Image noImage;
    private static Image errorImage;

    /**
     * Resetting pictureCount to zero makes the next showNotify call ensureLoaded, which rebuilds
     * the names and the carousel.
     */
    public static void clearAll() {
        if ((carousel != null) && (carousel.getItemCount() > 0)) {
            carousel.clearItems();
        }
        pictureCount = 0x00;
        if (!pictureNames.isEmpty()) {
            pictureNames.removeAllElements();
        }
        slotIndices = null;
        loaderThread = null;
        System.gc();
    }

    /**
     * Adds the none entry first, then readable JPEG files smaller than half the memory free at
     * that moment. Every listed name is checked, so a listed folder is passed over as no JPEG; an
     * empty listing adds nothing, not even the none entry.
     */
    public static void loadItemList() {
        String[] names = new FileHandler(FileHandler.pictureDir).listFiles();
        if (names.length > 0x00) {
            // The none entry is placed before any picture, so it becomes the first carousel item.
            pictureNames.addElement(Localization.noneLabel);
            for (int i = 0x00; i < names.length; i++) {
                if (FileHandler.isJpeg(names[i])) {
                    String name = names[i];
                    FileHandler file = new FileHandler(name);
                    // The limit is read again for each file, so it shrinks as memory is used; with
                    // 2,000,000 bytes free, only files under 1,000,000 bytes are listed.
                    if (file.canRead() && (file.getFileSize() < (Runtime.getRuntime().freeMemory() >> 0x01))) {
                        pictureNames.addElement(name);
                    }
                }
            }
            System.gc();
        }
    }

    /**
     * Blocks the caller until the loader thread ends. It returns at once when no loader exists or
     * the loader has finished, and an interruption is only logged.
     */
    public static void waitForLoader() {
        if ((loaderThread != null) && loaderThread.isAlive()) {
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                System.out.println("Fail join() method: " + e.getMessage());
            }
        }
    }

    public PhotoSelectScreen() {
        // Only the first instance builds the carousel; later instances reuse it and skip
        // showOverlay and setTitle.
        if (carousel == null) {
            carousel = new ItemList(null, canvasWidth, canvasHeight) {
                // Rises by one per updateScrollOffset call to at most 2, and falls by one per
                // ensureVisible call to at least 0.
                public byte scrollSettle;

                // Moves scrollOffset after an upward step, treating it as a position on a ring of
                // itemCount entries. When the selection wraps to the last item, the offset jumps
                // to that item; when the selection steps just above the offset, the offset follows
                // it.
                public void ensureVisible() {
                    if ((selectedIndex - this.scrollOffset) == (itemCount - 0x01)) {
                        this.scrollOffset = (itemCount - 0x01);
                    }
                    if (selectedIndex < this.scrollOffset) {
                        if ((this.scrollOffset - selectedIndex) == 0x01) {
                            this.scrollOffset = selectedIndex;
                        } else if (((itemCount - this.scrollOffset) + selectedIndex + 0x01) > visibleCount) {
                            if (this.scrollOffset > 0) {
                                this.scrollOffset--;
                            } else {
                                this.scrollOffset = itemCount - 1;
                            }
                        }
                    }
                    if (scrollSettle > 0x00) {
                        scrollSettle = (byte) (scrollSettle - 0x01);
                    } else {
                        scrollSettle = 0x00;
                    }
                }

                // Moves scrollOffset after a downward step: the offset advances by one when the
                // selection reaches visibleCount rows below it, and also when the selection has
                // wrapped past the end.
                public void updateScrollOffset() {
                    if (selectedIndex > scrollOffset) {
                        if ((selectedIndex - scrollOffset) == visibleCount) {
                            scrollOffset++;
                        }
                    } else if ((((itemCount - scrollOffset) + selectedIndex) >= visibleCount)) {
                        if (scrollOffset < itemCount - 1) {
                            scrollOffset++;
                        } else {
                            scrollOffset = 0;
                        }
                    }
                    if (scrollSettle < 0x02) {
                        scrollSettle = (byte) (scrollSettle + 0x01);
                    } else {
                        scrollSettle = 0x02;
                    }
                }

                // A zero width together with an empty drawScrollBar leaves the carousel with no
                // scroll bar.
                public int getScrollBarWidth() {
                    return 0x00;
                }

                public void drawScrollBar(Graphics graphics) {
                }
            };
            carousel.topMargin = 0x1e;
            carousel.clearBackground();
            showOverlay();
            setTitle(Localization.picturesLabel);
        }
    }

    public void perform() {
        PhoneBook3D.show(this);
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String name) {
        currentName = name;
    }

    public void paint(Graphics graphics) {
        super.paint(graphics);
        if ((carousel != null) && (carousel.getItemCount() > 0x00)) {
            carousel.paint(graphics);
        } else {
            graphics.setColor(0x00ffffff);
            graphics.drawString(Localization.listEmpty, 0x3c, 0x41, Graphics.TOP | Graphics.LEFT);
        }
        // The message box image is overlaid while the first batch is loading, that is until five
        // pictures are in (or all of them if there are fewer), and while the size warning shows.
        // With three names, it disappears once loadedCount reaches 3.
        if (((pictureCount >= 0x05) && (loadedCount < 0x05)) || ((pictureCount < 0x05) && (loadedCount < pictureCount)) || showWarning) {
            graphics.drawImage(MessageBox.buffer, 0x02, MessageBox.margin, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void onLeftKey() {
        PhoneBook3D.goBack();
    }

    /**
     * Items carrying highlight colour 0x00ffff00 are the ones createItem marked as too small or
     * undecodable, and they cannot be chosen. Choosing the none entry stores that item's icon and
     * the none label.
     */
    public void onRightKey() {
        MenuItem item = carousel.getSelectedItem();
        if (item != null) {
            if (item.highlightColor != 0x00ffff00) {
                currentImage = item.icon;
                currentName = item.text;
                PhoneBook3D.goBack();
            } else {
                MessageBox.showNotice(Localization.cannotChooseItem, Localization.pictureSizeError);
                showWarning = true;
                repaint();
                // Clears the warning after MessageBox.timeout milliseconds without blocking the key
                // handler.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(MessageBox.timeout);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        PhotoSelectScreen.this.showWarning = false;
                        PhotoSelectScreen.this.repaint();
                    }
                }.start();
            }
        }
    }

    public void onKeyOther(int keyCode) {
        // The same limit as in paint: arrow and fire keys are ignored until the first batch has
        // loaded.
        if (((pictureCount >= 0x05) && (loadedCount == 0x05)) || ((pictureCount < 0x05) && (loadedCount == pictureCount))) {
            switch (getGameAction(keyCode)) {
            case Canvas.UP:
                // moveUp and moveDown run before the selection changes, because they take the
                // selected position as the one being left.
                moveUp();
                carousel.selectPrevious();
                break;
            case Canvas.DOWN:
                moveDown();
                carousel.selectNext();
                break;
            case Canvas.FIRE:
                // FIRE reported for the 5 key does not choose.
                if (keyCode != Canvas.KEY_NUM5) {
                    onRightKey();
                }
                break;
            }
            // Repaints after any key once loaded, including keys whose game action is not handled
            // here.
            repaint();
        }
    }

    /**
     * Soft-key labels are redrawn after every key press.
     */
    public void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        repaintSoftKeys();
    }

    public void showNotify() {
        ensureLoaded();
    }

    private void ensureLoaded() {
        // Runs only on first display or after clearAll. An empty folder leaves pictureCount at
        // zero, so the folder is listed again on each showNotify.
        if (pictureCount == 0x00) {
            loadedCount = 0x00;
            loadItemList();
            pictureCount = pictureNames.size();
            // With five names or fewer, every name fits in the carousel, so no slot table is
            // needed.
            if (pictureCount > 0x05) {
                slotIndices = new int[0x05];
            }
            startLoading();
        }
    }

    // Only five pictures are kept loaded; the slot being scrolled into is refilled.
    private void moveDown() {
        // Example with eight names and slots {0,1,2,3,4}: moving down from position 4 gives
        // nextPos 0, current 4 and target 0, so name 5 is decoded into position 0 and the slots
        // become {5,1,2,3,4}.
        if (pictureCount > 0x05) {
            int nextPos = nextPosition();
            int current = getSlot(carousel.getSelectedIndex());
            int target = getSlot(nextPos);
            // The position is refilled only when it does not already hold the name after the
            // current one; the second test treats name 0 as following the last name.
            if (((target - current) != 0x01) && ((target != 0x00) || (current != (pictureCount - 0x01)))) {
                int nextIdx = nextIndex();
                MenuItem item = createItem((String) pictureNames.elementAt(nextIdx));
                if (item != null) {
                    carousel.replaceItem(nextPos, item);
                    System.gc();
                }
                setSlot(nextPos, nextIdx);
            }
        }
    }

    private void moveUp() {
        if (pictureCount > 0x05) {
            int prevPos = previousPosition();
            int current = getSlot(carousel.getSelectedIndex());
            int target = getSlot(prevPos);
            // Example with eight names, slots {0,1,2,3,4} and position 0 selected: prevPos 4 holds
            // name 4, not 7, which comes before 0, so name 7 is decoded there. From slots
            // {5,1,2,3,4} at position 0, position 4 holds name 4, which precedes 5, so nothing is
            // loaded.
            if (((current - target) != 0x01) && ((target != (pictureCount - 0x01)) || (current != 0x00))) {
                int prevIdx = previousIndex();
                MenuItem item = createItem((String) pictureNames.elementAt(prevIdx));
                if (item != null) {
                    carousel.replaceItem(prevPos, item);
                    System.gc();
                }
                setSlot(prevPos, prevIdx);
            }
        }
    }

    /**
     * Name index before the selected one, wrapping from 0 to pictureCount - 1. It is called only
     * when the slot table exists, and before the selection moves.
     */
    private int previousIndex() {
        int slot = getSlot(carousel.getSelectedIndex());
        if (slot == 0x00) {
            slot = (pictureCount - 0x01);
        } else {
            slot--;
        }
        return slot;
    }

    /**
     * Name index after the selected one, wrapping from the last name to 0.
     */
    private int nextIndex() {
        int slot = getSlot(carousel.getSelectedIndex());
        if (slot == (pictureCount - 0x01)) {
            slot = 0x00;
        } else {
            slot++;
        }
        return slot;
    }

    /**
     * Carousel position after the selected one. It wraps from 4 to 0 only when there are more than
     * five names, the only case in which callers use it.
     */
    private int nextPosition() {
        int pos = carousel.getSelectedIndex();
        if ((pictureCount > 0x05) && (pos == 0x04)) {
            pos = 0x00;
        } else {
            pos++;
        }
        return pos;
    }

    private int previousPosition() {
        int pos = carousel.getSelectedIndex();
        if ((pos == 0x00) && (pictureCount > 0x05)) {
            pos = 0x04;
        } else {
            pos--;
        }
        return pos;
    }

    /**
     * setSlot and getSlot both tolerate a missing table, so the loader can record slots whatever
     * the number of names.
     */
    private void setSlot(int position, int index) {
        if (slotIndices != null) {
            slotIndices[position] = index;
        }
    }

    private int getSlot(int position) {
        if (slotIndices != null) {
            return slotIndices[position];
        }
        return -1;
    }

    /**
     * Starts the loader and shows the wait box only when the carousel is still empty and names
     * exist.
     */
    private void startLoading() {
        if (carousel.items.isEmpty() && (pictureCount > 0x00)) {
            MessageBox.showWait("", Localization.pleaseWait);
            loaderThread = new Thread() {
                public void run() {
                    try {
                        // Loads names 0 to 4 in order, or all names if there are fewer, stopping
                        // early when the application is exiting; each picture's slot holds its own
                        // name index.
                        while (!PhoneBook3D.exiting && (loadedCount < 0x05) && (loadedCount < pictureCount)) {
                            // Animating and repainting both before and after each decode keeps the
                            // wait box moving during the slow decode.
                            MessageBox.animate();
                            PhotoSelectScreen.this.repaint();
                            MenuItem item = createItem((String) pictureNames.elementAt(loadedCount));
                            MessageBox.animate();
                            PhotoSelectScreen.this.repaint();
                            if (item != null) {
                                carousel.append(item);
                                setSlot(loadedCount, loadedCount);
                                loadedCount++;
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    System.gc();
                }
            };
            loaderThread.start();
        }
    }

    /**
     * Builds the carousel item for one name. The none entry uses a bundled image, other names are
     * decoded and scaled from the picture folder, and a failure yields an item with an error
     * image. Items that must not be chosen get highlight colour 0x00ffff00, which onRightKey
     * checks.
     */
    private MenuItem createItem(String name) {
        MenuItem item;
        if (name.equals(Localization.noneLabel)) {
            if (noImage == null) {
                try {
                    noImage = Image.createImage("/phonebook_no_image.gif");
                } catch (IOException e) {
                    System.out.println("Cannot create no image picture ");
                }
            }
            item = new MenuItem(name, noImage) {
                {
                    setHighlightColor(0x00);
                }

                public void draw(Graphics graphics) {
                    if (isSelected()) {
                        graphics.setColor(0xa88823);
                        // The selection band is 0xb0 wide and 0x2f high, starting two pixels above
                        // the item.
                        graphics.fillRect(0x00, y - 0x02, 0xb0, 0x2f);
                        graphics.setColor(0x00ffffff);
                    }
                    super.draw(graphics);
                }
            };
        } else {
            // The item text is the name returned by FileHandler.fileName, and the file is reopened
            // under pictureDir.
            String fileName = FileHandler.fileName(name);
            FileHandler file = new FileHandler(FileHandler.pictureDir + fileName);
            int size = (int) file.getFileSize();
            try {
                // The whole file is read and scaled for ContactCache.targetSize.
                ScalableJPGImage image = ScalableJPGImage.createImage(file.readData(size), 0x00, size, 0x320,
                        ContactCache.targetSize);
                Image decoded = image.getImage();
                item = new MenuItem(fileName, decoded) {
                    {
                        setHighlightColor(0x00);
                    }

                    public void draw(Graphics graphics) {
                        if (isSelected()) {
                            graphics.setColor(0xa88823);
                            graphics.fillRect(0x00, y - 0x02, 0xb0, 0x2f);
                            graphics.setColor(0x00ffffff);
                        }
                        super.draw(graphics);
                    }
                };
                // pictures that are too small are marked and cannot be chosen
                if ((decoded.getWidth() < ContactCache.minWidth) || (image.getOrigHeight() < ContactCache.minSide)
                        || (image.getOrigWidth() < ContactCache.minSide)) {
                    item.setHighlightColor(0x00ffff00);
                }
                System.gc();
            } catch (Throwable e) {
                System.out.println("Cannot create picture " + name + " : " + e.getMessage());
                if (errorImage == null) {
                    try {
                        errorImage = Image.createImage("/transient_img_decode_err_10x15_c.gif");
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                // The error item reports a fixed height of 0x2d instead of one taken from its
                // icon.
                item = new MenuItem(fileName, errorImage) {
                    public int getHeight() {
                        return 0x2d;
                    }
                };
                item.setHighlightColor(0x00ffff00);
            }
        }
        return item;
    }
}
