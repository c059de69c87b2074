/*
 * Holds five phone book records for speed-dial slots, along with an image, a texture path, a label
 * and the 1-based selected slot, and converts them to and from bytes. toBytes writes the selected
 * index and then, for each non-empty record, its slot, a 4-byte speed number and a device flag.
 * Device records also get their type and picture name. The texture file name comes last, with no
 * length. fromBytes reads that layout back, looks each record up again by speed number, drops
 * records that are gone and sets dirtyFlag to show what changed. serializedSize must count exactly
 * the record bytes that toBytes writes.
 */
import com.motorola.phonebook.PhoneBookRecord;

import javax.microedition.lcdui.Image;

public class SpeedDialEntry {
    public PhoneBookRecord[] records;
    public Image image;
    public String texturePath;
    public String label;
    /**
     * 1-based number of the selected slot, with 0 for none; records[selectedIndex - 1] is the
     * selected record.
     */
    public byte selectedIndex;
    /**
     * Stays 0 unless fromBytes finds changes. It becomes 1 when a record has gone and 2 when the
     * selection was moved or rests on a non-device record with a picture. It becomes 3 when the
     * selected record or a picture was lost, a record was broken, or the selected non-device
     * record has no picture.
     */
    public byte dirtyFlag;

    public SpeedDialEntry() {
        records = new PhoneBookRecord[] {
            new PhoneBookRecord(),
            new PhoneBookRecord(),
            new PhoneBookRecord(),
            new PhoneBookRecord(),
            new PhoneBookRecord()
        };
        for (byte index = 0x00; index < 0x05; index++) {
            // Every slot starts with type 0x08, the same value that resetRecord and fromBytes give
            // to emptied slots.
            records[index].type = 0x08;
        }
    }

    /**
     * Returns the selected record's picture path, which may be empty, or null when nothing is
     * selected or that record is empty; hasSelectedImage additionally requires a non-empty path.
     */
    public String getSelectedImage() {
        return (selectedIndex >= 0x01) && !isRecordEmpty((byte) (selectedIndex - 0x01))
            ? records[selectedIndex - 0x01].image
            : null;
    }

    public void resetRecord(byte index) {
        // Clearing the slot first lets System.gc reclaim the old record before the new one is
        // allocated.
        records[index] = null;
        System.gc();
        records[index] = new PhoneBookRecord();
        records[index].type = 0x08;
    }

    public boolean isTexturePathEmpty() {
        return (texturePath == null) || texturePath.equals("");
    }

    public boolean isRecordEmpty(byte index) {
        return PhoneBookHelper.isEmptyRecord(records[index]);
    }

    public boolean isImageMissing() {
        return image == null;
    }

    public boolean hasSelectedImage() {
        return (selectedIndex > 0x00) && !isRecordEmpty((byte) (selectedIndex - 0x01))
            && (records[selectedIndex - 0x01].image.length() > 0x00);
    }

    public byte[] toBytes() {
        byte[] result = null;
        // serializedSize excludes the leading index byte and the texture name, which are added to
        // the array length here. Example: one device record with picture name a.jpg and no texture
        // gives 1 + 6 + 4 + 4 + 5 = 20 bytes.
        int size = serializedSize();
        byte[] pathBytes;
        if (!isTexturePathEmpty()) {
            pathBytes = FileHandler.fileName(texturePath).getBytes();
        } else {
            pathBytes = new byte[0x00];
        }
        int pos = 0x00;
        // When every record is empty, the result stays null and an empty array is returned, even
        // if a texture path is set.
        if (size > 0x00) {
            result = new byte[0x01 + size + pathBytes.length];
            result[pos] = selectedIndex;
            pos++;
            for (byte index = 0x00; index < 0x05; index++) {
                if (!isRecordEmpty(index)) {
                    result[pos] = index;
                    pos++;
                    System.arraycopy(CubeStorage.intToBytes(records[index].speedNo), 0x00, result, pos, 0x04);
                    pos += 0x04;
                    // The flag byte tells fromBytes whether type and picture name follow.
                    if (PhoneBookHelper.isDeviceRecord(records[index])) {
                        result[pos] = 0x01;
                    } else {
                        result[pos] = 0x00;
                    }
                    pos++;
                    if (PhoneBookHelper.isDeviceRecord(records[index])) {
                        System.arraycopy(CubeStorage.intToBytes(records[index].type), 0x00, result, pos, 0x04);
                        pos += 0x04;
                        byte[] imageBytes = FileHandler.fileName(records[index].image).getBytes();
                        // The name length is written even for an empty path, but the name bytes
                        // follow only when the path is non-empty, just as serializedSize counts
                        // them.
                        System.arraycopy(CubeStorage.intToBytes(imageBytes.length), 0x00, result, pos, 0x04);
                        pos += 0x04;
                        if (records[index].image.length() > 0x00) {
                            System.arraycopy(imageBytes, 0x00, result, pos, imageBytes.length);
                            pos += imageBytes.length;
                        }
                    }
                }
            }
            // The texture name is written last with no length; fromBytes finds it by its texture_
            // prefix.
            if (!isTexturePathEmpty()) {
                System.arraycopy(pathBytes, 0x00, result, pos, pathBytes.length);
            }
        }
        return (result != null) ? result : new byte[0x00];
    }

