import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import javax.microedition.io.Connection;

import org.junit.Test;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

import handset.SmsConnector;

/** Job 14: Send Message, type the text, SEND: the message goes to the contact's number. */
public class SmsTest extends UserSteps {
    @Test
    public void typedMessageIsSentToTheContact() throws Exception {
        MessageBox.timeout = 300;
        assign(1); // John Smith
        MainMenuScreen menu = openMenu();
        choose(Localization.sendMessage);
        enter("See you at 8");
        assertTrue(current() instanceof SmsScreen);
        key(RIGHT_SOFT); // SEND
        assertEquals("+447700900456\tSee you at 8\n", read(new File(root, "sms_outbox.txt")));

        // the handset refuses the permission once; the screen still takes the next SEND
        waitForScreen(menu);
        choose(Localization.sendMessage);
        enter("Late");
        SmsScreen sms = (SmsScreen) current();
        ImplFactory.registerGCF("sms", new ConnectorAdapter() {
            public Connection open(String name, int mode, boolean timeouts) throws IOException {
                throw new SecurityException("SMS not allowed");
            }
        });
        try {
            sms.keyPressed(RIGHT_SOFT); // as the handset hands it on
        } catch (SecurityException e) {
            // thrown out of the key handler
        }
        ImplFactory.registerGCF("sms", new SmsConnector());
        waitForScreen(menu);
        choose(Localization.sendMessage);
        enter("Late");
        assertSame(sms, current());
        key(RIGHT_SOFT);
        assertTrue(read(new File(root, "sms_outbox.txt")).endsWith("+447700900456\tLate\n"));
    }
}
