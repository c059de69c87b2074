import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends SoftKeyCanvas
{
    public static MainMenuScreen mainMenu;
    private static ViewItem currentScene;
    private static CubeScene2 gridScene = new CubeScene2();
    private static CubeScene cubeScene = new CubeScene();
    private ScrollingText scrollingTitle;
    private boolean running;
    private Thread loop;
    public boolean loading;
    private static boolean textOverflow;
    public static boolean refreshPending;

    /**
     * Clears the display mode and the cube face, then makes the grid scene current, so the
     * constructor can read its labels.
     */
    public static void showGrid()
    {
        ContactCache.displayMode = 0;
        ViewItem.currentFace = 0;        
        currentScene = gridScene;
    }
 
    public static void showCube()
    {      
        cubeScene.resetMotion();        
        currentScene = cubeScene;
    }

    public MainCanvas()
    {
        System.out.println(" Free memory PhoneBookCanvas1: "+ Runtime.getRuntime().freeMemory());
        showCenterKey();
        showGrid();
        // The scene's labels go on the soft keys, the same mapping syncDisplay keeps.
        rightLabel = currentScene.rightLabel;
        leftLabel = currentScene.leftLabel;
        ContactCache.init();       
        scrollingTitle = new ScrollingText("", 0);
        System.out.println(" Free memory PhoneBookCanvas2: "+ Runtime.getRuntime().freeMemory());
        repaint();
        serviceRepaints();     
    }

    public void paint(Graphics g)
    {
        // Title is recomputed on every repaint, so it tracks the current item.
        String title = ContactCache.displayName(ViewItem.currentCube);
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
        if (ViewItem.errorState == 17)
        {
            leftLabel = Localization.exitLabel;
            rightLabel = Localization.okLabel;
            MessageBox.showError("", Localization.memoryError);            
        }
        else if (ViewItem.errorState == 18)
        {
            leftLabel = Localization.backLabel;
            hideRightKey();
            hideCenterKey();
            MessageBox.showError("", Localization.memoryError);
        }
      
        super.paint(g);
        
        if (textOverflow)
        {
            scrollingTitle.setText(title);
            scrollingTitle.paint(g);
        }

        currentScene.paint(g);

        // The message box buffer is overlaid while loading, picture error or busy is set, or
        // while either error value is active.
        if (loading || ContactCache.pictureErrorShown || PhoneBook3D.busy || ViewItem.errorState == 17 || ViewItem.errorState == 18)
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
        // Ignored while the picture error shows and while the menu is being built. The first press builds
        // MainMenuScreen on a worker thread behind a wait box, and later presses reuse it.
        if (!ContactCache.pictureErrorShown && !loading)
        {
            if (mainMenu == null)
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
                                mainMenu = new MainMenuScreen();
                            }
                            finally
                            {
                                canvas.loading = false;
                            }
                            PhoneBook3D.show(mainMenu);
                        }

                        { 
                            canvas = MainCanvas.this;
                        }

                    }.start();
            }
            else
            {
                PhoneBook3D.show(mainMenu);
            }
	}
        
    }

    public void onLeftKey()
    {
        // 16 hands the key to the scene, 17 exits, and 18 returns to 16 and restores the right and
        // centre keys.
        if (ViewItem.errorState == 16)
        {
            currentScene.onLeftKey();
            syncDisplay();
        }
        else if (ViewItem.errorState == 17)
        {
            PhoneBook3D.exit();
        }
        else if (ViewItem.errorState == 18)
        {
            ViewItem.errorState = 16;
            showRightKey();
            showCenterKey();
            syncDisplay();
            repaint();
            serviceRepaints();
        }
    }

    public void onRightKey()
    {
        if (ViewItem.errorState == 16)
        {
            // The right key is refused while any loading or busy flag is set.
            if (!loading && !ContactCache.pictureErrorShown && !PhoneBook3D.busy)
            {
                currentScene.onRightKey();
                syncDisplay();
            }
        }
        else if (ViewItem.errorState == 17)
        {
            ViewItem.errorState = 16;
            syncDisplay();
            repaint();       
            serviceRepaints();
        }
    }

    public void onKeyOther(int keyCode)
    {
        switch (keyCode)
        {
            // Key code -10 dials the current contact. Every other key goes to the scene along with
            // its game action.
            case -10:
                PhoneBook3D.callNumber(ContactCache.currentTelNo(ViewItem.currentCube));
                break;
            default:
                currentScene.keyPressed(keyCode, getGameAction(keyCode));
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
                        while (canvas.running && canvas.loop == this)
                        {
                            if (canvas.loading)
                                MessageBox.animate();
                            // Updates requested through refreshPending run here on the loop
                            // thread, and the flag is cleared only after the update.
                            if (refreshPending)
                            {

                                currentScene.update();
                                refreshPending = false;       
                            }
                            if (textOverflow)
                                canvas.scrollingTitle.scroll();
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
            currentScene.update();
        }
    }

    public void hideNotify()
    {
         System.out.println(" Free memory PhoneBook Canvas: "+ Runtime.getRuntime().freeMemory());
        running = false;
    }

    private void syncDisplay()
    {
        leftLabel = currentScene.leftLabel;
        rightLabel = currentScene.rightLabel;
    }


    public static ViewItem getCurrentScene()
    {
        return currentScene;
    }

    public static boolean isTitleScrolling()
    {
        return textOverflow;
    }
}
