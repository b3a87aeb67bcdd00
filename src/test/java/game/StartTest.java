/*
 * Follows a start from splash to engine. While data loads, the splash paints the logo, a star
 * rating and the sound prompt. Answering with key -7 hands over to the engine, which reports
 * loading at 100 and paints a red progress bar and a white press-continue line.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletAccess;

public class StartTest {

	@Test
	public void splashRunsWhileDataLoadsThenEngineShowsProgressAndPrompt() throws Exception {
		MIDletAccess host = Host.startGame();
		Display display = Display.getDisplay(CMIDlet.midlet);
		SplashScreen splash = (SplashScreen) display.getCurrent();
		// The engine is already the splash's listener while the splash is showing.
		assertSame(CMIDlet.engine, splash.listener);

		Image intro = Image.createImage(240, 320);
		splash.paint(intro.getGraphics());
		assertEquals("game logo", 0xE07020, Host.rgb(intro, 70, 55));
		// The two star pixels differ in colour, one lit and one unlit, so the rating shown is
		// three.
		assertEquals("star 3 of 3 lit", 0xFFD700, Host.rgb(intro, 142, 176));
		assertEquals("star 4 unlit", 0x505050, Host.rgb(intro, 156, 176));
		assertEquals("sound prompt's yes", 0x20A020, Host.rgb(intro, 3, 290));

		// The time is taken before the key press, so the elapsed time below covers the whole logo
		// animation.
		long answered = System.currentTimeMillis();
		host.getDisplayAccess().keyPressed(-7);
		Host.await("the engine", () -> display.getCurrent() == CMIDlet.engine);
		// the 34 logo frames take at least 500 + 32 * 40 + 1000 ms
		assertTrue(System.currentTimeMillis() - answered >= 2780);
		// By the time the engine is current, loading has reached 100.
		assertEquals(100, GameEngine.loadProgress());

		Image screen = Image.createImage(240, 320);
		CMIDlet.engine.paint(screen.getGraphics());
		assertEquals("progress bar", 0xFF0000, Host.rgb(screen, 100, 278));
		boolean textDrawn = false;
		// Any white pixel in row 256 counts as the press-continue text.
		for (int x = 0; x < 240; x++) {
			textDrawn |= Host.rgb(screen, x, 256) == 0xFFFFFF;
		}
		assertTrue("press-continue line", textDrawn);
	}
}
