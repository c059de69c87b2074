/*
 * Queries the test phone book through PhoneBookHelper and ContactCache and compares the results
 * with fixed names and speed numbers. The names helper turns a result Vector into "name/speedNo"
 * pairs separated by spaces, so one string assert checks both content and order. The record helper
 * builds an unstored record with a chosen name and speed number for the name rules.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import com.motorola.phonebook.PhoneBookRecord;

/**
 * PhoneBookHelper's look-ups in the phone book (by first letter, number, e-mail, speed number),
 * its SIM test, and the phone type keyword rules ContactCache.baseName rests on.
 */
public class PhoneBookLookupTest extends PhoneTest {

    private static PhoneBookRecord record(String name, int speedNo) {
        PhoneBookRecord r = new PhoneBookRecord();
        r.name = name;
        r.telNo = "123";
        r.speedNo = speedNo;
        return r;
    }

    private static String names(Vector records) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < records.size(); i++) {
            PhoneBookRecord r = (PhoneBookRecord) records.elementAt(i);
            s.append(r.name).append('/').append(r.speedNo).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void byFirstLetterGivesTheRunOfMatchingNames() {
        // Both John Smith entries come back, speed numbers 1 and 2 in that order, and a letter
        // with no names gives an empty Vector.
        assertEquals("John Smith/1 John Smith/2", names(PhoneBookHelper.getRecordsByName('J')));
        assertEquals("Anna Lee Mobile/501", names(PhoneBookHelper.getRecordsByName('A')));
        assertEquals("Peter Brown/4", names(PhoneBookHelper.getRecordsByName('P')));
        assertEquals(0, PhoneBookHelper.getRecordsByName('Z').size());
    }

    @Test
    public void byNumberAndByEmail() {
        assertEquals("John Smith/2", names(PhoneBookHelper.getRecordsByTelNo("+442079460018")));
        // An unknown number or e-mail gives an empty Vector.
        assertEquals(0, PhoneBookHelper.getRecordsByTelNo("+440000000000").size());
        assertEquals("Mary Jones/3", names(PhoneBookHelper.getRecordsByEmail("mary@example.com")));
        assertEquals(0, PhoneBookHelper.getRecordsByEmail("nobody@example.com").size());
    }

    @Test
    public void bySpeedNumber() {
        assertEquals("Peter Brown", PhoneBookHelper.getRecordBySpeedNo(4).name);
        // An unknown speed number gives a record that isEmptyRecord accepts.
        assertTrue(PhoneBookHelper.isEmptyRecord(PhoneBookHelper.getRecordBySpeedNo(99)));
    }

    @Test
    public void simRecordsAreTheSpeedNumbersAfterThePhoneMemory() {
        // 501 is a SIM record, 1 is in phone memory, and a blank record is neither.
        assertTrue(PhoneBookHelper.isDeviceRecord(PhoneBookHelper.getRecordBySpeedNo(501)));
        assertFalse(PhoneBookHelper.isDeviceRecord(PhoneBookHelper.getRecordBySpeedNo(1)));
        assertFalse(PhoneBookHelper.isDeviceRecord(new PhoneBookRecord()));
    }

    @Test
    public void phoneTypeIsTheKeywordAtTheEndOfTheName() {
        // The keyword must end the name: Mobile gives 3, Work 0 and Email 6, and a name without an
        // ending keyword gives 8, as "Mobile Bob" does.
        assertEquals(3, PhoneBookHelper.findPhoneTypeIndex("Anna Lee Mobile"));
        assertEquals(0, PhoneBookHelper.findPhoneTypeIndex("Bob Work"));
        assertEquals(6, PhoneBookHelper.findPhoneTypeIndex("Bob Email"));
        assertEquals(8, PhoneBookHelper.findPhoneTypeIndex("Bob"));
        assertEquals(8, PhoneBookHelper.findPhoneTypeIndex("Mobile Bob"));
    }

    @Test
    public void baseNameDropsTheKeywordOfSimNamesOnly() {
        // Only SIM names lose their keyword: "Anna Lee Mobile" at 501 becomes "Anna Lee", "Bob
        // Home" at 7 is not a SIM record and stays whole, and "Bob None" at 560 has no keyword to
        // drop.
        assertEquals("Anna Lee", ContactCache.baseName(PhoneBookHelper.getRecordBySpeedNo(501)));
        assertEquals("Bob Home", ContactCache.baseName(record("Bob Home", 7)));
        assertEquals("Bob None", ContactCache.baseName(record("Bob None", 560)));
        assertTrue(ContactCache.nameMatches("Anna Lee", PhoneBookHelper.getRecordBySpeedNo(501)));
        // nameMatches goes by that base name, so "Anna Lee" matches the SIM record while "Bob"
        // does not match "Bob Home", whose keyword is kept.
        assertFalse(ContactCache.nameMatches("Bob", record("Bob Home", 7)));
    }
}
