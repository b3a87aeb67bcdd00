/*
 * Shared drawing constants: colours as 0xRRGGBB ints, layout sizes in pixels, three system fonts,
 * and text metrics taken from FONT_SMALL when the interface is first initialized.
 */
package com.valvotia.def;

import javax.microedition.lcdui.Font;

public interface Colors {

	int BLUE = 0x00FF;

	int MAGENTA = 0xFF00FF;

	int TILDE_CHAR = 0x7E;

	int LIGHT_GREEN = 0x84F68C;

	int LINE_SPACING = 20;

	int CELL_PADDING = 6;

	int ITEM_SIZE = 36;

	int ICON_GAP = 17;

	int BORDER_WIDTH = 3;

	int SMALL_MARGIN = 65;

	int TINY_MARGIN = 33;

	int HEADER_HEIGHT = 24;

	int TEXT_PADDING = 10;

	int LARGE_MARGIN = 40;

	int WHITE = 0x00FFFFFF;

	int BLACK = 0x00000000;

	int GRAY = 0x00808080;

	int RED = 0x00FF0000;

	int DARK_RED = 0x00A80000;

	int LIGHT_RED = 0x00FF658D;

	int YELLOW = 0x00FFFF00;

	int GREEN = 0x0000FF00;

	int CYAN = 0x0000FFFF;

	Font FONT_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	Font FONT_BOLD = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	Font FONT_LARGE_BOLD = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

	/**
	 * These are computed from FONT_SMALL's metrics once, when the interface is initialized.
	 */
	int BOX_HEIGHT = FONT_SMALL.getHeight() - 1;

	int LABEL_WIDTH = FONT_SMALL.stringWidth("宽");

	int BASELINE = FONT_SMALL.getBaselinePosition();

	/**
	 * The baseline offset minus half the box height; for example, a font 16 high with baseline 13
	 * gives BOX_HEIGHT 15, half 7, so CENTER_Y is 6.
	 */
	int CENTER_Y = BASELINE - (BOX_HEIGHT >> 1);

}
