import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends ItemListScreen {
	public ActionItem ringtoneItem;
	private ActionItem soundItem;
	private ActionItem phoneBookItem;
	private ActionItem callItem;
	private ActionItem notesItem;
	private ActionItem aboutItem;
	public boolean helpShown;
	public MainMenuScreen() {
		super(Localization.menuTitle);
		helpShown = false;
	}
	/**
	 * Starts with four entries. Index 1 is swapped between phoneBookItem and soundItem in
	 * showNotify.
	 */
	public void buildItems() {
		Thread.yield();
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
		soundItem = new ActionItem(Localization.editLabel, new PhotoPickerAction());
		Thread.yield();
		phoneBookItem = new ActionItem(Localization.newLabel, new PhoneBookAction());
		Thread.yield();
		callItem = new ActionItem(Localization.deleteLabel, new LoadingScreen());
		
		Thread.yield();
		notesItem = new ActionItem(Localization.sendMessage, new SmsScreen());
		Thread.yield();
		aboutItem = new ActionItem(Localization.callLabel, new CallDefaultAction());
		Thread.yield();
		ActionItem[] items = { new ActionItem(Localization.assignContact, new MenuScreen()), phoneBookItem, new ActionItem(Localization.aboutLabel, new HelpPageAction()), new ActionItem(Localization.helpLabel, new StartupTask())};
		Thread.yield();
		// Height 184 leaves the bottom strip to the soft keys.
		menu = new ItemList(items, 176, 184);		
		
	}
	public void showNotify() {
		System.out.println("Total memory: " + Runtime.getRuntime().totalMemory() + " Free memory: "
				+ Runtime.getRuntime().freeMemory());
		// Entries go in at fixed indices, each relying on those before it. Every insert or remove
		// also moves the selection back to the first entry.
		if (!ContactCache.isCurrentEmpty()) {
			menu.setItem(1, soundItem);
			// Records of type 6 get only callItem, at index 2, without aboutItem and notesItem.
			if (ContactCache.currentRecord().type != 6) {
				if (!menu.contains(aboutItem))
					menu.insertItem(2, aboutItem);
				if (!menu.contains(notesItem))
					menu.insertItem(3, notesItem);
				if (!menu.contains(callItem))
					menu.insertItem(4, callItem);
			} else {
				if (menu.contains(aboutItem))
					menu.removeItem(aboutItem);
				if (menu.contains(notesItem))
					menu.removeItem(notesItem);
				if (!menu.contains(callItem))
					menu.insertItem(2, callItem);
			}

		} else {
			menu.setItem(1, phoneBookItem);
			if (menu.contains(aboutItem))
				menu.removeItem(aboutItem);
			if (menu.contains(notesItem))
				menu.removeItem(notesItem);
			if (menu.contains(callItem))
				menu.removeItem(callItem);
		}

		if (ContactCache.isEditable() && RingtonePlayer.initRingtone(ContactCache.currentRecord().ringToneId)) {
			if (!menu.contains(ringtoneItem))
				menu.insertItem(5, ringtoneItem);
		} else if (menu.contains(ringtoneItem))
			menu.removeItem(ringtoneItem);
		// Every showing starts with the play label.
		ringtoneItem.text = Localization.playRingtone;
	}
	public void hideNotify() {
		// Frees the player whenever the ringtone entry was offered.
		if (menu.contains(ringtoneItem))
			RingtonePlayer.closePlayer();
	}

	public void paint(Graphics g) {
		super.paint(g);
		// helpShown is set by RingtonePlayer on a playback error and overlays the message box.
		if (helpShown)
			g.drawImage(MessageBox.buffer, 2, MessageBox.margin, Graphics.TOP | Graphics.LEFT);
	}
	public void onLeftKey() {
		if (!helpShown)
			super.onLeftKey();
		else {
			helpShown = false;
			showCenterKey();
			showRightKey();
			repaint();
		}
	}

	public void onRightKey() {
		// The right key does nothing while the box is shown.
		if (!helpShown)
			super.onRightKey();
	}

}
