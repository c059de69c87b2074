/*
 * Draws message boxes into one shared 172 by 160 off-screen image, buffer, which callers then draw
 * to the screen. Each show method loads an icon or sprite by id, repaints the frame and draws the
 * wrapped text and title into the buffer. showWait and showDelete also return the sprite, so
 * callers can step it with animate. All state is static, so each show call overwrites the previous
 * box. Text wrapping is per character for the zh locale and at spaces otherwise.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class MessageBox {
    public static int timeout = 3000;
    public static int margin = 25;
    private static int boxHeight = 160;
    /**
     * The buffer and its Graphics at bufferGraphics are created once at class load, and all
     * drawing goes into that one image.
     */
    public static Image buffer = Image.createImage(172, boxHeight); 
    public static Font font = Font.getDefaultFont();
    private static Graphics bufferGraphics = buffer.getGraphics();
    private static Image icon;
    private static Sprite animation;
    private static Vector lines;
	
    /**
     * Ids 1 to 5 load a still icon, and ids 6 and 7 load an animated sprite cut into 33 by 33
     * frames. Any other id, or a load that throws, leaves both null, so the frame is drawn with no
     * icon.
     */
    public static void loadIcon(byte iconId){
        // Clearing both first means at most one of icon and animation is set, and lets the old
        // image be collected before the new one loads.
        icon = null;
        animation = null;
		System.gc();
        try{
            switch (iconId){
                case 1:
                    icon = Image.createImage("/notice_generic_33x33_c.gif");
                    break;
                case 2:
                    icon = Image.createImage("/notice_yes_no_dialog_33x33_c.gif");
                    break;
                case 3:
                    icon = Image.createImage("/transient_error_33x33_c.gif");
                    break;
                case 4:
                    icon = Image.createImage("/notice_new_message_33x33_c.gif");
                    break;
                case 5:
                    icon = Image.createImage("/transient_ok_33x33_c.gif");
                    break;
                case 6:
                    animation = new Sprite(Image.createImage("/wait.png"),33,33);
                    break;
                case 7:
                    animation = new Sprite(Image.createImage("/delete.png"),33,33);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            System.out.println("Unable to load message box icon "+e.getMessage());
        }				
    }

    public static void showNotice(String title, String text) {
        MessageBox.loadIcon((byte) 1);
        MessageBox.drawFrame(MessageBox.bufferGraphics);
        MessageBox.drawText(title, text, MessageBox.bufferGraphics);
    }

    public static void showQuestion(String title, String text) {
        MessageBox.loadIcon((byte) 2);
        MessageBox.drawFrame(MessageBox.bufferGraphics);
        MessageBox.drawText(title, text, MessageBox.bufferGraphics);
    }

    public static void showOk(String title, String text) {
        MessageBox.loadIcon((byte) 5);
        MessageBox.drawFrame(MessageBox.bufferGraphics);
        MessageBox.drawText(title, text, MessageBox.bufferGraphics);
    }

    public static void showError(String title, String text) {
        MessageBox.loadIcon((byte) 3);
        MessageBox.drawFrame(MessageBox.bufferGraphics);
        MessageBox.drawText(title, text, MessageBox.bufferGraphics);
    }
        
    public static void showMessage(String title, String text) {
        MessageBox.loadIcon((byte) 4);
        MessageBox.drawFrame(MessageBox.bufferGraphics);
        MessageBox.drawText(title, text, MessageBox.bufferGraphics);
    }

	/**
	 * The sprite frame is painted at 5,5, the same spot as a still icon, after the text.
	 */
	public static Sprite showWait(String title, String text) {
        MessageBox.loadIcon((byte) 6);
        MessageBox.drawFrame(MessageBox.bufferGraphics);
        MessageBox.drawText(title, text, MessageBox.bufferGraphics);
        // Add normal wait animation
        MessageBox.animation.setPosition(5, 5);
        MessageBox.animation.paint(MessageBox.bufferGraphics);
        return MessageBox.animation;
	}

    /**
     * Needs an earlier showWait or showDelete to set animation. Each call advances one frame and
     * paints it over the previous one in the buffer.
     */
    public static void animate() {
        MessageBox.animation.nextFrame();
        MessageBox.animation.paint(MessageBox.bufferGraphics);
    }

	/**
	 * Unlike showWait, the sprite is painted before the text.
	 */
	public static Sprite showDelete(String title, String text) {
        MessageBox.loadIcon((byte) 7);
        MessageBox.drawFrame(MessageBox.bufferGraphics);
        MessageBox.animation.setPosition(5, 5);
        MessageBox.animation.paint(MessageBox.bufferGraphics);
        MessageBox.drawText(title, text, MessageBox.bufferGraphics);
        return MessageBox.animation;
	}
	
	
	
	
	/**
	 * Three nested fills: the whole box, a border inset by 1 pixel, and a white inner panel from y
	 * 43 down 115 pixels to y 158. The strip above y 43 holds the icon at 5,5 and the title.
	 */
	private static void drawFrame(Graphics g) {
    	// Clear buffer
        g.setColor(255, 255, 213);
        g.fillRect(0, 0, 172, boxHeight);
    	
        // Draw borders
        g.setColor(255, 186, 7);
        g.fillRect(1, 1, 170, boxHeight-2);
        g.setColor(255, 255, 255);
        g.fillRect(2, 43, 168, boxHeight-45);

        // Set default text color to black
        g.setColor(0x000000);
        // If there is an icon, show it
        if (MessageBox.icon != null)
        	g.drawImage(MessageBox.icon, 5, 5, Graphics.LEFT|Graphics.TOP);		
	}
    
    /**
     * Message lines are centered on x 86, half the box width, starting at y 44 and one font height
     * apart. Lines past the bottom of the buffer fall outside the image. The title starts at x 53,
     * right of the icon.
     */
    private static void drawText(String title, String text, Graphics g){
        // Wrap text, so it will not exceed the specified width
        MessageBox.lines = wrapText(text, 168, 3, 3); // 168 is width of the inner box
        for (int i = 0; i < MessageBox.lines.size(); i++) {
            g.drawString((String) MessageBox.lines.elementAt(i), 86, 44+i*MessageBox.font.getHeight(), Graphics.HCENTER|Graphics.TOP);
        }
        // Adjust title accordingly
        MessageBox.lines = wrapText(title, 119, 3, 3);	// 119 is width of free space above the inner box
        // A title that fits on one line is drawn whole, centered on y 22. Otherwise only its first
        // two wrapped lines are drawn and the rest is dropped.
        if (lines.size() == 1)
            g.drawString(title, 53, 22-MessageBox.font.getHeight()/2, Graphics.LEFT|Graphics.TOP);
        else {
            g.drawString((String) MessageBox.lines.elementAt(0), 53, 4, Graphics.LEFT|Graphics.TOP);
            g.drawString((String) MessageBox.lines.elementAt(1), 53, 5+MessageBox.font.getHeight(), Graphics.LEFT|Graphics.TOP);
        }

    }
	
    public static Vector wrapText(String text, int maxWidth, int firstLineLess, int lastLineLess) {
        return (Localization.localeCode == "zh") ? wrapChinese(text, maxWidth, firstLineLess, lastLineLess) : wrapWords(text, maxWidth, firstLineLess, lastLineLess);
    }
    
    /**
     * Every line may use maxWidth minus both reductions, for example 168 - 3 - 3 = 162 for message
     * text. Each pass starts a line at pos, moves pos past each whole word while the width stays
     * under that limit, and stores text from startPos to pos, including the trailing space. Empty
     * text yields one empty line.
     */
    public static Vector wrapWords(String text, int maxWidth, int firstLineLess, int lastLineLess) {
        Vector v = new Vector();        // lines in the new message
        int textLen = text.length();
        int pos = 0;                    // index in string
        do {
            int compWidth = 0;          // Width of the current line
            int startPos = pos;     // Mark current position as first word's position
            int endPos = pos;
            // Search for the words in the string 
            while (compWidth < maxWidth - firstLineLess - lastLineLess) {
                endPos = text.indexOf(" ", endPos);

                if (endPos >= 0) {
                    compWidth = MessageBox.font.substringWidth(text, startPos, endPos-startPos);
                    endPos++;

                    // If it has not exceeded the size yet, mark the latest word as ending position
                    if (compWidth < maxWidth - firstLineLess - lastLineLess) {
                        pos = endPos;
                        continue;
                    }
                    // Chop the first word if it alone is wider than the line
                    int firstWord = text.indexOf(" ", startPos);
                    // When the first word alone reaches the limit, the loop below grows the piece
                    // one character at a time. It stops at the shortest prefix whose width reaches
                    // the limit, and that prefix becomes the line.
                    if(MessageBox.font.substringWidth(text, startPos, firstWord-startPos) >= maxWidth - firstLineLess - lastLineLess){
                        int endWord;
                        for (endWord = startPos+1; MessageBox.font.substringWidth(text, startPos, endWord-startPos) < maxWidth - firstLineLess - lastLineLess; endWord++) {
                        }
                        endPos = endWord;
                        pos = endWord;
                    }
                    continue;
                }

                // No more spaces: take the rest of the text if it fits, otherwise chop a single long word
                if (MessageBox.font.substringWidth(text, startPos, textLen-startPos) < maxWidth - firstLineLess - lastLineLess) {
                    pos = textLen;
                } else if (text.indexOf(" ", startPos) < 0) {
                    int endWord;
                    for (endWord = startPos+1; MessageBox.font.substringWidth(text, startPos, endWord-startPos) < maxWidth - firstLineLess - lastLineLess; endWord++) {
                    }
                    pos = endWord;
                }
                break;
            }

            v.addElement(text.substring(startPos, pos));
        } while (pos < textLen);
        return v;
    }

    /**
     * Grows endPos one character at a time while the width from pos stays within the limit.
     * lastChar trails endPos by one, so each line ends at the longest prefix that fits. Once
     * endPos passes the end and the rest fits, endReached stops both loops. Empty text yields one
     * empty line.
     */
    public static Vector wrapChinese(String text, int maxWidth, int firstLineLess, int lastLineLess) {
        Vector v = new Vector();
        boolean endReached = false;
        int pos = 0;
        int endPos = 0;
        int lastChar = 0;
        while(!endReached){
            while((MessageBox.font.substringWidth(text, pos, endPos-pos) <= maxWidth - firstLineLess - lastLineLess) && !endReached){
                lastChar = endPos;
                endPos++;
                if(endPos > text.length()){
                    endPos = text.length();
                    if((MessageBox.font.substringWidth(text, pos, endPos-pos) <= maxWidth - firstLineLess - lastLineLess)){
                        endReached = true;
                        lastChar = endPos;
                    }
                }
            }
            // If the next line would begin with a period, the break moves back one character, so
            // the period starts the next line together with the character before it.
            if(lastChar < text.length()){
                String nextChar = text.substring(lastChar, lastChar+1);
                if(nextChar.equals(".")){
                    lastChar--;
                }
            }
            v.addElement(text.substring(pos, lastChar));
            pos = lastChar;
            endPos = pos;
        }

        return v;
    }

}
