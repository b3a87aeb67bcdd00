package com.valvotia.ui;

import javax.microedition.lcdui.Graphics;

public class Rect
{
	public int x;
	public int y;
	public int width;
	public int height;

	public Rect(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * The point of this rect that a MIDP anchor names: HCENTER and RIGHT move x to the middle or the
	 * right edge, VCENTER and BOTTOM move y to the middle or the bottom edge; otherwise the top-left.
	 */
	public short[] getAnchorPoint(int anchor)
	{
		int px = x;
		int py = y;
		if ((anchor & Graphics.HCENTER) != 0)
		{
			px += width >> 1;
		}
		else if ((anchor & Graphics.RIGHT) != 0)
		{
			px += width;
		}
		if ((anchor & Graphics.VCENTER) != 0)
		{
			py += height >> 1;
		}
		else if ((anchor & Graphics.BOTTOM) != 0)
		{
			py += height;
		}
		return new short[] { (short) px, (short) py };
	}
}
