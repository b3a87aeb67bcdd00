/*
 * Checks UIList's selection window: wrapping, scrolling, resizing, and how rows and the empty case
 * are drawn onto a grey image. window packs the selected index, cursor row, first visible and last
 * visible item into one array for comparison.
 */
package com.valvotia.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.Host;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class UIListTest {

	private static final String[] ITEMS = { "A", "B", "C", "D", "E", "F" };

	@BeforeClass
	public static void display() {
		Host.startDisplay();
		new UIdata();
	}

	private static int[] window(UIList list) {
		return new int[] { list.getSelectedIndex(), list.getCursorRow(), list.getFirstVisible(), list.getLastVisible() };
	}

	@Test
	public void selectionScrollsTheWindowAndRowsAreDrawn() {
		// The list shows 4 rows of the 6 items.
		UIList list = new UIList("", null, 4, ITEMS.length, 110, 88);
		for (int i = 0; i < 4; i++) {
			assertTrue(list.selectNext());
		}
		// Four selectNext calls from item 0 reach item 4. The cursor sits on the last of the 4
		// rows, so the window shows items 1 to 4.
		assertArrayEquals(new int[] { 4, 3, 1, 4 }, window(list));

		Image image = Host.greyImage();
		Graphics g = image.getGraphics();
		list.drawItems(g, ITEMS, 0, 3);
		// The cursor row gets a filled bar, while the other rows are drawn as text only.
		assertEquals("cursor row filled", 0, Host.rgb(image, 228, 94));
		assertTrue("selected item in red", Host.drawn(image, 0xFF0000, 120, 76, 110, 20));
		assertTrue("other rows in white", Host.drawn(image, 0xFFFFFF, 120, 10, 110, 20));
		assertEquals("rows keep no fill", Host.GREY, Host.rgb(image, 228, 28));

		UIList empty = new UIList("", null, 4, 0, 110, 88);
		// An empty list draws its own red placeholder text in the given rect instead of any items.
		empty.drawItemsInRect(g, ITEMS, new short[] { 0, 200, 100, 40 });
		assertTrue("空 in red", Host.drawn(image, 0xFF0000, 40, 210, 60, 30));
		list.drawItemsInRect(g, ITEMS, new short[] { 0, 120, 100, 80 });
		// The pixel just under the third row, at the right side of the rect, is drawn black.
		assertEquals(0, Host.rgb(image, 98, 120 + 3 * g.getFont().getHeight() + 1));
	}

	@Test
	public void selectionWrapsAtBothEndsAndShrinkingStepsBack() {
		UIList list = new UIList("", null, 4, ITEMS.length, 110, 88);
		assertTrue(list.selectPrevious());
		// Going back from item 0 wraps to item 5. The window then ends at the last item, showing
		// items 2 to 5 with the cursor on row 3.
		assertArrayEquals("wrapped to the last item", new int[] { 5, 3, 2, 5 }, window(list));
		list.selectNext();
		assertArrayEquals("wrapped to the first item", new int[] { 0, 0, 0, 3 }, window(list));

		list.selectPrevious();
		list.setSize(5);
		// After stepping back to item 5, shrinking to 5 items moves the selection to the new last
		// item, 4, and the window to items 1 to 4.
		assertArrayEquals(new int[] { 4, 3, 1, 4 }, window(list));

		list.setSize(0);
		// With no items, every window value becomes -1 and neither move succeeds.
		assertArrayEquals(new int[] { -1, -1, -1, -1 }, window(list));
		assertFalse(list.selectNext());
		assertFalse(list.selectPrevious());
	}

	@Test
	public void resizingFitsTheWindowToTheItems() {
		UIList list = new UIList("", null, 4, 0, 110, 88);
		list.setSize(2);
		// Growing an empty list selects item 0; with only 2 items, the window ends at item 1.
		assertArrayEquals("an empty list starts at item 0", new int[] { 0, 0, 0, 1 }, window(list));
		list.setSize(ITEMS.length);
		assertArrayEquals("a short list widens", new int[] { 0, 0, 0, 3 }, window(list));
		list.setSize(3);
		// Shrinking to 3 items while the selection is at the top narrows the window to items 0 to
		// 2.
		assertArrayEquals("shrunk below the window at the top", new int[] { 0, 0, 0, 2 }, window(list));
	}
}
