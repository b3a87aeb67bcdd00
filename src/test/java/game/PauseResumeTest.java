/*
 * Drives the MIDlet lifecycle through MicroEmulator's host handle. It checks that the music player
 * and the static MIDlet and engine references follow pause, resume and destroy.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.valvotia.sound.SoundPlayer;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;

public class PauseResumeTest {

	@Test
	public void pauseStopsTheMusicResumeRestartsItDestroyClearsStatics() throws Exception {
		MIDletAccess host = Host.startGame();
		Display display = Display.getDisplay(CMIDlet.midlet);
		// After the key with code -21 is pressed, the test waits until SoundPlayer has created a
		// music player.
		host.getDisplayAccess().keyPressed(-21);
		Host.await("the music", () -> SoundPlayer.musicPlayer != null);
		GameEngine engine = CMIDlet.engine;
		Player music = SoundPlayer.musicPlayer;

		// Pausing must close the player and clear the static field, not merely stop it.
		host.pauseApp();
		assertNull(SoundPlayer.musicPlayer);
		assertEquals(Player.CLOSED, music.getState());

		// Resuming starts the music again with a new player, while keeping the same engine object
		// as the current screen.
		host.startApp();
		Host.await("the music again", () -> SoundPlayer.musicPlayer != null);
		assertSame(engine, CMIDlet.engine);
		assertSame(engine, display.getCurrent());
		assertEquals(Player.STARTED, SoundPlayer.musicPlayer.getState());

		// destroyApp clears both statics, so a later start builds a fresh MIDlet and engine.
		host.destroyApp(true);
		assertNull(CMIDlet.midlet);
		assertNull(CMIDlet.engine);
	}
}
