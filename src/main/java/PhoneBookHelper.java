/*
 * Wraps the handset phone book API in static helpers that catch and log its exceptions and return
 * sentinels instead: -1 for counts and indices, false for checks, and the none label for ringtone
 * names. Records are located by speed number through getIndexBySpeedNo before they are updated or
 * deleted. readRecord reads only indices from 0 to usedRecords, which is fetched once when the
 * class loads. Each getRecordsBy method finds a first index, then walks forward collecting records
 * while they keep matching.
 */
import com.motorola.phonebook.PhoneBookException;
import com.motorola.phonebook.PhoneBookRecord;

import java.util.Vector;

public class PhoneBookHelper {

    /**
     * 24 - 10 - 1 gives 13.
     */
    public static final int maxRows = 24 - reservedRecords() - 1;
    /**
     * Stays 1 if the startup query below throws.
     */
    public static int usedRecords = 1;

    static {
        try {
            usedRecords = PhoneBookRecord.getUsedRecords(2, 0);
        } catch (PhoneBookException pe) {
            pe.printStackTrace();
        }
    }

    private static int reservedRecords() {
        return 10;
    }

    public PhoneBookHelper() {
    }

    public static int getRecordCount() {
        try {
            // -1 signals that the count query failed.
            return PhoneBookRecord.getNumberRecords(2);
        } catch (PhoneBookException pe) {
            pe.printStackTrace();
        }
        return -1;
    }

    public static int toSlot(int phoneTypeIdx) {
        // Slots 0 to 6 map to themselves; 7 and any other value become 8, which has no type name.
        switch (phoneTypeIdx) {
            case 6:
                return 6;

            case 5:
                return 5;

            case 4:
                return 4;

            case 3:
                return 3;

            case 2:
                return 2;

            case 1:
                return 1;

            case 0:
                return 0;

            case 7:
            default:
                return 8;
        }
    }

    public static String getPhoneTypeName(int phoneType) {
        switch (phoneType) {
            case 0:
                return Localization.workLabel;

            case 1:
                return Localization.homeLabel;

            case 2:
                return Localization.mainLabel;

            case 3:
                return Localization.mobileLabel;

            case 4:
                return Localization.faxLabel;

            case 5:
                return Localization.pagerLabel;

            case 6:
                return Localization.emailLabel;
        }
        return Localization.noneLabel;
    }

    public static int findPhoneTypeIndex(String name) {
        // Tests slots 0 to 6, then 8, and returns the first whose label ends name. Because slot
        // 8's label is the none label, a name ending in it also gives 8, as does no match at all.
        // If one label is a suffix of another, the one tried first wins.
        for (byte i = 0; i < 8; i++) {
            if (name.endsWith(getPhoneTypeName(toSlot(i)))) {
                return toSlot(i);
            }
        }

        return 8;
    }

    public static int nextFreeSpeedNo() {
        int result = -1;
        try {
            // -1 remains when no speed number could be obtained.
            result = PhoneBookRecord.getNewSpeedNo(1, 1);
        } catch (PhoneBookException pe) {
            pe.printStackTrace();
        }
        return result;
    }

    public static void deleteRecord(PhoneBookRecord rec) {
        // Skips empty records and those without a positive speed number, since the row index is
        // found from the speed number.
        if (!isEmptyRecord(rec) && rec.speedNo > 0) {
            try {
                int index = getIndexBySpeedNo(rec.speedNo);
                PhoneBookRecord.delete(index, 0);
            } catch (PhoneBookException pbe) {
                pbe.printStackTrace();
            }
        }
    }

    public static String getRingtoneName(int idx) {
        String res;
        try {
            // Falls back to the none label when the name cannot be read.
            res = PhoneBookRecord.getRingToneName(idx);
        } catch (PhoneBookException pe) {
            pe.printStackTrace();
            res = Localization.noneLabel;
        }
        return res;
    }

    public static boolean hasFreeRecords() {
        try {
            // Availability is asked for the current AppState state; a query error reads as no free
            // records.
            return PhoneBookRecord.getAvailableRecords(AppState.getState()) > 0;
        } catch (PhoneBookException pe) {
            return false;
        }
    }

    public static boolean addRecord(PhoneBookRecord rec) {
        try {
            // Returns false only when the current state reports no free records; an empty record
            // is skipped and a failed add or availability check is only logged, and both of those
            // return true.
            if (PhoneBookRecord.getAvailableRecords(AppState.getState()) > 0) {
                if (!isEmptyRecord(rec)) {
                    try {
                        rec.add(0);
                    } catch (PhoneBookException pe) {
                        pe.printStackTrace();
                    }
                }
            } else {
                return false;
            }
        } catch (PhoneBookException pe) {
            pe.printStackTrace();
        }
        return true;
    }

