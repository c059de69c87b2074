import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job 12: the form's ringtone chooser lists the phone's ringtones, in the Edit form and then in the
 * New form of the same run; None is stored as 255.
 */
public class RingtoneChooserTest extends UserSteps {
    /** Opens the shown form's ringtone chooser and checks that it lists None and the ringtone. */
    private static RingtoneListScreen openChooser() {
        choose(Localization.ringIdLabel);
        RingtoneListScreen tones = (RingtoneListScreen) current();
        RingtoneListScreen.joinLoader(); // the list is read on a worker thread
        assertEquals(2, tones.menu.getItemCount());
        assertEquals("chime", ((MenuItem) tones.menu.items.elementAt(1)).text);
        return tones;
    }

    @Test
    public void listsThePhonesRingtonesInEveryFormAndStoresNoneAs255() throws Exception {
        MessageBox.timeout = 300;
        assign(1); // John Smith, ringtone 0 (chime.mid)
        openMenu();
        choose(Localization.editLabel);
        openChooser();
        choose(Localization.noneLabel);
        key(LEFT_SOFT); // DONE
        assertEquals("1\t3\t255\tJohn Smith\t+447700900456\t/a/mobile/picture/john.jpg", line(1));

        waitForScreen(MainCanvas.mainMenu);
        key(LEFT_SOFT); // back to the grid
        key(RIGHT); // an empty cube
        openMenu();
        choose(Localization.newLabel);
        openChooser();
    }
}
