package com.valvotia.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public interface IDrawer
{
	/**
	 * Draws the iwidth by iheight region of img at ix, iy to dx, dy, in one of the eight transforms.
	 */
	void drawTransformed(Graphics g, Image img, int ix, int iy, int iwidth, int iheight, int dx, int dy, int anchor, int transform);
}
