/*
 * Edits a string in a system text box and returns to the previous screen on either command,
 * committing the edit only on OK.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Text box with Back (BACK) and Done (OK). The text field holds the last committed
 * value, which can differ from what is on screen.
 */
public class InputTextBox extends TextBox implements CommandListener {
    /**
     * Shared by all boxes: while it is false, the next command is ignored and only sets it to
     * true; SmsScreen clears it before showing its box again.
     */
    public static boolean armed;

    private final Command backCommand;
    private final Command okCommand;
    private String text;

    public InputTextBox(String ticker, int maxSize, int constraints) {
        super(Localization.editLabel, ticker, maxSize, constraints);
        backCommand = new Command(Localization.backLabel, Command.BACK, 1);
        okCommand = new Command(Localization.doneLabel, Command.OK, 1);
        text = "";
        addCommand(backCommand);
        addCommand(okCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        if (armed) {
            switch (c.getCommandType()) {
                case Command.BACK:
                    clearText();
                    break;

                case Command.OK:
                    commitText();
                    break;
            }
        }
        armed = true;
    }

    public void clearText() {
        // Only the on-screen string is cleared; text keeps the last committed value.
        setString("");
        PhoneBook3D.goBack();
    }

    public void commitText() {
        // Copies the on-screen string into text, which getText returns.
        setText(getString());
        PhoneBook3D.goBack();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        setString(text);
        this.text = text;
    }
}
