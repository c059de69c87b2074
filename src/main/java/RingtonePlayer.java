/*
 * Plays the current contact's ringtone through one shared MMAPI Player and reports its end and its
 * errors to the main menu. initRingtone looks up the file, reads it fully into memory and creates
 * the player. startPlayback starts it and schedules a timer that polls until the player falls back
 * to PREFETCHED, then resets the menu label and rewinds. stopPlayback deallocates the player but
 * keeps it, while closePlayer cancels the poll and discards the player.
 */
import com.motorola.phonebook.PhoneBookException;
import com.motorola.phonebook.PhoneBookRecord;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class RingtonePlayer {
	public static Player player;
	private static Timer timer;
	public static TimerTask ringtoneTask;

	/**
	 * Returns whether a player exists afterwards. This can be one left from an earlier call when
	 * the path is empty or the lookup throws.
	 */
	public static boolean initRingtone(int index) {
		try {
			String fileName = PhoneBookRecord.getRingToneFilePath(index);
			if (fileName != null && fileName.length() > 0)
				loadAndCreatePlayer(fileName);

		} catch (PhoneBookException ex) {
			System.out.println("Cannot init ringtone " + ex.getMessage());
		}
		return player != null;
	}

	private static void loadAndCreatePlayer(String fileName) {
		// Any previous player is closed before loading, so only one player is held at a time.
		if (player != null)
			closePlayer();
		FileHandler file = new FileHandler(fileName);
		if (file.canRead()) {
			int fileSize = (int) file.getFileSize();
			// The file is read only if it takes under half of free memory. For example, 300000
			// bytes free allows at most 149999.
			if (fileSize < (Runtime.getRuntime().freeMemory() >> 1)) {
				byte[] bytes = file.readData(fileSize);
				InputStream stream;
				String mimeType;
				if (bytes.length > 0) {
					try {
						stream = new ByteArrayInputStream(bytes);
						// getMimeType gives null for any other extension, and that null is passed
						// on to createPlayer.
						mimeType = getMimeType(fileName);
						player = Manager.createPlayer(stream, mimeType);
					} catch (OutOfMemoryError ex) {
						System.out.println("Cannot init ringtone: " + ex.getMessage());
					} catch (Exception ex) {
						System.out.println("Cannot init ringtone: " + ex.getMessage());
					}
				}
			}

		}

	}

	public static void startPlayback() {
		try {
			if (player != null) {
				player.realize();
				player.prefetch();
				player.start();
			}
			// Only one poll runs at a time; a start while a poll exists reuses it.
			if (timer == null) {
				timer = new Timer();
				RingtonePlayer.ringtoneTask = new TimerTask() {
					public void run() {
						// playback has finished once the player falls back to the prefetched state
						if (RingtonePlayer.player.getState() == Player.PREFETCHED) {
							MainCanvas.mainMenu.ringtoneItem.text = Localization.playRingtone;

							try {
								RingtonePlayer.player.setMediaTime(0);
							} catch (MediaException ex) {
								System.out.println("Cannot setMediaType " + ex.getMessage());
							}
							MainCanvas.mainMenu.repaint();
							// Cancelling ends the poll and its thread; clearing the reference lets
							// the next start schedule a fresh poll.
							RingtonePlayer.timer.cancel();
							timer = null;
							ringtoneTask = null;
						}
					}
				};
				// The first check comes after 500 ms, then one every 50 ms.
				timer.schedule(ringtoneTask, 500, 50);
			}
		} catch (Throwable ex) {
			// Any failure shows the error box on the main menu, hides its center and right keys
			// and sets the left key to back. MainMenuScreen.onLeftKey clears the error.
			System.out.println("Cannot play ringtone: " + ex.getMessage());
			MessageBox.showError("", Localization.errorTitle);
			MainCanvas.mainMenu.errorShown = true;
			MainCanvas.mainMenu.ringtoneItem.text = Localization.playRingtone;
			stopPlayback();
			MainCanvas.mainMenu.hideRightKey();
			MainCanvas.mainMenu.hideCenterKey();
			MainCanvas.mainMenu.leftLabel = Localization.backLabel;
			MainCanvas.mainMenu.repaint();
		}
	}

	/**
	 * Releases the player's resources with deallocate but keeps the object, so the next
	 * startPlayback realizes it again.
	 */
	public static void stopPlayback() {
		try {
			if (player != null) {
				player.deallocate();
			}
		} catch (Throwable ex) {
			System.out.println("Error stoping ringtone: " + ex.getMessage());
		}
	}

	public static void closePlayer() {
		try {
			// The end poll has no player left to watch.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (player != null) {
				player.close();
				player = null;
			}
		} catch (Throwable ex) {
			System.out.println("Error closing ringtone: " + ex.getMessage());
		}
	}

	/**
	 * Chooses the content type from the file extension; the match is case-sensitive.
	 */
	public static String getMimeType(String fileName) {
		if (fileName.endsWith(".mp3"))
			return "audio/x-mp3";
		else if (fileName.endsWith(".mid"))
			return "audio/midi";
		else if (fileName.endsWith(".wav"))
			return "audio/x-wav";
		else if (fileName.endsWith(".imy"))
			return "audio/x-imy";
		else
			return null;
	}
}