    /**
     * data must hold at least the selected-index byte, which is read outside the try block.
     */
    public void fromBytes(byte[] data) {
        // first slot that has a picture, -1 while none is found
        byte firstPicture = -1;
        int pos = 0x00;
        byte[] word = new byte[0x04];
        selectedIndex = data[pos];
        pos++;
        while (pos < data.length) {
            byte slot = 0x00;
            try {
                slot = data[pos];
                pos++;
                System.arraycopy(data, pos, word, 0x00, 0x04);
                pos += 0x04;
                int speedNo = CubeStorage.bytesToInt(word);
                // The stored record is replaced by the phone book's current record for that speed
                // number; for device records, the stored type and picture then overwrite its
                // fields.
                records[slot] = PhoneBookHelper.getRecordBySpeedNo(speedNo);
                if (PhoneBookHelper.isEmptyRecord(records[slot]) || (speedNo <= 0x00)
                    || (speedNo > PhoneBookHelper.getRecordCount())) {
                    // skip the stored data of a record that no longer exists
                    if (data[pos] == 0x01) {
                        pos++;
                        pos += 0x04;
                        System.arraycopy(data, pos, word, 0x00, 0x04);
                        pos += 0x04;
                        int len = CubeStorage.bytesToInt(word);
                        if (len > 0x00) {
                            pos += len;
                        }
                    } else {
                        pos++;
                    }
                    records[slot].type = 0x08;
                    // A vanished record sets dirtyFlag 1; if it was the selected slot, the flag
                    // becomes 3 and the selection is cleared.
                    dirtyFlag = 0x01;
                    if (selectedIndex == (slot + 0x01)) {
                        dirtyFlag = 0x03;
                        selectedIndex = 0x00;
                    }
                } else {
                    // Skips the device flag byte; non-device records store nothing more.
                    pos++;
                    if (PhoneBookHelper.isDeviceRecord(records[slot])) {
                        System.arraycopy(data, pos, word, 0x00, 0x04);
                        pos += 0x04;
                        records[slot].type = CubeStorage.bytesToInt(word);
                        System.arraycopy(data, pos, word, 0x00, 0x04);
                        pos += 0x04;
                        int len = CubeStorage.bytesToInt(word);
                        if (len > 0x00) {
                            byte[] imageBytes = new byte[len];
                            System.arraycopy(data, pos, imageBytes, 0x00, len);
                            pos += len;
                            // The stored name is rebuilt under pictureDir, and a picture that
                            // ContactCache rejects sets dirtyFlag 3.
                            records[slot].image = FileHandler.pictureDir + new String(imageBytes);
                            if (!ContactCache.isValidPicture(FileHandler.pictureDir + new String(imageBytes))) {
                                dirtyFlag = 0x03;
                            }
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                System.err.println("Record is brocken, will be skiped: " + e);
                // A record cut short is reset to an empty type 0x08 record, and dirtyFlag 3 marks
                // the whole entry.
                resetRecord(slot);
                dirtyFlag = 0x03;
            }
            // The texture name has no length, so after each record the rest is tested for the
            // texture_ prefix; a match ends parsing. Skipping a record of data cut short can leave
            // pos past the end, and then no rest is left.
            byte[] rest = new byte[Math.max(data.length - pos, 0x00)];
            if (rest.length > 0x00) {
                System.arraycopy(data, pos, rest, 0x00, rest.length);
                String text = new String(rest);
                if (text.startsWith("texture_")) {
                    texturePath = FileHandler.kjavaDir + text;
                    pos = data.length;
                }
            }
            // A picture path ending in the none label means no picture was chosen, so the path is
            // cleared, and the selection is dropped if it pointed at this slot.
            if (records[slot].image.endsWith(Localization.noneLabel)) {
                records[slot].image = "";
                if ((selectedIndex - 0x01) == slot) {
                    selectedIndex = 0x00;
                }
            }
            // firstPicture remembers the first slot with a picture, used when nothing is selected.
            if ((firstPicture == -1) && (records[slot].image.length() > 0x00)) {
                firstPicture = slot;
            }
        }
        // After parsing, a selected record that is not a device record sets dirtyFlag 2 when it
        // has a picture and 3 when it has none.
        if ((selectedIndex > 0x00) && !PhoneBookHelper.isDeviceRecord(records[selectedIndex - 0x01])) {
            if (records[selectedIndex - 0x01].image.length() > 0x00) {
                dirtyFlag = 0x02;
            } else {
                dirtyFlag = 0x03;
            }
        }
        // When nothing is selected, the first slot with a picture becomes selected; for example,
        // pictures in slots 1 and 3 give firstPicture 1 and selectedIndex 2.
        if ((selectedIndex == 0x00) && (firstPicture > -1)) {
            selectedIndex = (byte) (firstPicture + 0x01);
            dirtyFlag = 0x02;
        }
    }

    /**
     * Counts 6 bytes per non-empty record (slot, speed number, flag). Device records add 8 bytes
     * for type and name length, plus the name's bytes when the picture path is non-empty.
     */
    private int serializedSize() {
        int size = 0x00;
        for (byte index = 0x00; index < 0x05; index++) {
            if (!isRecordEmpty(index)) {
                size += 0x06;
                if (PhoneBookHelper.isDeviceRecord(records[index])) {
                    size += 0x04;
                    size += 0x04;
                    if (records[index].image.length() > 0x00) {
                        size += FileHandler.fileName(records[index].image).getBytes().length;
                    }
                }
            }
        }
        return size;
    }
}
