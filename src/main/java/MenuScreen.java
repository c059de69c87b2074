/**
 * A menu screen that, on buildItems, creates a 176 by 184 list of three entries, each paired with
 * a newly built screen; performing it as an Action shows itself.
 */
public class MenuScreen extends ItemListScreen implements Action
{

    public MenuScreen()
    {
        super(Localization.menuTitle);
    }

    public void buildItems()
    {        
        ActionItem items[] = new ActionItem[]
        {
            new ActionItem(Localization.assignByName, new LetterListScreen()),            
            new ActionItem(Localization.assignByNumber, new ContactSearchScreen()),
            new ActionItem(Localization.assignByEmail, new NameListScreen()),
        };

        menu = new ItemList(items,  176, 184);
    }

    public void perform()
    {
	PhoneBook3D.show(this);
    }

}
