/*
 * Keeps a vertical, scrollable list of MenuItems for a fixed-size area and paints the rows that
 * fit, plus a scroll bar when they do not all fit. selectedIndex, scrollOffset and itemCount are
 * shared by painting, selection and editing. itemCount is a cached copy of items.size() that
 * updateItemCount must refresh after every change to items. Selection wraps at both ends. The
 * edits that change the item count reset selection and scrolling to the first item, while setItem
 * and replaceItem leave them alone.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ItemList{
	
  public int leftMargin;
  public int topMargin;
  public int itemSpacing;
  /**
   * A value of -1 makes paint skip the background fill; clearBackground sets it.
   */
  public int backgroundColor;
  public int textColor;
  public int scrollBarColor;
  public int width;
  public int height;
  public Vector items;
  /**
   * Index into items of the highlighted entry; kept in step with each item's selected flag by the
   * selection and edit methods.
   */
  public int selectedIndex;
  private String title;
  /**
   * Cached items.size(); only updateItemCount refreshes it.
   */
  public int itemCount;
  /**
   * Number of rows that fit below topMargin; layoutAndAdd recomputes it from the item it adds.
   */
  public int visibleCount;
  /**
   * Index of the item drawn in the first row.
   */
  public int scrollOffset;
  /**
   * initialItems may be null, which gives an empty list; item 0 is marked selected as it is added.
   */
  public ItemList(MenuItem[] initialItems, int width, int height) {
    leftMargin = 5;
    topMargin = 25;
    itemSpacing = 5;
    backgroundColor = 0xffffff;
    textColor = 0xf07800;
    scrollBarColor = 0xffffa8;
    items = new Vector();
    this.width = width;
    this.height = height;
    if (initialItems != null) {
      for (int i = 0; i < initialItems.length; i++) {
        layoutAndAdd(initialItems[i], i);
      }
    }
  }
  /**
   * The item is placed after the current last one; it is marked selected only when the list was
   * empty.
   */
  public void append(MenuItem item) {
    layoutAndAdd(item, itemCount);
  }
  /**
   * Calls clear on the outgoing item, then puts the new one at the same index without changing
   * selection or counts.
   */
  public void replaceItem(int index, MenuItem item) {
    MenuItem oldItem = (MenuItem)items.elementAt(index);
    oldItem.clear();
    setItem(index, item);
  }
  public void clearBackground() {
    backgroundColor = -1;
  }
  /**
   * A 5-pixel bar is reserved only when there are more items than rows.
   */
  public int getScrollBarWidth() {
    return itemCount > visibleCount ? 5 : 0;
  }
  public void paint(Graphics g) {
    if (backgroundColor != -1) {
      g.setColor(backgroundColor);
      g.fillRect(0, 0, width, height);
    }
    if (title != null) {
      g.setColor(textColor);
      g.drawString(title, width >> 1, 0, Graphics.TOP|Graphics.HCENTER);
    }
    if (items != null) {
      int row = 0;
      // index walks item indices, starting at the first visible one.
      int index = scrollOffset;
      while (index < itemCount && row < visibleCount) {
        MenuItem currentItem = (MenuItem)items.elementAt(index);
        // The row number, not the list index, sets y, so after scrolling or wrapping the first
        // visible item is drawn at topMargin.
        currentItem.setPosition(leftMargin, topMargin + row * (currentItem.getHeight() + itemSpacing));
        // Starts as the scroll-bar width and is then replaced by the width left for text. For
        // example, width 176, x 5, no icon, a 5-pixel bar and textOffset 0 give 176 - 5 - 5 - 0 =
        // 166.
        int availableWidth = getScrollBarWidth();
        if (currentItem.icon != null) {
          availableWidth = width - (currentItem.x + currentItem.icon.getWidth() + 5) - availableWidth - currentItem.textOffset;
        }
        else {
          availableWidth = width - currentItem.x - availableWidth - currentItem.textOffset;
        }
        // maxWidth gets the available width only when the default font's width of the text exceeds
        // it, and is 0 otherwise.
        if (availableWidth - Font.getDefaultFont().stringWidth(currentItem.text) < 0) {
          currentItem.maxWidth = availableWidth;
        }
        else {
          currentItem.maxWidth = 0;
        }
        currentItem.draw(g);
        row++;
        // wrap around to the first item when the list is scrollable
        if (itemCount > visibleCount && index == itemCount - 1) {
          index = 0;
          continue;
        }
        index++;
      }
    }
    if (itemCount > visibleCount) {
      drawScrollBar(g);
    }
  }
  /**
   * Draws the 26-row, 5-pixel-wide scroll thumb against the right edge, starting at top, with one
   * fixed color per row.
   */
  public static void drawGradient(Graphics g, int top, int width) {
    g.setColor(15908684);
    g.fillRect(width - 5, top, 5, 1);
    g.setColor(15037440);
    g.fillRect(width - 5, top + 1, 5, 1);
    g.setColor(14972160);
    g.fillRect(width - 5, top + 2, 5, 1);
    g.setColor(15038208);
    g.fillRect(width - 5, top + 3, 5, 1);
    g.setColor(15038464);
    g.fillRect(width - 5, top + 4, 5, 1);
    g.setColor(15038976);
    g.fillRect(width - 5, top + 5, 5, 1);
    g.setColor(15105280);
    g.fillRect(width - 5, top + 6, 5, 1);
    g.setColor(15171328);
    g.fillRect(width - 5, top + 7, 5, 1);
    g.setColor(15172096);
    g.fillRect(width - 5, top + 8, 5, 1);
    g.setColor(15238144);
    g.fillRect(width - 5, top + 9, 5, 1);
    g.setColor(15304448);
    g.fillRect(width - 5, top + 10, 5, 1);
    g.setColor(15238912);
    g.fillRect(width - 5, top + 11, 5, 1);
    g.setColor(15305216);
    g.fillRect(width - 5, top + 12, 5, 1);
    g.setColor(15371264);
    g.fillRect(width - 5, top + 13, 5, 1);
    g.setColor(15371776);
    g.fillRect(width - 5, top + 14, 5, 1);
    g.setColor(15438080);
    g.fillRect(width - 5, top + 15, 5, 1);
    g.setColor(15439104);
    g.fillRect(width - 5, top + 16, 5, 1);
    g.setColor(15505152);
    g.fillRect(width - 5, top + 17, 5, 1);
    g.setColor(15571200);
    g.fillRect(width - 5, top + 18, 5, 1);
    g.setColor(15637504);
    g.fillRect(width - 5, top + 19, 5, 1);
    g.setColor(15638016);
    g.fillRect(width - 5, top + 20, 5, 1);
    g.setColor(15638528);
    g.fillRect(width - 5, top + 21, 5, 1);
    g.setColor(15704576);
    g.fillRect(width - 5, top + 22, 5, 1);
    g.setColor(15705344);
    g.fillRect(width - 5, top + 23, 5, 1);
    g.setColor(15705600);
    g.fillRect(width - 5, top + 24, 5, 1);
    g.setColor(13723648);
    g.fillRect(width - 5, top + 25, 5, 1);
  }
  /**
   * The track is drawn from y 23 to y 180 with a 1-pixel border, using the constant bottom 204
   * rather than height. The thumb top is 23 + selectedIndex * 132 / (itemCount - 1). For example,
   * 7 items with index 3 selected gives 23 + 396 / 6 = 89.
   */
  public void drawScrollBar(Graphics g) {
    int top = 25;
    int bottom = 204;
    g.setColor(16777128);
    g.fillRect(width - 5, 23, 5, bottom - 47);
    g.setColor(14389318);
    g.fillRect(width - 6, 23, 1, bottom - 47);
    g.fillRect(width - 6, 23, 6, 1);
    g.fillRect(width - 6, bottom - 24, 6, 1);
    g.setColor(15759360);
    if (selectedIndex != itemCount - 1) {
      // The last item uses the fixed top 155, which is the same value the formula gives (23 +
      // 132). With a single item this branch is always taken, which avoids dividing by itemCount -
      // 1 = 0.
      drawGradient(g, 23 + selectedIndex * (bottom - 47 - top) / (itemCount - 1), width);
    }
    else {
      drawGradient(g, bottom - 24 - top, width);
    }
  }
  /**
   * Moves back one, wrapping from 0 to the last item, and steps one further if the item it lands
   * on isSkipped.
   */
  public void selectPrevious() {
    if (!items.isEmpty()) {
      MenuItem oldItem = (MenuItem)items.elementAt(selectedIndex);
      oldItem.setSelected(false);
      selectedIndex = selectedIndex == 0 ? itemCount - 1 : selectedIndex - 1;
      if (((MenuItem)items.elementAt(selectedIndex)).isSkipped()) {
        selectedIndex = selectedIndex == 0 ? itemCount - 1 : selectedIndex - 1;
      }
      MenuItem selectedItem = (MenuItem)items.elementAt(selectedIndex);
      selectedItem.setSelected(true);
      if (itemCount > visibleCount) {
        ensureVisible();
      }
    }
  }
  /**
   * Wrapping to the last item from scrollOffset 0 makes selectedIndex - scrollOffset equal
   * itemCount - 1, which pins the window to the last visibleCount items. For example, with 10
   * items and 6 rows, scrollOffset becomes 4. Moving above the window makes the selection the top
   * row.
   */
  public void ensureVisible() {
    if (selectedIndex - scrollOffset == itemCount - 1) {
      scrollOffset = itemCount - visibleCount;
    }
    else if (selectedIndex < scrollOffset) {
      scrollOffset = selectedIndex;
    }
  }
  /**
   * Moves forward one, wrapping from the last item to 0, with the same single step past a skipped
   * item.
   */
  public void selectNext() {
    if (!items.isEmpty()) {
      MenuItem oldItem = (MenuItem)items.elementAt(selectedIndex);
      oldItem.setSelected(false);
      selectedIndex = selectedIndex < itemCount - 1 ? selectedIndex + 1 : 0;
      if (((MenuItem)items.elementAt(selectedIndex)).isSkipped()) {
        selectedIndex = selectedIndex < itemCount - 1 ? selectedIndex + 1 : 0;
      }
      MenuItem selectedItem = (MenuItem)items.elementAt(selectedIndex);
      selectedItem.setSelected(true);
      if (itemCount > visibleCount) {
        updateScrollOffset();
      }
    }
  }
  /**
   * The window moves down by one when the selection reaches the row just below it. For example,
   * visibleCount 6, scrollOffset 0 and selectedIndex 6 give scrollOffset 1. A wrap to index 0
   * resets the offset to 0.
   */
  public void updateScrollOffset() {
    if (selectedIndex > scrollOffset) {
      if (selectedIndex - scrollOffset == visibleCount) {
        scrollOffset++;
      }
    }
    else if (selectedIndex < scrollOffset) {
      scrollOffset = 0;
    }
  }
  /**
   * Returns null when selectedIndex is past the end, as on an empty list.
   */
  public MenuItem getSelectedItem() {
    return selectedIndex < itemCount ? (MenuItem)items.elementAt(selectedIndex) : null;
  }
  public int getSelectedIndex() {
    return selectedIndex;
  }
  public int getItemCount() {
    return itemCount;
  }
  
  public boolean contains(MenuItem item) {
    return items.contains(item);
  }
  /**
   * Needs a current selection and at least one item left afterwards, because it reads
   * getSelectedItem and element 0 without checks.
   */
  public void removeItem(MenuItem item) {
    getSelectedItem().setSelected(false);
    items.removeElement(item);
    updateItemCount();
    scrollOffset = 0;
    selectedIndex = 0;
    MenuItem selectedItem = (MenuItem)items.elementAt(selectedIndex);
    selectedItem.setSelected(true);
  }
  /**
   * Replaces the item in place; positions, itemCount and the new item's selected flag are left
   * unchanged.
   */
  public void setItem(int index, MenuItem item) {
    items.setElementAt(item, index);
  }
  /**
   * index may equal itemCount to append. As in removeItem, selection and scrolling go back to the
   * first item.
   */
  public void insertItem(int index, MenuItem item) {
    getSelectedItem().setSelected(false);
    items.insertElementAt(item, index);
    updateItemCount();
    scrollOffset = 0;
    selectedIndex = 0;
    MenuItem selectedItem = (MenuItem)items.elementAt(selectedIndex);
    selectedItem.setSelected(true);
  }
  /**
   * Needs a current selection. Because the list is empty afterwards, nothing is marked selected.
   */
  public void clearItems() {
    getSelectedItem().setSelected(false);
    items.removeAllElements();
    updateItemCount();
    scrollOffset = 0;
    selectedIndex = 0;
  }
  /**
   * Returns the row of the selection within the visible window, or -1 when nothing is selected.
   */
  public int getSelectedVisibleIndex() {
    return getSelectedItem() != null ? selectedIndex - scrollOffset : -1;
  }
  public void updateItemCount() {
    itemCount = items.size();
  }
  /**
   * index must match the item's position in items so that its initial y agrees with what paint
   * later assigns.
   */
  private void layoutAndAdd(MenuItem item, int index) {
    item.setPosition(leftMargin, topMargin + index * (item.getHeight() + itemSpacing));
    items.addElement(item);
    if (index == 0) {
      item.setSelected(true);
    }
    // For example, with 20-high items, height 184 and topMargin 25: (184 - 25) / (20 + 5) = 159 /
    // 25 = 6 rows.
    visibleCount = (height - topMargin) / (item.getHeight() + itemSpacing);
    updateItemCount();
  }
}
