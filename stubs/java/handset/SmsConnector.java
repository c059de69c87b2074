// Stand-in for the handset's SMS centre (the "sms" connection scheme of javax.wireless.messaging),
// registered with ImplFactory.registerGCF("sms", new SmsConnector()). "sms://<number>" opens a
// MessageConnection whose sent text messages are appended to <phone root>/sms_outbox.txt, one line
// each: number TAB text (backslash, tab and line breaks written as \\, \t, \n, \r). An address that
// is not a phone number (optional '+', then digits) throws IOException.
package handset;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectorAdapter;

public class SmsConnector extends ConnectorAdapter {

    public SmsConnector() {
    }

    public Connection open(String name, int mode, boolean timeouts) throws IOException {
        return new SmsConnection(number(name));
    }

    /** The phone number of an "sms://" address, or IOException. */
    static String number(String address) throws IOException {
        if (address == null || !address.startsWith("sms://")) {
            throw new IOException("Not an SMS address: " + address);
        }
        // An address with a port suffix such as :5000 fails the digit check below and throws here,
        // while WMA addresses accept a port.
        String no = address.substring("sms://".length());
        int start = no.startsWith("+") ? 1 : 0;
        boolean ok = no.length() > start;
        for (int i = start; i < no.length(); i++) {
            ok = ok && Character.isDigit(no.charAt(i));
        }
        if (!ok) {
            throw new IOException("Not a phone number: " + no);
        }
        return no;
    }

    static class SmsConnection implements MessageConnection {
        private final String number;
        private boolean closed;

        SmsConnection(String number) {
            this.number = number;
        }

        public Message newMessage(String type) {
            return newMessage(type, "sms://" + number);
        }

        public Message newMessage(String type, String address) {
            // BINARY_MESSAGE is rejected here too, though WMA supports binary messages.
            if (!TEXT_MESSAGE.equals(type)) {
                throw new IllegalArgumentException("Only text messages: " + type);
            }
            Text t = new Text();
            t.setAddress(address);
            return t;
        }

        public void send(Message message) throws IOException {
            if (closed) {
                throw new IOException("Connection closed");
            }
            // A null message gives IllegalArgumentException in this stub, whereas WMA throws
            // NullPointerException for it.
            if (!(message instanceof TextMessage)) {
                throw new IllegalArgumentException("Only text messages");
            }
            String no = number(message.getAddress() != null ? message.getAddress() : "sms://" + number);
            String text = ((TextMessage) message).getPayloadText();
            File outbox = PhoneRoot.file("sms_outbox.txt");
            outbox.getAbsoluteFile().getParentFile().mkdirs();
            Writer out = new OutputStreamWriter(new FileOutputStream(outbox, true), "UTF-8");
            try {
                out.write(no + "\t" + escape(text == null ? "" : text) + "\n");
            } finally {
                out.close();
            }
        }

        private static String escape(String s) {
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '\\': b.append("\\\\"); break;
                    case '\t': b.append("\\t"); break;
                    case '\n': b.append("\\n"); break;
                    case '\r': b.append("\\r"); break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }

        public int numberOfSegments(Message message) {
            String text = message instanceof TextMessage ? ((TextMessage) message).getPayloadText() : null;
            // Counts 160 characters per segment whatever the text holds, whereas WMA counts by the
            // encoding the text needs, so UCS-2 text gets fewer characters per segment.
            return text == null || text.length() == 0 ? 1 : (text.length() + 159) / 160;
        }

        public Message receive() throws IOException {
            throw new IOException("No incoming messages");
        }

        public void setMessageListener(MessageListener listener) throws IOException {
            throw new IOException("No incoming messages");
        }

        public void close() throws IOException {
            closed = true;
        }
    }

    static class Text implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
