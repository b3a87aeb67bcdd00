/*
 * Stand-in for the Nokia UI API's DirectGraphics (a handset library no registry serves): translucent
 * polygons and flipped or rotated images, done with MIDP's RGB images and drawRegion.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {

	public static final int FLIP_HORIZONTAL = 0x2000;
	public static final int FLIP_VERTICAL = 0x4000;
	public static final int ROTATE_90 = 90;
	public static final int ROTATE_270 = 270;

	// MIDP transforms for a clockwise turn of 0, 90, 180 and 270 degrees, unmirrored and mirrored
	private static final int[] TURNS = { Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180,
			Sprite.TRANS_ROT270 };
	private static final int[] MIRRORED_TURNS = { Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90,
			Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270 };

	private final Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	/**
	 * The image is turned counter-clockwise by the rotation in degrees, then flipped. A vertical
	 * flip is a horizontal one turned by 180 degrees.
	 */
	public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
		boolean mirror = (manipulation & FLIP_HORIZONTAL) != 0;
		int degrees = manipulation & 0x1FF;
		if ((manipulation & FLIP_VERTICAL) != 0) {
			mirror = !mirror;
			degrees += 180;
		}
		// turning and then mirroring is mirroring and then turning the other way
		int quarters = degrees % 360 / 90;
		int transform = mirror ? MIRRORED_TURNS[quarters] : TURNS[(4 - quarters) % 4];
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
	}

	/**
	 * Fills the polygon in the ARGB colour, blended over what is there by its alpha: the covered
	 * pixels go into one translucent image that is drawn at once. A pixel is filled when its centre
	 * lies inside (even-odd rule).
	 */
	public void fillPolygon(int[] xs, int xOffset, int[] ys, int yOffset, int n, int argb) {
		int top = Integer.MAX_VALUE;
		int bottom = Integer.MIN_VALUE;
		for (int i = 0; i < n; i++) {
			top = Math.min(top, ys[yOffset + i]);
			bottom = Math.max(bottom, ys[yOffset + i]);
		}
		int left = g.getClipX();
		top = Math.max(top, g.getClipY());
		int width = g.getClipWidth();
		int height = Math.min(bottom, g.getClipY() + g.getClipHeight()) - top;
		if (width <= 0 || height <= 0) {
			return;
		}
		int[] pixels = new int[width * height];
		int[] crossings = new int[n];
		for (int row = 0; row < height; row++) {
			double cy = top + row + 0.5;
			int count = 0;
			for (int i = 0; i < n; i++) {
				int j = (i + 1) % n;
				double y0 = ys[yOffset + i], y1 = ys[yOffset + j];
				if ((y0 <= cy) != (y1 <= cy)) {
					double x0 = xs[xOffset + i], x1 = xs[xOffset + j];
					crossings[count++] = (int) Math.ceil(x0 + (cy - y0) * (x1 - x0) / (y1 - y0) - 0.5);
				}
			}
			java.util.Arrays.sort(crossings, 0, count);
			for (int k = 0; k + 1 < count; k += 2) {
				int from = Math.max(crossings[k], left);
				int to = Math.min(crossings[k + 1], left + width);
				if (to > from) {
					java.util.Arrays.fill(pixels, row * width + from - left, row * width + to - left, argb);
				}
			}
		}
		g.drawImage(Image.createRGBImage(pixels, width, height, true), left, top, Graphics.TOP | Graphics.LEFT);
	}
}
