/*
 * Static drawing helpers for a MIDP Graphics context: wrapped and outlined text, digits cut from
 * an image strip, a horizontally scrolling label, and a filled quad drawn through Nokia
 * DirectGraphics. Clip and color go into single static slots through saveClip and saveColor, and
 * restoreClip and restoreColor put them back. Each save must therefore be followed by its restore
 * before another save, or the first saved values are lost. drawScrollingText also keeps the last
 * text and its offset in static fields between frames.
 */
package com.valvotia.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import com.valvotia.def.Colors;
import com.nokia.mid.ui.DirectUtils;

public final class UITools
{
	private static int savedColor;
	private static int savedClipX;
	private static int savedClipY;
	private static int savedClipW;
	private static int savedClipH;

	public static int drawWrappedText(Graphics g, String str, int yOffset, int x, int y, int width, int height, int anchor, int color, int outlineColor)
	{
		String s = null;
		int w = 0;
		int d = x;
		int bottom = 0;
		int h = y;
		int index = 0;
		for (int i = 0; i < str.length(); i++)
		{
			// w is the running pixel width of the current line, including the character just
			// added.
			w += g.getFont().charWidth(str.charAt(i));
			// '&' and '|' force a line break
			if((str.charAt(i) == '&') || (str.charAt(i) == '|'))
			{
				// The line ends just before the separator, so the separator itself is never drawn.
				s = str.substring(index, i - 1 + 1);
				w = 0;
				index = i + 1;
			}
			else if (w > width)
			{
				// Stepping back one character ends the line before the character that overflowed,
				// which is read again on the next pass with w reset: with width 20 and 8-pixel
				// characters, "abcd" yields "ab" then "cd".
				i--;
				s = str.substring(index, i + 1);
				w = 0;
				index = i + 1;
			}
			else if (i == str.length() - 1)
			{
				s = str.substring(index, i + 1);
				w = 0;
			}
			// Each finished line is drawn clipped to the target box; an anchor other than the two
			// handled draws nothing but still advances the line position.
			if (s != null)
			{
				saveClip(g);
				g.setClip(x, y, width, height);
				
				switch (anchor)
				{
				// TOP | HCENTER
				case 17:
					d = x + (width >> 1);
					if (outlineColor >= 0)
					{
						g.setColor(outlineColor);
						g.drawString(s, d + 1, h + yOffset, anchor);
						g.drawString(s, d - 1, h + yOffset, anchor);
						g.drawString(s, d, h + 1 + yOffset, anchor);
						g.drawString(s, d, h - 1 + yOffset, anchor);
					}
					g.setColor(color);
					g.drawString(s, d, h + yOffset, anchor);
					break;
				// TOP | LEFT
				case 20:
					if (outlineColor >= 0)
					{
						g.setColor(outlineColor);
						g.drawString(s, d + 1, h + yOffset, anchor);
						g.drawString(s, d - 1, h + yOffset, anchor);
						g.drawString(s, d, h + 1 + yOffset, anchor);
						g.drawString(s, d, h - 1 + yOffset, anchor);
					}
					g.setColor(color);
					g.drawString(s, d, h + yOffset, anchor);
					break;
				default:
					break;
				}
				// Lines step by font height plus one pixel, and bottom - y is the total height
				// returned to the caller.
				h = h + g.getFont().getHeight() + 1;
				restoreClip(g);
				s = null;
				bottom = h;
			}
		}
		
		return bottom - y;
	}

	public static int drawWrappedInRect(Graphics g, String text, int yOffset, Rect r, int anchor, int color, int outlineColor)
	{
		return drawWrappedText(g, text, yOffset, r.x, r.y, r.width, r.height, anchor, color, outlineColor);
	}

	public static void drawImageInRect(Graphics g, Image image, Rect r, int anchor)
	{
		short[] pos = r.getAnchorPoint(anchor);
		g.drawImage(image, pos[0], pos[1], anchor);
	}

