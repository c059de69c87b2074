import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Graphics;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsScreen extends SoftKeyCanvas implements Action {
    private Vector messages;
    private boolean sent;
    private Runnable resetTask;
    private final InputTextBox messageBox;

    public SmsScreen() {
        messages = new Vector();
        resetTask = new Runnable() {
            public void run() {
                try {
                    Thread.sleep(MessageBox.timeout);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
                sent = false;
                PhoneBook3D.goBack();
            }
        };
        // Overrides commit so Done returns to this preview instead of the previous screen.
        messageBox = new InputTextBox("", 1000, 0) {
            public void commitText() {
                setText(getString());
                messages = MessageBox.wrapText(getText(), 176, 10, 10);
                PhoneBook3D.replaceScreen(SmsScreen.this);
            }
        };
        showOverlay();
        setTitle(Localization.messageLabel);
        rightLabel = Localization.sendLabel;
    }

    public void perform() {
        messageBox.setText("");
        PhoneBook3D.show(messageBox);
    }

    public void paint(Graphics g) {
        super.paint(g);
        for (byte i = 0; i < messages.size(); i++) {
            g.drawString((String) messages.elementAt(i), 10, 30 + (i + 1) * MessageBox.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        if (sent) {
            g.drawImage(MessageBox.buffer, 2, MessageBox.margin, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void onLeftKey() {
        // Makes the box ignore the next command it receives.
        InputTextBox.armed = false;
        PhoneBook3D.replaceScreen(messageBox);
    }

    public void onRightKey() {
        sendSms(ContactCache.currentTelNo(ViewItem.currentCube));
    }

    private void sendSms(String telNo) {
        String sms = "sms://" + telNo;
        MessageConnection connection = null;
        try {
            connection = (MessageConnection) Connector.open(sms);
            TextMessage message = (TextMessage) connection.newMessage("text");
            message.setAddress(sms);
            message.setPayloadText(messageBox.getText());
            connection.send(message);
            // Closed here on success; the catch closes it when sending fails.
            connection.close();
            MessageBox.showMessage(ContactCache.currentTelNo(ViewItem.currentCube), Localization.messageSent);
        } catch (IOException ioe) {
            if (connection != null) {
                try {
                    connection.close();
                } catch (IOException e) {
                    System.out.println("Cannot close message connection: " + e.getMessage());
                }
            }
            MessageBox.showError(ContactCache.currentTelNo(ViewItem.currentCube), Localization.failedLabel);
        } finally {
            // Runs on success and failure alike, so the overlay and the delayed return happen
            // either way.
            sent = true;
            repaint();
            (new Thread(resetTask)).start();
        }
    }

}
