package com.engine.core.text;

import javax.microedition.lcdui.Font;

/**
 * The font that game text is drawn in, and the height of one of its lines.
 */
public class TextStyle {

	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public static int lineHeight = font.getHeight();
}
