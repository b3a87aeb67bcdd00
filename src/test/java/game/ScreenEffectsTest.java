/*
 * Drives the static effect slots and window rows of ScreenEffects frame by frame on a grey image,
 * then reads pixels to check snow, rain, fades, curtains, stripes, windows and the progress bar.
 * Since all that state is static, each test first clears the slots and windows and points
 * GameEngine.screen at this test's Graphics. Each call to drawEffects, drawWindows or
 * GameEngine.paint counts as one frame.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a.a.effects.ScreenEffects;

import org.junit.Before;
import org.junit.Test;

public class ScreenEffectsTest extends OnGreyImage {

	@Before
	public void noEffects() {
		ScreenEffects.clearSlots();
		ScreenEffects.clearWindows();
		GameEngine.screen = g;
	}

	/**
	 * The clip is reset first so the fill covers all 240 by 320 pixels, whatever clip an earlier
	 * draw set.
	 */
	private void grey() {
		g.setClip(0, 0, 240, 320);
		g.setColor(Host.GREY);
		g.fillRect(0, 0, 240, 320);
	}

	/**
	 * Each frame is repainted grey first, so the image shows only the window's size in that frame.
	 */
	private void drawWindows(int frames) {
		for (int frame = 0; frame < frames; frame++) {
			grey();
			ScreenEffects.drawWindows(g);
		}
	}

	/**
	 * Samples every second pixel both ways, a quarter of the screen, which is enough to find
	 * scattered snow or rain.
	 */
	private int count(int colour) {
		int n = 0;
		for (int x = 0; x < 240; x += 2) {
			for (int y = 0; y < 320; y += 2) {
				n += at(x, y) == colour ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void engineDrawsEffectsAndWindowsEveryFrame() {
		GameEngine engine = new GameEngine();
		// Slot 1 set to 5 gives snow, and later to 6 gives rain. The window opens in the slide
		// state in opaque green.
		ScreenEffects.setSlot(1, 5);
		int window = ScreenEffects.allocWindow(60, 100, 120, 60, ScreenEffects.stateSlide, 0xFF00FF00, 0);
		for (int frame = 0; frame < 12; frame++) {
			engine.paint(g);
		}
		assertTrue("snow", count(0xFFFFFF) > 0);
		assertEquals("window open", 0x00FF00, at(62, 102));

		ScreenEffects.closeWindow(window);
		ScreenEffects.setSlot(0, 5);
		ScreenEffects.setSlot(1, 6);
		engine.paint(g);
		engine.paint(g);
		assertTrue("rain", count(0xA7A7A7) > 0);
		// At 700 this fade is finished within 11 frames, while one at 1400 below is still partial
		// after 10.
		ScreenEffects.startFade(ScreenEffects.dirVertical, 0xFFFF00, 700);
		for (int frame = 0; frame < 11; frame++) {
			engine.paint(g);
		}
		assertTrue(ScreenEffects.isFadeInDone());
		assertEquals("faded to the asked colour", 0xFFFF00, at(62, 102));
	}

	@Test
	public void fadeBlendsUpTo255AndDownTo0() {
		ScreenEffects.startFade(ScreenEffects.dirVertical, 0xFF0000, 1400);
		assertFalse(ScreenEffects.isFadeInDone());
		for (int frame = 0; frame < 10; frame++) {
			ScreenEffects.drawEffects(g);
		}
		// After 10 frames the red channel lies strictly between grey's 0x77 and 0xFF, so the fade
		// blends in steps rather than jumping.
		int part = at(10, 10) >> 16;
		assertTrue("partly red: " + part, part > 0x77 && part < 0xFF);
		for (int frame = 0; frame < 12; frame++) {
			ScreenEffects.drawEffects(g);
		}
		assertTrue(ScreenEffects.isFadeInDone());
		assertEquals(0xFF0000, at(10, 10));

		// Started again once full, the fade runs back down: it reaches done, clears slot 10 and
		// leaves the grey image showing.
		ScreenEffects.startFade(ScreenEffects.dirHorizontal, 0xFF0000, 700);
		grey();
		ScreenEffects.drawEffects(g);
		assertFalse(ScreenEffects.isFadeOutDone());
		for (int frame = 0; frame < 10; frame++) {
			grey();
			ScreenEffects.drawEffects(g);
		}
		assertTrue(ScreenEffects.isFadeOutDone());
		assertEquals("slot 10 cleared at 0", 0, ScreenEffects.getSlots()[10]);
		assertEquals(Host.GREY, at(10, 10));
	}

	@Test
	public void windowOpensToFullSizeThenCloses() {
		// A slide window grows from its centre. After one frame x 120 is blue while x 62, near the
		// left edge, turns blue only after ten frames.
		int window = ScreenEffects.allocWindow(60, 100, 120, 60, ScreenEffects.stateSlide, 0xFF0000FF, 0);
		ScreenEffects.drawWindows(g);
		assertEquals("still narrow", Host.GREY, at(62, 130));
		assertEquals(0x0000FF, at(120, 130));
		drawWindows(9);
		assertEquals("full size", 0x0000FF, at(62, 130));

		// restoreWindow closes the window over the next frames and frees its row, so the next
		// allocWindow gets the same index.
		ScreenEffects.restoreWindow(window);
		drawWindows(11);
		assertEquals("closed", Host.GREY, at(120, 130));
		assertEquals("the row is free again", window, ScreenEffects.allocWindow(60, 100, 120, 60, ScreenEffects.stateFade, 0xFF0000FF, 0));
		drawWindows(4);
		assertEquals("a fade window after a slide one opens to full width", 0x0000FF, at(62, 130));
		ScreenEffects.restoreWindow(window);
		drawWindows(5);
		assertEquals("and closes", Host.GREY, at(120, 130));
	}

	@Test
	public void windowOpenedFromTheCentreCloses() {
		// A window started in stateEnd reaches full size within 10 frames and closes in 10 more.
		int window = ScreenEffects.allocWindow(60, 100, 120, 60, ScreenEffects.stateEnd, 0xFF0000FF, 0);
		drawWindows(10);
		assertEquals("full size", 0x0000FF, at(62, 102));
		ScreenEffects.restoreWindow(window);
		drawWindows(10);
		assertEquals("closed", Host.GREY, at(120, 130));

		ScreenEffects.allocWindow(60, 100, 120, 60, ScreenEffects.stateEnd, 0xFF0000FF, 0);
		drawWindows(9);
		// restoreWindows closes every open window at once, with no index needed.
		ScreenEffects.restoreWindows();
		drawWindows(10);
		assertEquals("closed by restoreWindows", Host.GREY, at(120, 130));
	}

	@Test
	public void curtainClosesThenFillsAndOpensThenStops() {
		// setMode(stateEnd) starts a curtain. After one frame only a black top bar shows, and
		// after 16 frames the middle is black and the phase has moved to stateFade.
		ScreenEffects.setMode(ScreenEffects.stateEnd);
		ScreenEffects.drawEffects(g);
		assertEquals("top bar", 0, at(10, 10));
		assertEquals(Host.GREY, at(10, 100));
		for (int frame = 0; frame < 15; frame++) {
			ScreenEffects.drawEffects(g);
		}
		assertEquals(ScreenEffects.stateFade, ScreenEffects.phase);
		assertEquals(0, at(10, 100));

		// stateStart opens the curtain again. After 16 frames the phase is stateWait and slot 8 is
		// back to 0.
		ScreenEffects.setMode(ScreenEffects.stateStart);
		for (int frame = 0; frame < 16; frame++) {
			grey();
			ScreenEffects.drawEffects(g);
		}
		assertEquals(ScreenEffects.stateWait, ScreenEffects.phase);
		assertEquals(0, ScreenEffects.getSlots()[8]);
		assertEquals("open", Host.GREY, at(10, 10));
	}

	@Test
	public void stripesGrowForElevenFramesThenStop() {
		// After two frames the stripe covers x 21 but not x 22. After 12 frames slot 2 is 0 again,
		// which ends the effect.
		ScreenEffects.startStripes((byte) 1);
		ScreenEffects.drawEffects(g);
		ScreenEffects.drawEffects(g);
		assertEquals(0, at(21, 50));
		assertEquals(Host.GREY, at(22, 50));
		for (int frame = 0; frame < 10; frame++) {
			ScreenEffects.drawEffects(g);
		}
		assertEquals(0, ScreenEffects.getSlots()[2]);
	}

	@Test
	public void progressBarScalesPast1085AndDelaysCountDown() {
		// At length 1086 the scale steps to 7. A value of 700 then fills 700 / 7 = 100 pixels, the
		// last at x 130.
		ScreenEffects.setBarLength(1085);
		assertEquals(180, ScreenEffects.barTotal);
		ScreenEffects.setBarLength(1086);
		assertEquals(7, ScreenEffects.barScale);
		ScreenEffects.setBarValue(700);
		ScreenEffects.drawProgress(g);
		assertEquals(0xFF0000, at(130, 278));
		assertEquals(Host.GREY, at(131, 278));
		// A negative value clamps the filled length to 0.
		ScreenEffects.setBarValue(-5);
		assertEquals(0, ScreenEffects.barFilled);

		// Delays of 5 and 140 make isDelayed true. Zeroing them and ticking once clears it.
		ScreenEffects.setDelays(5, 140);
		assertTrue(ScreenEffects.isDelayed());
		ScreenEffects.tickDelay();
		ScreenEffects.setDelays(0, 0);
		ScreenEffects.tickDelay();
		assertFalse(ScreenEffects.isDelayed());
	}
}
