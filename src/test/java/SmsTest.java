import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Job 14: Send Message, type the text, SEND: the message goes to the contact's number. */
public class SmsTest extends UserSteps {
    @Test
    public void typedMessageIsSentToTheContact() throws Exception {
        assign(1); // John Smith
        openMenu();
        choose(Localization.sendMessage);
        enter("See you at 8");
        assertTrue(current() instanceof SmsScreen);
        key(RIGHT_SOFT); // SEND
        assertEquals("+447700900456\tSee you at 8\n", read(new File(root, "sms_outbox.txt")));
    }
}
