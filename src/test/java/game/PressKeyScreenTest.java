/*
 * Checks that a splash paused and resumed while showing becomes a press-key screen. That screen
 * ignores a soft key and goes back to the intro only on key code 53.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletAccess;

public class PressKeyScreenTest {

	@Test
	public void hiddenSplashShowsPressKeyScreenUntilKey5() throws Exception {
		MIDletAccess host = Host.startGame();
		Display display = Display.getDisplay(CMIDlet.midlet);
		SplashScreen splash = (SplashScreen) display.getCurrent();

		host.pauseApp();
		host.startApp();
		Host.await("the splash again, paused", () -> SplashScreen.paused && display.getCurrent() == splash);
		Image screen = Image.createImage(240, 320);
		splash.paint(screen.getGraphics());
		// Pixel (70, 55) is black on the press-key screen but the logo colour 0xE07020 on the
		// intro, so it tells which screen painted.
		assertEquals("no logo behind the press-key line", 0, Host.rgb(screen, 70, 55));

		// Key -6 answers the sound prompt in SoundPromptTest, yet here soundOn must stay true, so
		// the prompt has not been answered.
		host.getDisplayAccess().keyPressed(-6);
		assertTrue("a soft key does not answer while paused", SplashScreen.soundOn);
		// 53 is the character code of the 5 key.
		host.getDisplayAccess().keyPressed(53);
		Host.await("the intro again", () -> !SplashScreen.paused);
		splash.paint(screen.getGraphics());
		assertEquals(0xE07020, Host.rgb(screen, 70, 55));
	}
}
