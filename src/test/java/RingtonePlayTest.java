import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 16: the menu's ringtone entry plays the contact's ringtone and toggles to stop. */
public class RingtonePlayTest extends UserSteps {
    @Test
    public void playStartsTheRingtoneAndTheEntryTogglesToStop() {
        assign(1); // John Smith, ringtone chime.mid
        MainMenuScreen menu = openMenu();
        choose(Localization.playRingtone);
        assertEquals(Localization.stopRingtone, menu.ringtoneItem.text);
        assertEquals(Player.STARTED, RingtonePlayer.player.getState());
        key(RIGHT_SOFT);
        assertEquals(Localization.playRingtone, menu.ringtoneItem.text);
        assertEquals(Player.REALIZED, RingtonePlayer.player.getState());
    }
}
