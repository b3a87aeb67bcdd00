/*
 * Checks the drawing helpers in Utils, UITools and SplashScreen against pixels of the inherited
 * grey image. The helpers covered are text, numbers, images, shapes and blending. strip builds
 * test images whose cells each have a distinct grey. A pixel read at a known spot therefore shows
 * which cell a number helper picked.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.engine.core.text.TextStyle;
import com.valvotia.ui.Rect;
import com.valvotia.ui.UITools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class DrawingTest extends OnGreyImage {

	/** A strip of cells, cell k filled with colour 0x010101 * (k + 1) * 16. */
	private static Image strip(int cells, int cellWidth) {
		int[] argb = new int[cells * cellWidth * 4];
		for (int i = 0; i < argb.length; i++) {
			// The column is i % width, and dividing it by the cell width gives cell k; 0x101010
			// times (k + 1) sets its grey. For example, cell 7 is 0x808080 and cell 10 is
			// 0xB0B0B0.
			argb[i] = 0xFF000000 | 0x101010 * (i % (cells * cellWidth) / cellWidth + 1);
		}
		return Image.createRGBImage(argb, cells * cellWidth, 4, false);
	}

	@Test
	public void textHelpersDrawWhereAsked() {
		int h = UITools.drawWrappedText(g, "AB&CD|EF", 0, 10, 10, 100, 100, 20, 0xFF0000, 0x0000FF);
		// The text yields three lines, and each line takes the font height plus one pixel, so the
		// returned height is three of those.
		assertEquals("three lines", 3 * (g.getFont().getHeight() + 1), h);
		assertTrue(Host.drawn(image, 0xFF0000, 10, 10 + 2 * (g.getFont().getHeight() + 1), 100, g.getFont().getHeight()));
		assertTrue("outline", Host.drawn(image, 0x0000FF, 9, 9, 102, 60));
		// The helper narrows the clip while drawing; the full 240-pixel clip must be back
		// afterwards.
		assertEquals("clip restored", 240, g.getClipWidth());

		UITools.drawOutlinedText(g, "Hi", 150, 10, 20, 0x00FF00, 0xFFFF00);
		assertTrue(Host.drawn(image, 0x00FF00, 150, 10, 40, 20) && Host.drawn(image, 0xFFFF00, 149, 9, 40, 20));
		UITools.drawScrollingText(g, "scrolling", new Rect(10, 100, 40, 20), 0xFF00FF, -1, UITools.FLAG_SCROLL);
		assertTrue(Host.drawn(image, 0xFF00FF, 10, 100, 39, 20));
		// Scrolling text is clipped to its 40-pixel rect, so nothing of it lies to the right of x
		// 50.
		assertTrue("clipped to the rect", !Host.drawn(image, 0xFF00FF, 50, 100, 60, 20));

		Utils.drawShadowedText(g, "centre", -1, 150, 20, 0xFFFFFF, 0);
		// An x of -1 centres the text: (240 - text width) / 2.
		int x = (240 - TextStyle.font.stringWidth("centre")) / 2;
		assertTrue(Host.drawn(image, 0xFFFFFF, x, 150, TextStyle.font.stringWidth("centre"), 20));
		assertTrue(!Host.drawn(image, 0xFFFFFF, 0, 150, x - 2, 20));
		Utils.drawScrollingText(g, "a long line of text to scroll", 10, 200, 50, 20, 0x00FFFF, -1, -1);
		assertTrue(Host.drawn(image, 0x00FFFF, 10, 200, 47, 20));

		// drawLines takes no Graphics argument and draws through GameEngine.graphics, so that
		// field is set to this image's graphics first.
		GameEngine.graphics = g;
		Utils.drawLines(new String[] { "one", "two" }, 10, 250, 0xFFFF00, -1, 20);
		// The second line starts one line height plus 2 pixels below the first.
		assertTrue(Host.drawn(image, 0xFFFF00, 10, 250 + TextStyle.lineHeight + 2, 40, TextStyle.lineHeight));

		String[] lines = Utils.wrapText("abc|de", TextStyle.font, 1000);
		assertArrayEquals(new String[] { "abc", "de" }, lines);
		assertEquals(4, Utils.wrapText("abcd", TextStyle.font, TextStyle.font.charWidth('a')).length);
		// A width of one 'a' puts each of the four characters on its own line, and empty text
		// gives null rather than an empty array.
		assertNull(Utils.wrapText("", TextStyle.font, 100));
	}

	@Test
	public void numberAndImageHelpersPickTheirCells() {
		Utils.drawNumber(g, strip(11, 5), "7/", new short[] { 20, 20 });
		assertEquals("cell 7", 0x808080, at(22, 21));
		// In 5-pixel cells drawn from x 20, '7' picks cell 7 and '/' picks cell 10.
		assertEquals("cell 10", 0xB0B0B0, at(27, 21));

		UITools.drawDigitsRight(g, strip(16, 5), "1 2-", new Rect(100, 40, 40, 4), 0);
		// The digits are right-aligned in the rect ending at x 140. '-' fills 135 to 139 with cell
		// 11 (0xC0C0C0), '2' fills 130 to 134, the space leaves 125 to 129 grey, and '1' fills 120
		// to 124.
		assertEquals("'-' at the right edge", 0xC0C0C0, at(139, 41));
		assertEquals("'2'", 0x303030, at(132, 41));
		assertEquals("the space keeps its cell", Host.GREY, at(127, 41));
		assertEquals("'1'", 0x202020, at(122, 41));

		Image star = Utils.loadImage("gplus/star");
		assertNotNull(star);
		assertNull(Utils.loadImage("missing"));
		UITools.drawImageInRect(g, star, new Rect(100, 100, 100, 50), Graphics.RIGHT | Graphics.BOTTOM);
		// With RIGHT | BOTTOM, the image's bottom-right corner sits at the rect's corner (199,
		// 149).
		assertEquals("right-bottom anchored", 0x505050, at(199, 149));

		SplashScreen.drawMoreGame(g, 240, 320, true, true);
		assertEquals(0, at(5, 5));
		assertEquals("moreGame.png centred", 0x20A0A0, at(62, 142));
	}

	@Test
	public void shapeHelpersFillAndBlend() {
		Utils.fillQuad(g, 10, 10, 20, 10, 0x80FF0000);
		int blended = at(15, 15);
		// A half-alpha red over grey gives a blend. The tolerance of 2 allows for rounding in the
		// blend.
		assertEquals("red over grey, half", 0xBB, blended >> 16, 2);
		assertEquals(0x3B, blended >> 8 & 0xFF, 2);
		assertEquals("outside the quad", Host.GREY, at(30, 15));
		UITools.fillQuad(g, 40, 10, 10, 10, 0xFF00FF00);
		assertEquals(0x00FF00, at(45, 15));

		Utils.fillStripe(g, 0x0000FF, 60, 5);
		// The stripe covers y 60 to 64, so y 65 must still be grey.
		assertEquals(0x0000FF, at(200, 62));
		assertEquals(Host.GREY, at(200, 65));

		Utils.drawLine(g, 0, 100, 20, 100, 0xFFFF00);
		assertEquals(0xFFFF00, at(20, 100));
		g.translate(60, 160);
		// After the translate, the radius-30 circle is centred at (60, 160), so (60, 190) and (30,
		// 160) lie on its edge. The inside is not filled.
		Utils.drawCircle(g, 30, 0xFF00FF);
		g.translate(-60, -160);
		assertEquals(0xFF00FF, at(60, 190));
		assertEquals("the left of the circle", 0xFF00FF, at(30, 160));
		assertEquals("nothing inside it", Host.GREY, at(70, 170));

		Utils.drawPanel(g, new int[] { 100, 200, 80, 40 }, "L", "R", 0xFFFFFF, -1);
		// The left label is drawn in the left part of the panel's lower half, and the right label
		// in the right part.
		assertTrue(Host.drawn(image, 0xFFFFFF, 100, 220, 20, 20) && Host.drawn(image, 0xFFFFFF, 160, 220, 20, 20));
	}
}