	public static final void drawDigitsRight(Graphics g, Image digitImage, String s, Rect r, int yOffset)
	{
		int i;
		saveClip(g);

		// the strip holds 10 digits followed by the 6 symbol frames
		int digiW = digitImage.getWidth() / 16;
		int digiH = digitImage.getHeight();
		// Characters are placed right to left from the rect's right edge by their index, so a
		// skipped space still leaves a blank cell.
		int x0 = r.x + r.width - 1;
		int y = r.y + ((r.height - digiH) / 2);
		int frame;
		for (i = s.length() - 1; i >= 0; i--)
		{
			switch (s.charAt(i))
			{
			case ':':
			case '：':
				frame = 10;
				break;
			case '-':
				frame = 11;
				break;
			case '/':
				frame = 12;
				break;
			case '+':
				frame = 13;
				break;
			case '*':
				frame = 14;
				break;
			case '#':
				frame = 15;
				break;
			case ' ':
				continue;
			default:
				frame = s.charAt(i) - '0';
				break;
			}
			// The clip exposes one cell and the strip is shifted left by frame cells: digiW 8 and
			// frame 3 draw the image 24 pixels left of x.
			int x = x0 - (s.length() - i) * digiW + 1;
			g.setClip(x, y, digiW, digiH);
			// TOP | LEFT
			g.drawImage(digitImage, x - frame * digiW, y, 20);
		}
		restoreClip(g);
	}

	public static final void drawOutlinedText(Graphics g, String s, int x, int y, int anchor, int foreColor, int outlineColor)
	{
		saveState(g);
		
		// BASELINE | HCENTER
		if (anchor == 65)
		{
			y += Colors.CENTER_Y;
		}
		g.setColor(outlineColor);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.setColor(foreColor);
		g.drawString(s, x, y, anchor);
		
		restoreState(g);
	}

	private static String lastText = "";
	private static short textScroll = 0;
	
	public static final int FLAG_SCROLL = 0x0F;

	public static final void drawScrollingText(Graphics g, String s, Rect r, int foreColor, int outlineColor, int loop)
	{
		if ((s == null) || (s == ""))
		{
			return;
		}
		short scroll = 0;
		// Only in looping mode is the offset carried over between calls, reset when the text
		// changes or fits within r.width - 4; in any other mode each call draws from offset 0.
		if (0x0F == loop)
		{
			if (!lastText.equals(s))
			{
				lastText = s;
				scroll = 0;
			}
			else
			{
				scroll = textScroll;
			}
			int width = g.getFont().stringWidth(s);
			if (width <= r.width - 4)
			{
				scroll = 0;
			}
		}
		
		saveClip(g);
		
		int y = r.y + ((r.height - g.getFont().getHeight()) >> 1);
		g.setClip(r.x, r.y, r.width - 1, r.height);
		// anchor 20 = TOP | LEFT
		if (outlineColor >= 0)
		{
			g.setColor(outlineColor);
			g.drawString(s, r.x - scroll + 1, y, 20);
			g.drawString(s,r.x -scroll - 1,y,20);
			g.drawString(s, r.x - scroll, y + 1,20);
			g.drawString(s, r.x - scroll, y - 1,20);
		}
		
		g.setColor(foreColor);
		g.drawString(s, r.x - scroll, y,20);
		if (g.getFont().stringWidth(s) > r.width - 4)
		{
			// The text moves 2 pixels left per call, and once the offset passes the text width it
			// jumps to -r.width so the text re-enters from the right: text width 100 and rect
			// width 60 draw at 0, 2, ..., 100, then -60.
			scroll += 2;
		}
		if (scroll > g.getFont().stringWidth(s))
		{
			scroll = (short)-r.width;
		}
		if (0x0F == loop)
		{
			textScroll = scroll;
		}
		
		restoreClip(g);
	}

	public static final void saveState(Graphics g)
	{
		saveColor(g);
		saveClip(g);
	}

	public static final void fillQuad(Graphics g, int x, int y, int w, int h, int color)
	{
		// Corners run top-left, top-right, bottom-right, bottom-left.
		int[] quadX = {x, (x + w), (x + w), x};
		int[] quadY = {y, y, (y + h), (y + h)};

		DirectUtils.getDirectGraphics(g).fillPolygon(quadX, 0, quadY, 0, 4, color);
	}
	
	public static final void restoreState(Graphics g)
	{
		restoreColor(g);
		restoreClip(g);
	}

	public static final void saveColor(Graphics g)
	{
		savedColor = g.getColor();
	}

	public static final void restoreColor(Graphics g)
	{
		g.setColor(savedColor);
	}

	public static final void saveClip(Graphics g)
	{
		savedClipX = g.getClipX();
		savedClipY = g.getClipY();
		savedClipW = g.getClipWidth();
		savedClipH = g.getClipHeight();
	}

	public static final void restoreClip(Graphics g)
	{
		g.setClip(savedClipX, savedClipY, savedClipW, savedClipH);
	}
}
