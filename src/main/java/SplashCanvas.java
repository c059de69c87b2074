/*
 * Shows the splash picture with a row of progress dots, or a language choice while
 * showLanguageMenu is set. When run on a timer, repaintTask advances the dots and repaints the
 * bottom strip. A language key applies a Chinese locale, builds the main canvas, cancels the task,
 * drops the splash image and shows the main canvas.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {

	public static Image splashImage;

	private final int DOT_X = 35;

	private final int DOT_Y = 182;

	private byte dotIndex = 0;

	private int dotX;

	public static boolean showLanguageMenu = false;

	public SplashCanvas() {
		try {
			// load splash screen picture
			splashImage = Image.createImage("/splash.jpg");

			// Full screen mode is set only when the picture loads.
			setFullScreenMode(true);
		} catch (Exception exception) {
			System.out.println("Cannot load splash screen picture: " + exception.getMessage());
		}
	}

	public synchronized void paint(Graphics g) {
		if (showLanguageMenu) {
			g.setColor(0x233849);
			g.fillRect(0, 0, 176, 204);
			g.setColor(0xFFFFFF);
			g.drawString("中文", 50, 50, Graphics.TOP | Graphics.LEFT);
			g.drawString("繁體", 171, 203, Graphics.BOTTOM | Graphics.RIGHT);
			g.drawString("简体", 5, 203, Graphics.BOTTOM | Graphics.LEFT);

		} else {
			if (splashImage != null) {
				g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			}
			// dotX restarts at DOT_X on each paint and moves 20 per dot, e.g. the third dot at 75.
			dotX = DOT_X;
			for (byte i = 0; i<dotIndex; i++) {
				drawDot(g, dotX);
				dotX += 20;
			}
		}
	}

	public void keyPressed(int keyCode) {
		switch (keyCode) {
			// Keys 22 and -22 pick one locale, 21 and -21 the other; any other key only repaints.
			case 22:
			case -22:
				switchLanguage("繁體");
				break;
			case 21:
			case -21:
				switchLanguage("简体");
				break;
		}
		this.repaint();
	}

	private void switchLanguage(String lang) {
		Localization.applyLocale("zh_" + lang);
		showLanguageMenu = false;
		// Painting a dot right away before and after building MainCanvas keeps progress visible
		// while that construction blocks.
		advanceDot();
		repaint();
		serviceRepaints();
		PhoneBook3D.mainCanvas = new MainCanvas();
		advanceDot();
		repaint();
		serviceRepaints();
		repaintTask.cancel();
		splashImage = null;
		System.gc();
		PhoneBook3D.show(PhoneBook3D.mainCanvas);
	}

	public TimerTask repaintTask = new TimerTask() {

		public void run() {
			advanceDot();
			// The strip from y 180 down covers the dot row at DOT_Y 182.
			SplashCanvas.this.repaint(0, 180, 176, 204);
			if (showLanguageMenu)
				repaint();
			SplashCanvas.this.serviceRepaints();
		}
	};

	private void drawDot(Graphics g, int x) {
		g.setColor(0xFFFFFF);
		// A white 14 by 14 square, shifted 2 pixels left and up, frames the 10 by 10 orange dot.
		g.fillRect(x-2, DOT_Y, 14, 14);
		g.setColor(0xF3A031);
		g.fillRect(x, DOT_Y+2, 10, 10);

	}

	/** advances the dot counter, wraps around after 6 dots */
	private synchronized void advanceDot() {
		dotIndex++;
		// dotIndex runs 0 to 6, so at most six dots show before the row goes blank again.
		if (dotIndex>6) {
			dotIndex = 0;
		}
		dotX = DOT_X;
	}
}
