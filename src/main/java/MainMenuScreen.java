/*
 * Main menu whose entries follow the current contact, and which can show a playback error over the
 * list. buildItems creates the entries and a 176 by 184 list that starts with four of them.
 * showNotify then edits that list each time the screen is shown: it swaps between the new and edit
 * entries and adds or removes the call, message, delete and ringtone entries. errorShown is shared
 * with RingtonePlayer. While it is set, paint overlays the message box, the left key only
 * dismisses it, and the right key does nothing.
 */
import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends ItemListScreen {
	/**
	 * Public because RingtonePlayer resets this entry's label when playback ends or fails.
	 */
	public ActionItem ringtoneItem;
	private ActionItem editItem;
	private ActionItem newItem;
	private ActionItem deleteItem;
	private ActionItem messageItem;
	private ActionItem callItem;
	public boolean errorShown;
	public MainMenuScreen() {
		super(Localization.menuTitle);
		errorShown = false;
	}
	/**
	 * Starts with four entries. Index 1 is swapped between newItem and editItem in
	 * showNotify.
	 */
	public void buildItems() {
		Thread.yield();
		// The label doubles as the playing flag: playRingtone means stopped. The label is switched
		// and repainted before playback is started or stopped.
		ringtoneItem = new ActionItem(Localization.playRingtone, new Action() {
			public void perform() {
				if (ringtoneItem.text.equals(Localization.playRingtone)) {
					ringtoneItem.text = Localization.stopRingtone;
					repaint();
					RingtonePlayer.startPlayback();
				} else {
					ringtoneItem.text = Localization.playRingtone;
					repaint();
					RingtonePlayer.stopPlayback();
				}
			}
		});
		Thread.yield();
		editItem = new ActionItem(Localization.editLabel, new PhotoPickerAction());
		Thread.yield();
		newItem = new ActionItem(Localization.newLabel, new PhoneBookAction());
		Thread.yield();
		deleteItem = new ActionItem(Localization.deleteLabel, new LoadingScreen());
		
		Thread.yield();
		messageItem = new ActionItem(Localization.sendMessage, new SmsScreen());
		Thread.yield();
		callItem = new ActionItem(Localization.callLabel, new CallDefaultAction());
		Thread.yield();
		ActionItem[] items = { new ActionItem(Localization.assignContact, new MenuScreen()), newItem, new ActionItem(Localization.aboutLabel, new HelpPageAction()), new ActionItem(Localization.helpLabel, new StartupTask())};
		Thread.yield();
		menu = new ItemList(items, 176, 184);		
		
	}
	/**
	 * Edits run in index order, and each insert or remove resets the selection to the first entry.
	 */
	public void showNotify() {
		System.out.println("Total memory: " + Runtime.getRuntime().totalMemory() + " Free memory: "
				+ Runtime.getRuntime().freeMemory());
		if (!ContactCache.isCurrentEmpty()) {
			// Index 1 holds editItem while a contact is current and newItem otherwise. Inserting
			// at 2, 3 and 4 places call, message and delete right after it.
			menu.setItem(1, editItem);
			// Records of type 6 get only deleteItem, at index 2, without callItem and messageItem.
			if (ContactCache.currentRecord().type != 6) {
				if (!menu.contains(callItem))
					menu.insertItem(2, callItem);
				if (!menu.contains(messageItem))
					menu.insertItem(3, messageItem);
				if (!menu.contains(deleteItem))
					menu.insertItem(4, deleteItem);
			} else {
				if (menu.contains(callItem))
					menu.removeItem(callItem);
				if (menu.contains(messageItem))
					menu.removeItem(messageItem);
				if (!menu.contains(deleteItem))
					menu.insertItem(2, deleteItem);
			}

		} else {
			menu.setItem(1, newItem);
			if (menu.contains(callItem))
				menu.removeItem(callItem);
			if (menu.contains(messageItem))
				menu.removeItem(messageItem);
			if (menu.contains(deleteItem))
				menu.removeItem(deleteItem);
		}

		// With the seven entries of an ordinary contact, the ringtone entry lands after delete.
		// With the five entries of a type 6 record, index 5 equals the size, so the entry is
		// appended.
		if (ContactCache.isEditable() && RingtonePlayer.initRingtone(ContactCache.currentRecord().ringToneId)) {
			if (!menu.contains(ringtoneItem))
				menu.insertItem(5, ringtoneItem);
		} else if (menu.contains(ringtoneItem))
			menu.removeItem(ringtoneItem);
		// Reset on every show so the entry always starts out as play.
		ringtoneItem.text = Localization.playRingtone;
	}
	/**
	 * Closes the player only while the ringtone entry is listed.
	 */
	public void hideNotify() {
		if (menu.contains(ringtoneItem))
			RingtonePlayer.closePlayer();
	}

	public void paint(Graphics g) {
		super.paint(g);
		// errorShown is set by RingtonePlayer on a playback error and overlays the message box.
		if (errorShown)
			g.drawImage(MessageBox.buffer, 2, MessageBox.margin, Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * While the error box is up, the left key only dismisses it and restores the center and right
	 * keys that RingtonePlayer hid.
	 */
	public void onLeftKey() {
		if (!errorShown)
			super.onLeftKey();
		else {
			errorShown = false;
			showCenterKey();
			showRightKey();
			repaint();
		}
	}

	/**
	 * Ignored while the error box is shown.
	 */
	public void onRightKey() {
		if (!errorShown)
			super.onRightKey();
	}

}
