import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 16: the menu's ringtone entry plays the contact's ringtone and toggles to stop. */
public class RingtonePlayTest extends UserSteps {
    @Test
    public void playStartsTheRingtoneAndTheEntryTogglesToStop() throws Exception {
        assign(1); // John Smith, ringtone chime.mid
        MainMenuScreen menu = openMenu();
        choose(Localization.playRingtone);
        assertEquals(Localization.stopRingtone, menu.ringtoneItem.text);
        assertEquals(Player.STARTED, RingtonePlayer.player.getState());
        int timers = timerThreads(); // with the one polling for the end of the tune
        key(RIGHT_SOFT);
        assertEquals(Localization.playRingtone, menu.ringtoneItem.text);
        assertEquals(Player.REALIZED, RingtonePlayer.player.getState());

        // back in the menu, a handset's player goes back to PREFETCHED at the end of the tune: the
        // entry says play again and the poll's timer thread ends
        key(LEFT_SOFT);
        menu = openMenu();
        choose(Localization.playRingtone);
        assertEquals(Localization.stopRingtone, menu.ringtoneItem.text);
        RingtonePlayer.player.stop();
        pause(700);
        assertEquals(Localization.playRingtone, menu.ringtoneItem.text);
        assertEquals(timers - 1, timerThreads());
    }

    private static int timerThreads() {
        int count = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t.getName().startsWith("Timer-")) {
                count++;
            }
        }
        return count;
    }
}
