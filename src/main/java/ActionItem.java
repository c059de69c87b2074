import javax.microedition.lcdui.Font;

/**
 * A labelled item that performs an action when selected.
 */
public class ActionItem extends IconTextItem {

	public static final Font defaultFont = Font.getDefaultFont();

	public Action target;

	public ActionItem(String label, Action target) {
		super(label);
		this.target = target;
	}

	/**
	 * Logs the label, then runs the target, which must not be null.
	 */
	public void perform() {
		System.out.println("Item: " + text);

		// perform the action
		target.perform();
	}
}
