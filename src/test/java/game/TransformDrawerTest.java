/*
 * Checks TransformDrawer.drawTransformed on a 4x3 source where every pixel has a distinct colour,
 * so each drawn pixel shows which source pixel it came from. Each transform draws the 2x2 region
 * at (1, 1) to (10, 20). One test checks that only those four pixels change and that together they
 * hold exactly the region's colours. The other checks where single source pixels land under the
 * mirror, quarter-turn and transposed transforms.
 */
package game;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransformDrawerTest {

	// 4x3 source, every pixel its own colour: (x, y) is 0x100000 * (y * 4 + x + 1)
	private static Image source;

	@BeforeClass
	public static void display() {
		Host.startDisplay();
		// The red byte steps by 0x10, from 0x10 for (0, 0) to 0xC0 for (3, 2), so all 12 colours
		// are distinct and none equals grey 0x777777.
		int[] argb = new int[12];
		for (int i = 0; i < 12; i++) {
			argb[i] = 0xFF000000 | 0x100000 * (i + 1);
		}
		source = Image.createRGBImage(argb, 4, 3, false);
	}

	/**
	 * Gives the same colour without alpha, to compare with Host.rgb, which masks alpha off.
	 */
	private static int src(int x, int y) {
		return 0x100000 * (y * 4 + x + 1);
	}

	/** Draws the 2x2 region at (1, 1) in the transform; returns the image drawn into. */
	private static Image draw(int transform) {
		Image image = Host.greyImage();
		Graphics g = image.getGraphics();
		// The source region is x 1, y 1, 2 wide and 2 high, anchored by its top-left corner at
		// (10, 20).
		TransformDrawer.getInstance().drawTransformed(g, source, 1, 1, 2, 2, 10, 20, Graphics.TOP | Graphics.LEFT, transform);
		return image;
	}

	@Test
	public void everyTransformDrawsExactlyTheRegion() {
		// Both lists are sorted, so the check ignores where each pixel landed and compares only
		// which colours appear.
		int[] region = { src(1, 1), src(2, 1), src(1, 2), src(2, 2) };
		Arrays.sort(region);
		for (int t = 0; t < 8; t++) {
			Image image = draw(t);
			int[] drawn = { Host.rgb(image, 10, 20), Host.rgb(image, 11, 20), Host.rgb(image, 10, 21), Host.rgb(image, 11, 21) };
			Arrays.sort(drawn);
			assertEquals("transform " + t, Arrays.toString(region), Arrays.toString(drawn));
			int outside = 0;
			// Exactly 4 non-grey pixels in the 40 by 40 corner means the transform drew nothing
			// outside its 2x2 box.
			for (int x = 0; x < 40; x++) {
				for (int y = 0; y < 40; y++) {
					outside += Host.rgb(image, x, y) == Host.GREY ? 0 : 1;
				}
			}
			assertEquals("transform " + t + " stays in its box", 4, outside);
		}
	}

	@Test
	public void mirroredAndRotatedRegionsLandAsTheirOffsetsSay() {
		// Mirroring swaps the columns: (2, 1) lands top-left and (1, 2) bottom-right.
		Image mirrored = draw(TransformDrawer.TRANSFORM_MIRROR);
		assertEquals(src(2, 1), Host.rgb(mirrored, 10, 20));
		assertEquals(src(1, 2), Host.rgb(mirrored, 11, 21));
		// a quarter turn counter-clockwise: the region's top-right corner comes to the top-left
		Image turned = draw(TransformDrawer.TRANSFORM_ROT90);
		assertEquals(src(2, 1), Host.rgb(turned, 10, 20));
		assertEquals(src(2, 2), Host.rgb(turned, 11, 20));
		assertEquals(src(1, 1), Host.rgb(turned, 10, 21));
		// The mirrored quarter turn transposes across the main diagonal, so (1, 2) lands top-right
		// and (2, 1) bottom-left.
		Image transposed = draw(TransformDrawer.TRANSFORM_MIRROR_ROT90);
		assertEquals(src(1, 2), Host.rgb(transposed, 11, 20));
		assertEquals(src(2, 1), Host.rgb(transposed, 10, 21));
	}
}
