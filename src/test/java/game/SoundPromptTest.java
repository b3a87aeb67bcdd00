/*
 * Checks that key code -6 answers yes on the splash's sound prompt, enabling music in both
 * SoundPlayer and SplashScreen. Once the engine becomes the current screen, its music player is
 * created and started.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvotia.sound.SoundPlayer;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;

public class SoundPromptTest {

	@Test
	public void leftSoftKeyAnswersYesAndTheMusicStartsWithTheEngine() throws Exception {
		MIDletAccess host = Host.startGame();
		Display display = Display.getDisplay(CMIDlet.midlet);
		// No player exists before the answer, so the one awaited below comes from the yes.
		assertNull(SoundPlayer.musicPlayer);

		host.getDisplayAccess().keyPressed(-6);
		Host.await("the answer", () -> !SplashScreen.soundOn);
		assertTrue(SoundPlayer.musicEnabled);
		assertTrue("splash tune allowed", SplashScreen.musicEnabled);

		Host.await("the engine", () -> display.getCurrent() == CMIDlet.engine);
		Host.await("the music", () -> SoundPlayer.musicPlayer != null);
		assertEquals(Player.STARTED, SoundPlayer.musicPlayer.getState());
	}
}
