import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends SoftKeyCanvas
{
    public static MainMenuScreen gameData;
    private static ViewItem currentState;
    private static CubeScene2 gameState = new CubeScene2();
    private static CubeScene menuState = new CubeScene();
    private ScrollingText popup;
    private boolean running;
    private Thread loop;
    public boolean loading;
    private static boolean textOverflow;
    public static boolean refreshPending;

    /**
     * Clears the display mode and view kind, then makes the game scene current, so the constructor
     * can read its labels.
     */
    public static void resetState()
    {
        ContactCache.displayMode = 0;
        ViewItem.kind = 0;        
        currentState = gameState;
    }
 
    public static void switchToMenu()
    {      
        menuState.reset2();        
        currentState = menuState;
    }

    public MainCanvas()
    {
        System.out.println(" Free memory PhoneBookCanvas1: "+ Runtime.getRuntime().freeMemory());
        showCenterKey();
        resetState();
        // Title goes on the right key and hint on the left, the same mapping syncDisplay keeps.
        rightLabel = currentState.title;
        leftLabel = currentState.hint;
        ContactCache.init();       
        popup = new ScrollingText("", 0);
        System.out.println(" Free memory PhoneBookCanvas2: "+ Runtime.getRuntime().freeMemory());
        repaint();
        serviceRepaints();     
    }

    public void paint(Graphics g)
    {
        // Title is recomputed on every repaint, so it tracks the current item.
        String title = ContactCache.displayName((int)ViewItem.itemPadding);
        // Titles wider than the screen are drawn as scrolling text instead
        if (isTextTooWide(title))
        {
            setTitle(null);
            textOverflow = true;
        }
        else
        {
            textOverflow = false;
            setTitle(title);
        }
        // Values 17 and 18 both raise the memory error box and differ only in which soft keys stay
        // visible.
        if (ViewItem.itemHeight == 17)
        {
            leftLabel = Localization.exitLabel;
            rightLabel = Localization.okLabel;
            MessageBox.showError("", Localization.memoryError);            
        }
        else if (ViewItem.itemHeight == 18)
        {
            leftLabel = Localization.backLabel;
            hideRightKey();
            hideCenterKey();
            MessageBox.showError("", Localization.memoryError);
        }
      
        super.paint(g);
        
        if (textOverflow)
        {
            popup.setText(title);
            popup.paint(g);
        }

        currentState.paint(g);

        // The message box buffer is overlaid while loading, texture reload or busy is set, or
        // while either error value is active.
        if (loading || ContactCache.textureReloading || PhoneBook3D.busy || ViewItem.itemHeight == 17 || ViewItem.itemHeight == 18)
        {
            g.drawImage(MessageBox.buffer, 2, MessageBox.margin, Graphics.TOP|Graphics.LEFT);
        }
        // Resets the clip to the full 176 by 204 area so clips set during painting don't restrict
        // later drawing.
        g.setClip(0, 0 , 176, 204);
       
    }

    private boolean isTextTooWide(String text)
    {
        // Null text counts as fitting, so the title is then set to null without scrolling.
        if (text != null && Font.getDefaultFont().stringWidth(text) > 176)
        {
            return true;
        }
        return false;
    }


    public void onCenterKey()
    {
        // Ignored during texture reload and while the menu is being built. The first press builds
        // MainMenuScreen on a worker thread behind a wait box, and later presses reuse it.
        if (!ContactCache.textureReloading && !loading)
        {
            if (gameData == null)
            {
                MessageBox.showWait("",  Localization.pleaseWait);
                loading = true;
                repaint();

                new Thread() 
                    {
                        private final MainCanvas canvas;
                        public void run()
                        {
                            // Clearing loading after construction, even a failed one, stops the
                            // wait box animation in the loop thread.
                            try
                            {
                                gameData = new MainMenuScreen();
                            }
                            finally
                            {
                                canvas.loading = false;
                            }
                            PhoneBook3D.show(gameData);
                        }

                        { 
                            canvas = MainCanvas.this;
                        }

                    }.start();
            }
            else
            {
                PhoneBook3D.show(gameData);
            }
	}
        
    }

    public void onLeftKey()
    {
        // 16 selects, 17 exits, and 18 returns to 16 and restores the right and centre keys.
        if (ViewItem.itemHeight == 16)
        {
            currentState.select();
            syncDisplay();
        }
        else if (ViewItem.itemHeight == 17)
        {
            PhoneBook3D.exit();
        }
        else if (ViewItem.itemHeight == 18)
        {
            ViewItem.itemHeight = 16;
            showRightKey();
            showCenterKey();
            syncDisplay();
            repaint();
            serviceRepaints();
        }
    }

    public void onRightKey()
    {
        if (ViewItem.itemHeight == 16)
        {
            // Reset is refused while any loading or busy flag is set.
            if (!loading && !ContactCache.textureReloading && !PhoneBook3D.busy)
            {
                currentState.reset();
                syncDisplay();
            }
        }
        else if (ViewItem.itemHeight == 17)
        {
            ViewItem.itemHeight = 16;
            syncDisplay();
            repaint();       
            serviceRepaints();
        }
    }

    public void onKeyOther(int keyCode)
    {
        switch (keyCode)
        {
            // Key code -10 dials the current contact. Every other key goes to resize along with
            // its game action.
            case -10:
                PhoneBook3D.callNumber(ContactCache.currentTelNo(ViewItem.itemPadding));
                break;
            default:
                currentState.resize(keyCode, getGameAction(keyCode));
                break;
        }
        syncDisplay();
    }

    public void showNotify() 
    {    
        System.out.println(" Free memory PhoneBook Canvas: "+ Runtime.getRuntime().freeMemory());
        // The running flag limits this to one loop per showing. hideNotify clears it, so the loop
        // ends and the next showing starts a fresh one; a loop that is no longer the newest ends
        // too.
        if (!running)
        {
            // Set before the loop starts, or the loop may see it still false and end at once.
            running = true;
            // Animation and repaint loop, runs until the canvas is hidden
            (loop = new Thread() 
                {
                    private final MainCanvas canvas;
                    public void run()
                    {      
                        while (isRunning(canvas) && canvas.loop == this)
                        {
                            if (canvas.loading)
                                MessageBox.animate();
                            // Updates requested through refreshPending run here on the loop
                            // thread, and the flag is cleared only after the update.
                            if (refreshPending)
                            {

                                getCurrentState().update();
                                refreshPending = false;       
                            }
                            if (isPopupShowing())
                                getPopup(canvas).scroll();
                            canvas.repaint();
                            canvas.serviceRepaints();
                            try
                            {
                                // A 100 ms sleep gives at most ten frames per second.
                                Thread.sleep(100);    
                            }
                            catch(InterruptedException e)
                            {                  
                            }
                        }
                    }

                    {
                        canvas = MainCanvas.this;
                    }

                }).start();
        }
        syncDisplay();
        if (!PhoneBook3D.skipRefresh) {
            currentState.update();
        }
    }

    public void hideNotify()
    {
         System.out.println(" Free memory PhoneBook Canvas: "+ Runtime.getRuntime().freeMemory());
        running = false;
    }

    private void syncDisplay()
    {
        leftLabel = currentState.hint;
        rightLabel = currentState.title;
    }


    public static boolean isRunning(MainCanvas cv)
    {
        return cv.running;
    }

    public static ViewItem getCurrentState()
    {
        return currentState;
    }

    public static boolean isPopupShowing()
    {
        return textOverflow;
    }

    public static ScrollingText getPopup(MainCanvas cv)
    {
        return cv.popup;
    }
}
