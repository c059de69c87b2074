/*
 * A full-screen 176 by 204 canvas base class that paints a background, a title and three soft
 * keys. It turns key codes into onLeftKey, onCenterKey, onRightKey or onKeyOther calls for
 * subclasses to override. The images load once per class; if one is missing, the background falls
 * back to a plain fill and the pressed-key look is skipped. A key press marks its key as pressed,
 * repaints the bottom strip at once, runs the handler and clears the mark. busy drops any key that
 * arrives while a handler is still running.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoftKeyCanvas extends Canvas {
	private static Image backgroundImage;
	private static Image overlayImage;
	private static Image centerKeyImage;
	private static Image leftKeyImage;
	private static Image rightKeyImage;
	public String rightLabel;
	public String leftLabel;
	private boolean leftPressed;
	private boolean rightPressed;
	private boolean centerPressed;
	public String title;
	/**
	 * Defaults to false, so the center key starts hidden, while the right key starts shown because
	 * rightHidden also defaults to false.
	 */
	private boolean centerShown;
	private boolean rightHidden;
	private boolean overlayShown;
	private boolean busy;
	static {
		try {
			centerKeyImage = Image.createImage("/soft_center.jpg");
			leftKeyImage = Image.createImage("/soft_left.jpg");
			rightKeyImage = Image.createImage("/soft_right.jpg");
			Image image = Image.createImage("/backgrounds.jpg");
			// The top 176 by 204 of the sheet is the background; everything below row 204 is the
			// overlay, drawn at y 55.
			backgroundImage = Image.createImage(image, 0, 0, 176, 204, 0);
			overlayImage = Image.createImage(image, 0, 204, 176, image.getHeight() - 204, 0);
			// Drops the full sheet so the System.gc call in finally can reclaim it, keeping only
			// the two cut-outs.
			image = null;
		} catch (IOException ex) {
			System.out.println("Cannot create background: " + ex.getMessage());
		} catch (OutOfMemoryError ex) {
			System.out.println("Not enought memory for the screen initialization: " + ex);
		} finally {
			System.gc();
			System.out.println("Total memory Main Canvas 1: " + Runtime.getRuntime().totalMemory() + " Free memory: "
					+ Runtime.getRuntime().freeMemory());
		}
	}
	public SoftKeyCanvas() {
		rightLabel = Localization.selectLabel;
		leftLabel = Localization.backLabel;
		title = "Menu";
		setFullScreenMode(true);
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void showCenterKey() {
		centerShown = true;
	}
	public void hideCenterKey() {
		centerShown = false;
	}
	public void showRightKey() {
		rightHidden = false;
	}
	public void hideRightKey() {
		rightHidden = true;
	}
	public void showOverlay() {
		overlayShown = true;
	}
	public void paint(Graphics g) {
		paintBackground(g);
		paintTitle(g);
		paintSoftKeys(g);
	}
	private void paintBackground(Graphics g) {
		if (backgroundImage != null) {
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else {
			g.setColor(2308169);
			g.fillRect(0, 0, 176, 204);
		}
		if (overlayShown && overlayImage != null) {
			g.drawImage(overlayImage, 0, 55, Graphics.TOP | Graphics.LEFT);
		}
	}
	private void paintTitle(Graphics g) {
		if (title != null) {
			g.setColor(16777215);
			g.drawString(title, 88, 0, Graphics.TOP | Graphics.HCENTER);
		}
	}
	/**
	 * Each key is accepted under both the negative and the positive form of its code.
	 */
	public void keyPressed(int keyCode) {
		if (busy)
			return;
		busy = true;
		try {
		switch (keyCode) {
		  case -23:
		  case 23:
			// The pressed flag is painted synchronously before the handler runs; clearing it
			// afterwards does not repaint by itself.
			centerPressed = true;
			repaintSoftKeys();
			onCenterKey();
			centerPressed = false;
			break;
		  case -22:
		  case 22:
			rightPressed = true;
			repaintSoftKeys();
			InputTextBox.armed = false;
			onRightKey();
			rightPressed = false;
			break;
		  case -21:
		  case 21:
			leftPressed = true;
			repaintSoftKeys();
			onLeftKey();
			leftPressed = false;
			break;
		  default:
			onKeyOther(keyCode);
		}
		} finally {
			// Cleared even when a handler throws, or every later key would be dropped.
			busy = false;
		}
	}
	public void onKeyOther(int keyCode) {
	}
	public void onCenterKey() {
	}
	public void onLeftKey() {
	}
	public void onRightKey() {
	}
	/**
	 * The left label is always drawn and the right one only when not hidden. The center key draws
	 * the menu icon and no label.
	 */
	private void paintSoftKeys(Graphics g) {
		if (leftPressed && leftKeyImage != null) {
			g.drawImage(leftKeyImage, 0, 204, Graphics.BOTTOM | Graphics.LEFT);
		}
		g.setColor(16777215);
		g.drawString(leftLabel, 5, 203, Graphics.BOTTOM | Graphics.LEFT);
		if (!rightHidden) {
			if (rightPressed && rightKeyImage != null) {
				g.drawImage(rightKeyImage, 176, 204, Graphics.BOTTOM | Graphics.RIGHT);
			}
			g.setColor(16777215);
			g.drawString(rightLabel, 171, 203, Graphics.BOTTOM | Graphics.RIGHT);
		}
		if (centerShown) {
			if (centerPressed && centerKeyImage != null) {
				g.drawImage(centerKeyImage, 88, 204, Graphics.BOTTOM | Graphics.HCENTER);
			}
			g.setColor(16777215);
			paintMenuIcon(g);
		}
	}
	public void paintMenuIcon(Graphics g) {
		g.fillRect(84, 188, 8, 3);
		g.fillRect(85, 194, 6, 2);
		g.drawLine(85, 199, 90, 199);
	}
	/**
	 * serviceRepaints forces the strip from y 184 onto the screen before keyPressed calls the
	 * handler.
	 */
	public void repaintSoftKeys() {
		repaint(0, 184, 176, 204);
		serviceRepaints();
	}
}
