import javax.microedition.lcdui.Graphics;

public abstract class ItemListScreen extends SoftKeyCanvas {

    public ItemList menu;
    private boolean active = true;

    /**
     * buildItems runs inside this constructor, before subclass field initializers. It must set
     * menu without relying on them, since the next lines use menu.
     */
    public ItemListScreen(String title) {
        // Add title
        this.setTitle(title);
        // Text hint is not supported in this screen
        this.hideCenterKey();
        // Call function for filling up menu
        this.buildItems();
        // Disable menu background
        this.menu.clearBackground();
        // Set display margins
        this.menu.leftMargin = 20;
        this.menu.topMargin = 31;
    }

    public void deactivate() {
        this.active = false;
    }

    public void activate() {
        this.active = true;
    }
    
    public abstract void buildItems();
	
    public void paint(Graphics g) {
        super.paint(g);
        // If the menu is active, highlight the selected element
        if(this.active){
            // The bar is drawn on the sixth visible row at most, as the index is capped at 5.
            int y = this.menu.getSelectedVisibleIndex();
            if(y >= 6)
                y = 5;
            if(y >= 0){
                g.setColor(0xa88823);
                // Bar y is topMargin - 2 plus the row pitch, e.g. height 16, spacing 4, row 2
                // gives 29 + 40 = 69. This assumes every row is as tall as the selected one.
                g.fillRect(0, this.menu.topMargin-2+(y*(this.menu.getSelectedItem().getHeight()+this.menu.itemSpacing)), 176, 22);
                g.setColor(0xffffff);
            }
        }
        
    	// The menu is painted after the bar, so its text is drawn on top.
    	this.menu.paint(g);
    }
    
    public void onLeftKey() {
    	PhoneBook3D.goBack();
    }
    
    public void onRightKey() {
    	this.menu.getSelectedItem().perform();
    }
    
    public void onKeyOther(int keyCode) {
        switch (getGameAction(keyCode)) {
            
            case UP:
            	this.menu.selectPrevious();
                break;
                
            case DOWN:
            	this.menu.selectNext();
                break;
                
            case FIRE:
            	// FIRE from key 5 is ignored here. Other fire keys arm the text box and act as the
            	// right soft key.
            	if(keyCode != KEY_NUM5){
                    InputTextBox.armed = true;
                    this.onRightKey();
                }
                break;
                
            default:
                break;
        }
        this.repaint();
    }
    
    /**
     * Held keys only scroll, so holding FIRE never repeats a selection.
     */
    public void keyRepeated(int keyCode) {
        switch (this.getGameAction(keyCode)) {
            
            case UP:
            	this.menu.selectPrevious();
                break;
                
            case DOWN:
            	this.menu.selectNext();
                break;
                
            default:
                break;
        }
        this.repaint();
    }

    public void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        this.repaintSoftKeys();
    }
    
}
