import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Job 18: cubes are stored; a record changed or removed outside the app is updated at the next start. */
public class PhoneBookSyncTest extends UserSteps {
    @Test
    public void nextStartReadsTheCubesAndFollowsThePhoneBook() throws Exception {
        assign(1); // John Smith on cube 4
        key(RIGHT);
        assign(4); // Peter Brown on cube 5
        CubeStorage.saveCubes();
        assertTrue(new File(root, "mobile/kjava/texture_4.str").exists());

        File book = new File(root, "phonebook.txt");
        write(book, read(book).replace("+447700900456", "+447700900777").replaceAll("4\t1\t255\tPeter[^\n]*\n", ""));
        for (int i = 0; i < 9; i++) {
            ContactCache.slots[i] = new SpeedDialEntry(); // as in a fresh start
        }
        ContactCache.init();
        pause(500); // names and pictures are loaded on a worker thread

        SpeedDialEntry john = ContactCache.slots[4];
        assertEquals("John Smith", john.label);
        assertEquals("+447700900777", john.records[0].telNo);
        assertNotNull(john.image);
        assertTrue(ContactCache.slots[5].isRecordEmpty((byte) 0));
        assertNull(ContactCache.slots[5].label);
    }
}
