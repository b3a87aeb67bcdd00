/*
 * Checks that the sound prompt answers touch. A tap at the bottom middle, then one in the
 * bottom-right corner, turn sound and music off, and the engine then starts without a music
 * player.
 */
package game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.valvotia.sound.SoundPlayer;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletAccess;

public class SoundPromptTapTest {

	@Test
	public void tapInBottomRightCornerAnswersNoAndNoMusicPlays() throws Exception {
		MIDletAccess host = Host.startGame();
		Display display = Display.getDisplay(CMIDlet.midlet);

		// The first tap comes at (100, 310), and the 100 ms sleep keeps it apart from the corner
		// tap.
		host.getDisplayAccess().pointerPressed(100, 310);
		Thread.sleep(100);
		host.getDisplayAccess().pointerPressed(230, 300);
		Host.await("the answer", () -> !SplashScreen.soundOn);
		assertFalse(SoundPlayer.musicEnabled);
		assertFalse(SplashScreen.musicEnabled);

		Host.await("the engine", () -> display.getCurrent() == CMIDlet.engine);
		// The 200 ms wait after the engine appears gives a late music player time to show up
		// before checking there is none.
		Thread.sleep(200);
		assertNull(SoundPlayer.musicPlayer);
	}
}
