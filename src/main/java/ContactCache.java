import com.motorola.extensions.ScalableJPGImage;
import com.motorola.phonebook.PhoneBookRecord;

import javax.microedition.lcdui.Image;

/**
 * Static cache of nine slots with five phone book records each. selectedIndex is one-based: 0
 * means no picture, n means records[n-1].
 */
public class ContactCache {



	// ************************************************************************************************
	// PICTURE SIZES
	// ************************************************************************************************

	public static byte minWidth = 43;

	/**
	 * Height pictures are scaled to for a slot; cropSquare cuts minWidth by targetSize from it.
	 */
	public static byte targetSize = 43;

	/**
	 * Both original sides must reach this size; texture pictures are cropped to a square of this
	 * side.
	 */
	public static byte minSide = 90;

	// ************************************************************************************************
	// STATE VARIABLES
	// ************************************************************************************************

	/**
	 * 0 = Simple mode (Logos and name)
	 * 1 = Accessible mode (Logos and phone number)
	 */
	public static byte displayMode = 0;

	/**
	 * initializing default slots
	 */
	public static SpeedDialEntry slots[] = { new SpeedDialEntry(), new SpeedDialEntry(), new SpeedDialEntry(),
											 new SpeedDialEntry(), new SpeedDialEntry(), new SpeedDialEntry(),
											 new SpeedDialEntry(), new SpeedDialEntry(), new SpeedDialEntry() };

	/**
	 * Set by the loader thread when a selected picture fails validation; holds while its one notice
	 * is shown, then is reset.
	 */
	public static boolean pictureErrorShown = false;

	/**
	 * set when a new picture was loaded and must be drawn into the texture
	 */
	private static boolean textureDirty;
	
	/**
	 * Reads the stored cubes, brings their records up to date with the phone book and redraws
	 * what changed.
	 */
	public static void init() {
		CubeStorage.loadCubes();
		// The names are not stored with the cubes: each cube is named after its first record read
		// back, and loadAllRecords holds the fresh records against that name.
		for (byte i = 0; i < 9; i++) {
			if (firstFilledIndex(i) > -1) {
				fillContactName(i, firstFilledIndex(i));
			}
		}
		loadAllRecords();
		applyPendingUpdates();
	}

	/**
	 * Reloads the cached records from the phone book.
	 */
	public static void loadAllRecords() {
		//loading addressbook record
		for (byte i = 0; i < 9; i++) {
			// Empty records are skipped; each remaining one is reread from the phone book by
			// speed-dial number.
			for (byte j = 0; j < 5; j++) {
				if (slots[i].isRecordEmpty(j)) {
					continue;
				}
				PhoneBookRecord freshRecord = PhoneBookHelper.getRecordBySpeedNo(slots[i].records[j].speedNo);

				// A record gone from the phone book or renamed away from the slot label is dropped
				// from the slot.
				if (PhoneBookHelper.isEmptyRecord(freshRecord) || !nameMatches(slots[i].label, freshRecord)) {
					clearSlotEntry(i, j);
				} else if (nameMatches(slots[i].label, freshRecord)) {
					// the record is still there: store it, just in case!
					if (PhoneBookHelper.isDeviceRecord(freshRecord)) {
						// The fresh record replaces the cached object, so the cached phone type
						// and picture path are saved first.
						int typeIndex = slots[i].records[j].type;
						String saved = slots[i].records[j].image;
						slots[i].records[j] = freshRecord;
						slots[i].records[j].type = typeIndex;
						// For the selected record, keep its picture if still valid; otherwise flag
						// a texture reset and deselect.
						if (slots[i].selectedIndex > 0 && j == slots[i].selectedIndex-1) {
							//the slot has the right image: let's keep both
							if (isValidPicture(saved)) {
								slots[i].records[j].image = saved;
							} else {
								slots[i].records[j].image = "";
								slots[i].dirtyFlag = 3;
								slots[i].selectedIndex = 0;
							}

						}
					} else {
						String saved = slots[i].records[j].image;
						slots[i].records[j] = freshRecord;
						// A selected record whose picture path changed redraws its picture (2), or
						// resets the texture (3) when the new path is empty.
						if (slots[i].selectedIndex > 0 && j == slots[i].selectedIndex-1 && !saved.equals(freshRecord.image)) {
							//the slot has the right image: let's keep both
							if (freshRecord.image.length() > 0) {
								slots[i].dirtyFlag = 2;
							} else {
								slots[i].dirtyFlag = 3;
							}
						} else {
							// With nothing selected, the first record found with a picture becomes
							// the selected one.
							if (slots[i].selectedIndex == 0 && freshRecord.image.length() > 0) {
								slots[i].selectedIndex = (byte) (j + 1);
								slots[i].dirtyFlag = 2;
							}
						}
					}
				}
			}
		}
		System.gc();
	}

