/*
 * Draws a sub-rectangle of an image under one of eight rotations or mirrors. Every case but the
 * identity goes through the Nokia DirectGraphics extension. The class is a singleton created on
 * first call to getInstance. drawTransformed clips to the destination rectangle, with width and
 * height swapped for quarter turns. It then draws the whole transformed image, shifted so the
 * chosen source region falls exactly under the clip, and afterwards resets the clip to the full
 * 240x320 screen.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import com.valvotia.ui.IDrawer;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

public class TransformDrawer implements IDrawer
{
	public static IDrawer instance;

	private TransformDrawer()
	{ }
	
	public static IDrawer getInstance()
	{
		if (instance == null)
		{
			instance = new TransformDrawer();
		}
		return instance;
	}
	
	public static final int TRANSFORM_NONE = 0;
	public static final int TRANSFORM_ROT90 = 1;
	public static final int TRANSFORM_ROT180 = 2;
	public static final int TRANSFORM_ROT270 = 3;
	public static final int TRANSFORM_MIRROR = 4;
	public static final int TRANSFORM_MIRROR_ROT180 = 5;
	public static final int TRANSFORM_MIRROR_ROT270 = 6;
	public static final int TRANSFORM_MIRROR_ROT90 = 7;
	
	public static final int[] mirrorOrder =
	{ 0, 6, 3, 5, 2, 1, 7, 4 };
	/**
	 * Indexed by the TRANSFORM_ constants. Entries 0 to 3 are the DirectGraphics rotation angles
	 * in degrees. Entries 4 to 7 are flip flags, alone or combined with a quarter turn.
	 */
	public static final int[] rotationCodes =
	{ 0, 90, 180, 270, DirectGraphics.FLIP_HORIZONTAL,
			DirectGraphics.FLIP_VERTICAL,

			DirectGraphics.ROTATE_90
					| DirectGraphics.FLIP_HORIZONTAL,
			DirectGraphics.ROTATE_270
					| DirectGraphics.FLIP_HORIZONTAL
	};

	@Override
	public void drawTransformed(Graphics g, Image img, int ix, int iy, int iwidth,
			int iheight, int dx, int dy, int anchor, int transform)
	{
		final DirectGraphics dg = 
				DirectUtils.getDirectGraphics(g);
		
		// A transform outside 0..7 matches no case, so nothing is drawn, but the clip is still
		// reset below.
		switch (transform)
		{
		case TRANSFORM_NONE:
			g.setClip(dx, dy, iwidth, iheight);
			g.drawImage(img, dx - ix, dy - iy, anchor);
			break;
		case TRANSFORM_ROT90:
			g.setClip(dx, dy, iheight, iwidth);
			dg.drawImage(img, dx - iy, dy - (img.getWidth() - ix - iwidth), anchor, rotationCodes[TRANSFORM_ROT90]);
			break;
		case TRANSFORM_ROT180:
			g.setClip(dx, dy, iwidth, iheight);
			// Example: for a 64-pixel-wide image with ix 16 and iwidth 16, a half turn puts the
			// region 64-16-16 = 32 pixels from the left, so the image is drawn 32 pixels left of
			// dx.
			dg.drawImage(img, dx - (img.getWidth() - ix - iwidth), dy - (img.getHeight() - iy - iheight), anchor, rotationCodes[TRANSFORM_ROT180]);
			break;
		case TRANSFORM_ROT270:
			g.setClip(dx, dy, iheight, iwidth);
			dg.drawImage(img, dx - (img.getHeight() - iy - iheight), dy - ix, anchor, rotationCodes[TRANSFORM_ROT270]);
			break;
		case TRANSFORM_MIRROR:
			g.setClip(dx, dy, iwidth, iheight);
			dg.drawImage(img, dx - (img.getWidth() - ix - iwidth), dy - iy, anchor, rotationCodes[TRANSFORM_MIRROR]);
			break;
		case TRANSFORM_MIRROR_ROT90:
			g.setClip(dx, dy, iheight, iwidth);
			dg.drawImage(img, dx - iy, dy - ix, anchor, rotationCodes[TRANSFORM_MIRROR_ROT90]);
			break;
		case TRANSFORM_MIRROR_ROT180:
			g.setClip(dx, dy, iwidth, iheight);
			dg.drawImage(img, dx - ix, dy - (img.getHeight() - iy - iheight), anchor, rotationCodes[TRANSFORM_MIRROR_ROT180]);
			break;
		case TRANSFORM_MIRROR_ROT270:
			g.setClip(dx, dy, iheight, iwidth);
			dg.drawImage(img, dx - (img.getHeight() - iy - iheight), dy - (img.getWidth() - ix - iwidth), anchor, rotationCodes[TRANSFORM_MIRROR_ROT270]);
			break;
		}
		g.setClip(0, 0, 240, 320);
	}
}
