/*
 * Checks UIdata's form drawing against pixels of the inherited grey image. The forms and string
 * table load again before each test. The tests cover the message box, the text modes, outlined
 * text, bordered rects, deleted entries and the wait-then-scroll timing of wrapped text. Expected
 * colours such as 0x203060, 0xFFFF00 and 0x000000 are entries of ColorTable.colors, which the
 * forms' colour slots index.
 */
package com.valvotia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.Host;
import game.OnGreyImage;
import game.Utils;

import org.junit.Before;
import org.junit.Test;

public class UIdataTest extends OnGreyImage {

	/**
	 * Thirty wide characters, enough to need wrapping and scrolling in a 240-pixel form.
	 */
	private static final String LONG_TEXT = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";

	@Before
	public void loadForms() {
		new UIdata();
	}

	@Test
	public void messageBoxDrawsItsFormCells() {
		assertEquals("确定", UIdata.stringTable[0]);
		// Only the yes label is given, so the box must draw the yes mark and leave the no mark's
		// spot showing the fill.
		Utils.drawMessageBox(g, "是否退出游戏?", "yes", null, 0xFFFFFF, 0);
		assertEquals("box border, right of the fill", 0xFFFFFF, Host.rgb(image, 220, 150));
		assertEquals("box fill", 0x203060, Host.rgb(image, 22, 104));
		assertEquals("yes mark", 0x00FF00, Host.rgb(image, 30, 195));
		assertEquals("no mark left out", 0x203060, Host.rgb(image, 190, 195));
		assertTrue("header text", Host.drawn(image, 0xFFFFFF, 30, 110, 180, 70));
	}

	@Test
	public void textModesAndBorderedRect() {
		UIdata.drawScrollableText(g, "Hello", 0, 0, 20, 0xFF0000, -1, 0);
		assertTrue("mode 0 line", Host.drawn(image, 0xFF0000, 10, 10, 100, 20));
		UIdata.drawScrollableText(g, LONG_TEXT, 0, 1, 20, 0x00FF00, -1, 2);
		assertTrue("mode 1 wrapped", Host.drawn(image, 0x00FF00, 10, 40, 100, 40));
		// Any mode above 1 draws the text with an outline, so both the text colour and the outline
		// colour appear.
		UIdata.drawScrollableText(g, "Hi", 0, 2, 20, 0x0000FF, 0xFFFF00, 3);
		assertTrue("other modes outlined", Host.drawn(image, 0x0000FF, 10, 90, 100, 20) && Host.drawn(image, 0xFFFF00, 10, 90, 100, 20));

		UIdata.drawOutlinedText(g, "Hi", new Rect(150, 200, 60, 30), 0xFF00FF, 0x00FFFF, 9);
		int textHeight = g.getFont().getHeight();
		assertTrue(Host.drawn(image, 0xFF00FF, 150, 200, 60, textHeight));
		assertTrue("outline around the text", Host.drawn(image, 0x00FFFF, 150, 200, 60, textHeight));
		// The outline follows the text's height, not the rect's 30 pixels, so nothing of its
		// colour lies below the first line.
		assertTrue("and not below it", !Host.drawn(image, 0x00FFFF, 150, 201 + textHeight, 60, 29 - textHeight));

		// The clip is reset to the full screen before the bordered rect is drawn.
		g.setClip(0, 0, 240, 320);
		UIdata.drawRectWithBorder(g, 0, 0, 5);
		assertEquals("border corner", 0xFFFF00, Host.rgb(image, 110, 30));
		assertEquals("fill", 0x000000, Host.rgb(image, 50, 20));
	}

	@Test
	public void deletedEntryAndNegativeColourSlotDrawNothing() {
		// Entry 24 with every argument -1 is a deleted entry and must leave no white anywhere.
		UIdata.drawUiItem(g, 24, -1, -1, -1, -1, null, -1);
		assertTrue(!Host.drawn(image, 0xFFFFFF, 0, 0, 240, 320));

		UIdata.drawCell(g, 1, 3, -1);
		assertEquals("border drawn", 0xFFFF00, Host.rgb(image, 20, 100));
		assertEquals("border drawn", 0xFFFF00, Host.rgb(image, 60, 100));
		// A negative colour slot skips the fill layer only; the border is still drawn.
		assertEquals("no fill layer", Host.GREY, Host.rgb(image, 40, 100));
	}

	@Test
	public void wrappedTextWaitsThenScrollsAndRestartsOnANewKey() {
		UIdata.scrollPauseMs = 60000;
		UIdata.drawScrollableText(g, LONG_TEXT, 0, 1, 20, 0xFFFFFF, -1, 4);
		UIdata.drawScrollableText(g, LONG_TEXT, 0, 1, 20, 0xFFFFFF, -1, 4);
		// With a 60-second pause, the scroll position stays at 0 across two draws.
		assertEquals("paused", 0, UIdata.scrollPositions[4]);

		UIdata.scrollPauseMs = 0;
		UIdata.drawScrollableText(g, LONG_TEXT, 0, 1, 20, 0xFFFFFF, -1, 4);
		UIdata.drawScrollableText(g, LONG_TEXT, 0, 1, 20, 0xFFFFFF, -1, 4);
		// With no pause, each draw moves the text up by one, so two draws give -2.
		assertEquals(-2, UIdata.scrollPositions[4]);

		UIdata.drawScrollableText(g, LONG_TEXT, 0, 1, 20, 0xFFFFFF, -1, 5);
		UIdata.drawScrollableText(g, LONG_TEXT, 0, 1, 20, 0xFFFFFF, -1, 4);
		// Drawing key 5 in between makes key 4 start over from 0, then take one step, giving -1.
		assertEquals("new key restarts, then one step", -1, UIdata.scrollPositions[4]);
	}
}