	/**
	 * Apply modifications on cube
	 * (the pending icon and picture changes of each slot are drawn together.)
	 */
	public static void applyPendingUpdates() {
		// dirtyFlag 1 redraws icons, 2 redraws icons and picture, 3 resets the texture; every slot
		// goes back to 0 afterwards.
		for (byte i = 0; i < 9; i++) {
			if (slots[i].dirtyFlag == 1) {
				updateIcons(i);
			} else if (slots[i].dirtyFlag == 3) {
				clearTextureOf(true, i);
			} else if (slots[i].dirtyFlag == 2 && 
					isValidPicture(slots[i].records[slots[i].selectedIndex-1].image)){
				// Under flag 2, an invalid picture draws nothing, and the flag is still cleared
				// below.
				updateTexturePicture(i);

			}
			slots[i].dirtyFlag = 0;
		}
		//Try ContactName & Not blocking UI
		Thread t = new Thread() {
			public void run() {
				for (byte i = 0; i < 9; i++) {
					// firstFilledIndex gives the first record that is not empty; with none, the slot
					// label is cleared.
					byte index = firstFilledIndex(i);
					if (index > -1) {
						fillContactName(i, index);
					} else {
						slots[i].label = null;
					}

					//load the picture
					if (slots[i].hasSelectedImage()) {
						if (isValidPicture(slots[i].records[slots[i].selectedIndex-1].image)) {
							loadSlotPicture(slots[i].getSelectedImage(), i);
						} else {
							// Any slot with an unusable picture leads to a single notice after the
							// loop.
							pictureErrorShown = true;
						}
					}

				}
				if (pictureErrorShown) {
					MessageBox.showNotice("", Localization.pictureReadError);
					try {
						// Holds this thread for the notice's display time before the flag is
						// cleared.
						Thread.sleep(MessageBox.timeout);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				pictureErrorShown = false;
			}
		};
		t.start();
	}


	/**
	 * Returns the current record in slots.
	 *
	 * @return the current record
	 */
	public static PhoneBookRecord currentRecord() {
		return recordAt(currentIndex());
	}

	/**
	 * Returns a record of the current slot.
	 *
	 * @param index - index of the record in the current slot
	 * @return the record at that index
	 */
	public static PhoneBookRecord recordAt(byte index) {
		// ViewItem.currentCube selects the current slot; the index picks the record within it.
		return slots[ViewItem.currentCube].records[index];
	}

	/**
	 * Return the name of contact in current slot.
	 *
	 * @return the contact name
	 */
	public static String currentContactName() {
		return slots[ViewItem.currentCube].label;
	}

	/**
	 * Return the index of selected Image in current slot.
	 *
	 * @return index of selected Image
	 */
	public static byte lastIndex() {
		// -1 when no picture is selected, otherwise the index of the selected record.
		return (byte) (slots[ViewItem.currentCube].selectedIndex-1);
	}

	/**
	 * Return the phoneNo of current contact.
	 *
	 * @return phoneNo of current contact.
	 */
	public static String currentTelNo(int index) {
		// The slot is given, but the record index always comes from the viewer; null for an empty
		// record.
		PhoneBookRecord curRecord = slots[index].records[currentIndex()];
		if (!PhoneBookHelper.isEmptyRecord(curRecord)) {
			return curRecord.telNo;
		}
		return null;
	}

	public static String displayName(int index) {
		PhoneBookRecord curRecord = slots[index].records[currentIndex()];
		if (!PhoneBookHelper.isEmptyRecord(curRecord)) {
			// Mode 1 shows the phone number; any other mode shows the name.
			switch (displayMode) {
			case 1:
				//Accessible mode
				return curRecord.telNo;
			default:
				//Simple mode
				if (curRecord.name.equals("")) {
					return "[" + Localization.nameLabel + "]";
				} else {
					return slots[index].label;
				}
			}
		} else {
			// An empty record shows the slot label only when there is one and ViewItem.currentFace is 0.
			if (slots[index].label==null || ViewItem.currentFace!=0) {
				return "[" + Localization.emptyLabel + "]";
			} else {
				return slots[index].label;
			}
		}
	}

	/**
	 * Clears the current name in slots.
	 */
	public static void clearCurrentName() {
		slots[ViewItem.currentCube].label = null;
	}

	/**
	 * Checks if a record is in slots.
	 *
	 * @param record - the record to search
	 * @return true, if the record is in the slots
	 */
	public static boolean isInCache(PhoneBookRecord record) {
		// A record is cached only if a slot label matches its name and that slot holds its
		// speed-dial number.
		for (byte i = 0; i < 9; i++) {
			String cachedName = slots[i].label;
			if (cachedName != null) {
				if (nameMatches(cachedName, record)) {
					for (byte j = 0; j < 5; j++) {
						if (slots[i].records[j].speedNo == record.speedNo) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Return the state of the slots.
	 *
	 * @param record - the record to analyze
	 * @return the <code>state</code> of the slots
	 */
	public static byte getSlotStatus(PhoneBookRecord record) {
		// 14 when cached anywhere; otherwise the result depends on the current slot.
		if (isInCache(record))
			return 14;
		// With no empty record the slot is full and 11 is returned.
		if (firstEmptyIndex() > -1) {
			String cachedName = currentContactName();
			if (cachedName != null) {
				if (nameMatches(cachedName, record)) {
					// Same name: 13 if the picture differs from the selected one, else 10. Another
					// name gives 11; no label gives 10.
					if (imageChanged(record))
						return 13;
					return 10;
				}
				return 11;
			} else {
				return 10;
			}
		}
		return 11;
	}

	/**
	 * getRecordStatus
	 * Return the state of the freshly-loaded record.
	 *
	 * @param record - the record to analyze
	 * @return the <code>state</code> of the loaded record
	 */
	public static byte getRecordStatus(PhoneBookRecord record) {
		if (isCurrentEmpty()) {
			// -1 means the slot is still unused, giving 10.
			if (firstFilledIndex(ViewItem.currentCube) > -1) {
				if (nameMatches(slots[ViewItem.currentCube].label, record)) {
					if (imageChanged(record))
						return 13;
					return 10;
				}
				return 12;
			}
			return 10;
		}
		// With the current record filled, the same name gives 11 and any other name 12.
		if (nameMatches(currentContactName(), record))
			return 11;
		return 12;
	}

	/**
	 * Replaces the image for a contact and updates it.
	 *
	 * @param record - the record to replace the image of
	 */
	public static void replaceImage(PhoneBookRecord record) {
		// The none label removes the picture: the texture is reset with icons redrawn.
		if (record.image.equals(Localization.noneLabel)) {
			storeRecord(record, false, true, currentIndex());
			// storeRecord stored rec itself, so this also empties rec.image.
			slots[ViewItem.currentCube].records[currentIndex()].image = "";
		} else {
			storeRecord(record, true, false, currentIndex());
		}
	}

		/**
	 * Saves a record and updates it if needed.
	 *
	 * @param record - the data to save
	 */
	public static void saveCurrent(PhoneBookRecord record) {
		storeRecord(record, false, false, currentIndex());
	}

	/**
	 * Stores the record without loading its picture.
	 *
	 * @param record - what to store
	 */
	public static void storeWithoutImage(PhoneBookRecord record) {
		// firstEmptyIndex gives -1 when all five are filled; callers need room in the slot.
		storeRecord(record, false, false, firstEmptyIndex());
	}

	/**
	 * Stores the record and loads its picture.
	 *
	 * @param record - the content to store
	 */
	public static void storeWithImage(PhoneBookRecord record) {
		storeRecord(record, true, false, firstEmptyIndex());
	}

	/**
	 * Stores the record at specific index and loads its picture.
	 *
	 * @param record - the content to store
	 * @param index - the index of the record in slots
	 */
	public static void storeWithImageAt(PhoneBookRecord record, byte index) {
		storeRecord(record, true, false, index);
	}

	/**
	 * Stores the record at specific index without loading its picture.
	 *
	 * @param record - the content to store
	 * @param index - the index of the record in slots
	 */
	public static void storeAt(PhoneBookRecord record, byte index) {
		storeRecord(record, false, false, index);
	}

	/**
	 * Resets the texture of the current slot without redrawing the icons.
	 */
	public static void refreshTexture() {
		clearTexture(false);
	}

	/**
	 * Checks if the current contact is editable.
	 *
	 * @return true, if it is editable
	 */
	public static boolean isEditable() {
		// Only filled records that are not device records can be edited.
		return !slots[ViewItem.currentCube].isRecordEmpty(currentIndex()) && !PhoneBookHelper.isDeviceRecord(slots[ViewItem.currentCube].records[currentIndex()]);
	}

	/**
	 * Checks if the current slot is empty.
	 *
	 * @return true, if slot is empty
	 */
	public static boolean isCurrentEmpty() {
		return PhoneBookHelper.isEmptyRecord(currentRecord());
	}

	/**
	 * Returns the current index in slots, which is determined by a variable in the viewer.
	 *
	 * @return the current index
	 */
	public static byte currentIndex() {
		// ViewItem.currentFace 0 and 1 both map to record 0; face k from 2 up maps to k-1, e.g. face 3
		// gives record 2.
		return (byte) ((ViewItem.currentFace > 1) ? ViewItem.currentFace - 1 : 0);
	}

	/**
	 * Refreshes the current slot with saved data, by loading it from the database.
	 */
	public static void refreshCurrentSlot() {
		refreshSlot(currentIndex());
	}

	/**
	 * Clears all slots in cache, but not the texture.
	 */
	public static void clearSlots() {
		// Resets the five records of the current slot only; the label and texture stay.
		for (byte i = 0; i < 5; i++) {
			slots[ViewItem.currentCube].resetRecord(i);
		}
	}

	/**
	 * Deletes the current record and refreshes its slot.
	 */
	public static void deleteCurrent() {
		PhoneBookHelper.deleteRecord(slots[ViewItem.currentCube].records[currentIndex()]);
		refreshCurrentSlot();
		// -1 means no record is left in the slot, so its label is dropped.
		if (firstFilledIndex(ViewItem.currentCube) == -1) {
			slots[ViewItem.currentCube].label = null;
		}

		System.gc();
	}

	/**
	 * Returns all indexes with empty records as a byte-array.
	 *
	 * @return the array with indexes
	 */
	public static byte[] emptyIndexes() {
		// Indexes of the empty records in order, e.g. records 1 and 3 empty gives {1, 3}.
		byte[] tmp = new byte[5];
		byte size = 0;
		for (byte i = 0; i < 5; i++) {
			if (PhoneBookHelper.isEmptyRecord(slots[ViewItem.currentCube].records[i])) {
				tmp[size] = i;
				size++;
			}
		}

		byte[] result = new byte[size];

		System.arraycopy(tmp, 0, result, 0, size);
		tmp = null;
		System.gc();
		return result;
	}

	/**
	 * Checks if a name matches a contact, even if the contact name carries a phone type keyword.
	 *
	 * @param name - the name to compare
	 * @param record - the record to compare with
	 * @return true, if names have a match
	 */
	public static boolean nameMatches(String name, PhoneBookRecord record) {
		// Device record names may carry a phone type keyword, so their base name is compared too.
		// A null name never matches.
		boolean baseNameMatches = false;
		if(name != null) {
			if (PhoneBookHelper.isDeviceRecord(record)) {
				baseNameMatches = name.equals(baseName(record));
			}
			return name.equals(record.name) || baseNameMatches;
		} else {
			return baseNameMatches;
		}
	}

	/**
	 * Returns the basic name of contact, which has no trace of any phone type keyword.
	 *
	 * @param record - the record to search
	 * @return the base name
	 */
	public static String baseName(PhoneBookRecord record) {
		int type = PhoneBookHelper.findPhoneTypeIndex(record.name);
		// Type 8 is skipped here as in clearTextureOf; otherwise the text before the keyword is
		// kept, trimmed.
		if (type != 8 && PhoneBookHelper.isDeviceRecord(record)) {
			int index = record.name.indexOf(PhoneBookHelper.getPhoneTypeName(type));
			if (index > -1) return record.name.substring(0, index).trim();
		}
		return record.name;
	}

	// ************************************************************************************************
	// PRIVATE METHODS
	// ************************************************************************************************

	/**
	 * Refreshes a slot with a clear.
	 *
	 * @param index - the index of the slot to refresh
	 */
	private static void refreshSlot(byte index) {
		// The argument is a record index within the current slot, not a slot index.
		ContactCache.clearSlotEntry(ViewItem.currentCube, index);
	}

	/**
	 * Clears a record in the cache
	 *
	 * @param index - the index of the slot
	 * @param j - the index of the record to clear
	 */
	private static void clearSlotEntry(byte index, byte j) {
		slots[index].resetRecord(j);
		// The selected record is the one with selectedIndex equal to j+1.
		if (slots[index].selectedIndex-1 == j) {
			// the selected contact must be cleared
			clearTextureOf(true, index);
		} else {
			// only an icon must be cleared
			updateTextureIcon(slots[index].records[j], index, (byte) (j + 1));
		}
	}

	/**
	 * Stores a record at a specific slot, to put it in cache.
	 *
	 * @param rec - the record to store
	 * @param updateContact - true, if the picture of the record should be loaded
	 * @param replaceImage - true, if the texture should be reset
	 * @param index - the index of the empty slot
	 */
	private static void storeRecord(PhoneBookRecord rec, boolean updateContact, boolean replaceImage, byte index) {
		// A valid new picture is loaded only if it differs from the selected one; that record then
		// becomes selected.
		if (updateContact && rec.image.length() > 0) {
			if (isValidPicture(rec.image)) {
				String current = slots[ViewItem.currentCube].getSelectedImage();
				if (current == null || !current.equals(rec.image)) {
					loadSlotPicture(rec.image, ViewItem.currentCube);				
					
					slots[ViewItem.currentCube].selectedIndex = (byte) (index+1);
					// Consumed by updateTextureIcon at the end of this method, which encodes the
					// picture.
					textureDirty = true;
				}
			} else {
				// the picture can't be used
				ViewItem.errorState = 18;
			}
		}
		if (replaceImage) {
			clearTexture(true);
		}
		// The record is kept by reference, so later changes to rec also change the cache.
		slots[ViewItem.currentCube].records[index] = rec;
		if (PhoneBookHelper.isDeviceRecord(rec)) {
			// Device records get their phone type from the keyword in their name.
			slots[ViewItem.currentCube].records[index].type = PhoneBookHelper.findPhoneTypeIndex(rec.name);
		}
		// Sets the slot label only while it is still null.
		fillContactName(ViewItem.currentCube, index);
		updateTextureFor(slots[ViewItem.currentCube].records[index], (byte) (index + 1));
	}

	/**
	 * Clears the texture of the current slot.
	 *
	 * @param reloadImage - true, to redraw the icons
	 */
	private static void clearTexture(boolean reloadImage) {
		clearTextureOf(reloadImage, ViewItem.currentCube);
	}

	/**
	 * Renders a new icon from a record to the texture index and updates it.
	 *
	 * @param record - the record, where the icon comes from
	 * @param index - the destination index
	 */
	private static void updateTextureFor(PhoneBookRecord record, byte index) {
		updateTextureIcon(record, ViewItem.currentCube, index);
	}

	/**
	 * Drops the picture of a slot and loads a fresh texture from the main template.
	 * If <code>clearContact</code> is true, the icons of the records are drawn again.
	 *
	 * @param clearContact - true, to redraw the icons
	 */
	private static void clearTextureOf(boolean clearContact, byte index) {
		// The Contact is ... cleared
		slots[index].image = null;
		// 0 means no selected picture; the texture goes back to the template below, so no
		// picture is left to draw.
		slots[index].selectedIndex = 0;
		slots[index].dirtyFlag = 0;
		slots[index].texturePath = null;

		//reset to the default template
		CubeScene.loadTexture(index);
		System.out.println(">> ClearTexture " );
		if (clearContact) {
			for (byte i = 0; i < 5; i++) {
				int type = slots[index].records[i].type;
				// Type 8 records get no icon; that position stays as the template has it.
				if (type != 8) {
					TextureEncoder.drawIcon(type, (byte)(i+1));
				}
			}
		}
		System.out.println(">> Texture was updated " );
		// Every texture edit here runs loadTexture, the drawing, then storeTexture, in that order.
		CubeScene.storeTexture(index);
	}

	/**
	 * Updates all icons properly, based on the records in the corresponding array.
	 */
	private static void updateIcons(byte index) {
		// Unlike clearTextureOf, draws every type, including 8, and keeps the selection.
		CubeScene.loadTexture(index);
		System.out.println(">> Update Icons " );
		for (byte i = 0; i < 5; i++) {
			TextureEncoder.drawIcon(slots[index].records[i].type, (byte)(i+1));
		}

		System.out.println(">> Texture was updated " );
		CubeScene.storeTexture(index);

	}

	/**
	 * Redraws all icons and the picture of a slot.
	 */
	private static void updateTexturePicture(byte index) {
		System.out.println(">> UpdateTexturePicture" );
		CubeScene.loadTexture(index);
		for (byte i = 0; i < 5; i++) {
			TextureEncoder.drawIcon(slots[index].records[i].type, (byte)(i+1));
		}
		// The picture goes over the icons; a null image (missing, unreadable or too large) leaves
		// only icons.
		Image pic = loadScaledImage(index);
		if (pic != null) {
			TextureEncoder.encodeTexture(pic);
		}
		pic = null;

		CubeScene.storeTexture(index);
		System.out.println("Texture was updated" );
	}

	/**
	 * Updates an icon in the texture.
	 *
	 * @param record - the data to render
	 * @param position - the position of the icon
	 */
	private static void updateTextureIcon(PhoneBookRecord record, byte index, byte position) {
		System.out.println("Updating cube texture..." + index);
		CubeScene.loadTexture(index);
		System.out.println(">> UpdateTextureIcon " + position );
		TextureEncoder.drawIcon(record.type, position);

		// Set by storeRecord when a new picture was selected; drawn and cleared here.
		if (textureDirty) {
			System.out.println(">> UpdateTexturePicture" );
			Image pic = loadScaledImage(index);
			if (pic != null) {
				TextureEncoder.encodeTexture(pic);
			}
			pic = null;
			textureDirty = false;
		}

		CubeScene.storeTexture(index);
		System.out.println("Texture was updated" );
	}

	/**
	 * Checks if a imagePath has changed compared to the contact.
	 *
	 * @param rec - the record to check
	 * @return true, if the image has changed
	 */
	private static boolean imageChanged(PhoneBookRecord rec) {
		String cachedImage = slots[ViewItem.currentCube].getSelectedImage();
		// Only two different non-empty paths count; no selection or an empty path gives false.
		return rec.image.length() > 0 && cachedImage != null && cachedImage.length() > 0
		&& !cachedImage.equals(rec.image);
	}

	/**
	 * Fills the contactName of a slot, based on a slot record.
	 *
	 * @param index - the index of the slot to change
	 * @param recordIndex - the index of the record in the slot
	 */
	private static void fillContactName(byte index, byte recordIndex) {
		if (slots[index].label == null) {
			// The first record stored names the slot; later records keep that label.
			slots[index].label = baseName(slots[index].records[recordIndex]);
			System.out.println("ContactName>>>" + slots[index].label);

		}
	}

	/**
	 * Finds the first empty index in the current slot.
	 *
	 * @return the empty index
	 */
	private static byte firstEmptyIndex() {
		return firstEmptyIndexOf(ViewItem.currentCube);
	}

	/**
	 * Returns the first empty index of a specific slot.
	 *
	 * @return the index of the first empty record in that slot
	 */
	private static byte firstEmptyIndexOf(byte ix) {
		for (byte i = 0; i < 5; i++) {
			// Gives the index of the first empty record, or -1 when all five are filled.
			if (PhoneBookHelper.isEmptyRecord(slots[ix].records[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the first filled index in a slot.
	 *
	 * @param index - slot to search
	 * @return the index of the first filled record
	 */
	private static byte firstFilledIndex(byte index) {
		for (byte i = 0; i < 5; i++) {
			// Gives the first record that is not empty, or -1 when the slot holds none.
			if (!PhoneBookHelper.isEmptyRecord(slots[index].records[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Checks if a file is a valid picture and has an allowed size.
	 *
	 * @param imagePath - the file to check
	 * @return true, if it is a valid picture
	 */
	public static boolean isValidPicture(String imagePath) {
		FileHandler handler = new FileHandler(imagePath);

		if (handler.exists() && handler.canRead()) {
			int imageSize = (int) handler.getFileSize();
			// Skips files larger than a quarter of free memory, e.g. 1 MB free allows up to 256
			// KB.
			if (imageSize < (Runtime.getRuntime().freeMemory() >> 2)) {
				try {
					// The scaled width must reach minWidth so cropSquare fits; both original sides
					// must reach minSide.
					ScalableJPGImage img = ScalableJPGImage.createImage(handler.readData(imageSize), 0, imageSize,800, targetSize);
					if (img.getImage().getWidth() >= minWidth && img.getOrigHeight() >= minSide && img.getOrigWidth() >= minSide) {
						return true;
					}
				} catch (OutOfMemoryError ex) {
					// the file is too big
				}   finally {
					// Runs on every path, so the memory of the test decode is collected.
					System.gc();
				}
			}
		}
		return false;
	}

	/**
	 * Loads a ready-to-render image from a slot and resizes it.
	 *
	 * @return the image, null if not found or too big
	 */
	private static Image loadScaledImage(int ix) {
		FileHandler handler = new FileHandler(slots[ix].getSelectedImage());

		if (handler.exists() && handler.canRead()) {
			int imageSize = (int) handler.getFileSize();
			Image img = null;
			try {
				img = ScalableJPGImage.createImage(handler.readData(imageSize), 0, imageSize,800, minSide).getImage();
				// Crops a minSide square from the horizontal middle, e.g. width 130 gives x = 65 -
				// 45 = 20.
				return Image.createImage(img, (img.getWidth() >> 1) - (minSide >> 1), 0, minSide, minSide, 0);
			} catch (OutOfMemoryError e) {
				System.err.println("Cannot scale image: " + e);
				// Same fallback height as an unusable picture in storeRecord.
				ViewItem.errorState = 18;
				return null;
			} 
		}

		return null;
	}

	/**
	 * Loads a picture directly into a slot from a path.
	 *
	 * @param path - the path to the picture
	 * @param index - the index to save to
	 */
	private static void loadSlotPicture(String path, int index) {
		FileHandler handler = new FileHandler(path);
		if (handler.exists() && handler.canRead()) {
			int imageSize = (int) handler.getFileSize();
			Image img = null;
			// Decode errors aren't caught here; callers check the path with isValidPicture first.
			img = ScalableJPGImage.createImage(handler.readData(imageSize), 0, imageSize, 800,targetSize).getImage();
			img = cropSquare(img);
			slots[index].image = img;
		}
		System.gc();
	}

	/**
	 * Crops the middle part of a picture and returns it.
	 *
	 * @param image - the image to modify
	 * @return the cropped image
	 */
	private static Image cropSquare(Image image) {
		// Centered crop: width 80 gives x = 40 - 21 = 19, cutting 43 by 43 from the top.
		return Image.createImage(image, (image.getWidth() >> 1) - (minWidth >> 1), 0, minWidth, targetSize, 0);
	}
}