    public static void updateRecord(PhoneBookRecord rec) {
        if (!isEmptyRecord(rec) && rec.speedNo > 0) {
            try {
                int index = getIndexBySpeedNo(rec.speedNo);
                rec.update(index, 0);
            } catch (PhoneBookException pbe) {
                pbe.printStackTrace();
            }
        }
    }

    public static PhoneBookRecord getRecordBySpeedNo(int speedNo) {
        return readRecord(getIndexBySpeedNo(speedNo));
    }

    public static int findRecordByNameChar(char c) {
        int idx = -1;
        try {
            idx = PhoneBookRecord.findRecordByName(c, 0);
        } catch (PhoneBookException pbe) {
            pbe.printStackTrace();
        }
        return idx;
    }

    public static int findIndexByTelNo(String telNo) {
        int tIndex = -1;
        PhoneBookRecord r = new PhoneBookRecord();
        try {
            tIndex = r.findRecordByTelNo(telNo, 0);
        } catch (PhoneBookException pbe) {
            pbe.printStackTrace();
        }
        return tIndex;
    }

    public static int findIndexByEmail(String email) {
        int tIndex = -1;
        PhoneBookRecord r = new PhoneBookRecord();
        try {
            tIndex = r.findRecordByEmail(email, 0);
        } catch (PhoneBookException pbe) {
            pbe.printStackTrace();
        }
        return tIndex;
    }

    public static PhoneBookRecord readRecord(int index) {
        PhoneBookRecord rec = new PhoneBookRecord();
        // Out-of-range indices, including -1 from a failed lookup, return the new unread record.
        if (index > -1 && index <= usedRecords) {
            try {
                rec.getRecord(index, 0);
            } catch (PhoneBookException pbe) {
                pbe.printStackTrace();
            }
        }
        return rec;
    }

    public static boolean isEmptyRecord(PhoneBookRecord rec) {
        return rec == null || rec.telNo.equals("");
    }

    public static boolean isDeviceRecord(PhoneBookRecord rec) {
        boolean result;
        try {
            // Only device type 1 counts; a lookup error counts as false.
            result = PhoneBookRecord.getDeviceType(rec.speedNo) == 1;
        } catch (PhoneBookException pbe) {
            result = false;
        }
        return result;
    }

    public static int getDeviceType(PhoneBookRecord rec) {
        int result;
        try {
            result = PhoneBookRecord.getDeviceType(rec.speedNo);
        } catch (PhoneBookException pbe) {
            result = -1;
        }
        return result;
    }

    public static Vector getRecordsByName(char c) {
        Vector matchingRecords = new Vector();
        int index = findRecordByNameChar(c);
        PhoneBookRecord rec;
        // Collects only the contiguous run from the found index, stopping at the first empty
        // record, the first different initial, or past usedRecords.
        for (rec = readRecord(index); !isEmptyRecord(rec) && index <= usedRecords && rec.name.charAt(0) == c;
             rec = readRecord(++index)) {
            matchingRecords.addElement(rec);
        }

        return matchingRecords;
    }

    public static Vector getRecordsByTelNo(String telNo) {
        Vector matchingRecords = new Vector();
        int index = findIndexByTelNo(telNo);
        PhoneBookRecord rec;
        // Same walk with exact number equality, so only consecutive records holding telNo are
        // returned.
        for (rec = readRecord(index); !isEmptyRecord(rec) && index <= usedRecords && rec.telNo.equals(telNo);
             rec = readRecord(++index)) {
            matchingRecords.addElement(rec);
        }

        return matchingRecords;
    }

    public static Vector getRecordsByEmail(String email) {
        Vector matchingRecords = new Vector();
        int index = findIndexByEmail(email);
        PhoneBookRecord rec;
        // Walks forward from the index findIndexByEmail gives, with the same stop rules as the
        // other lookups.
        for (rec = readRecord(index); !isEmptyRecord(rec) && index <= usedRecords && rec.telNo.equals(email);
             rec = readRecord(++index)) {
            matchingRecords.addElement(rec);
        }

        return matchingRecords;
    }

    public static int getIndexBySpeedNo(int speedNo) {
        int index = -1;
        try {
            index = PhoneBookRecord.getIndexBySpeedNo(speedNo, 0);
        } catch (PhoneBookException pbe) {
            pbe.printStackTrace();
        }
        return index;
    }

}
