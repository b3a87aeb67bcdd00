package com.app.core.data;

/**
 * The palette that the colour slots of UI form entries index.
 */
public class ColorTable {

	public static int[] colors = {
		0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x808080, 0x203060, 0xF0A0C0, 0x00FFFF
	};
}
