/*
 * Keeps the scroll state of a list of size items shown visibleCount rows at a time. selectedIndex
 * is the absolute item, cursorRow is its row inside the window, and firstVisible..lastVisible is
 * the inclusive range of items on screen. init derives these from size, selectNext and
 * selectPrevious move them with wrap-around, and setSize adjusts them when the count changes. The
 * two draw methods only read them to paint strings the caller supplies. An empty list holds -1 in
 * all four.
 */
package com.valvotia.ui;

import javax.microedition.lcdui.Graphics;

public class UIList
{
	int visibleCount;
	int width;
	int height;
	int size;
	String name;
	String caption;
	/**
	 * Row of the selection within the window, 0..visibleCount-1; navigation keeps it equal to
	 * selectedIndex - firstVisible.
	 */
	int cursorRow;
	int selectedIndex;
	int firstVisible;
	int lastVisible;
	
	public static final byte MODE_0 = 0;
	public static final byte MODE_1 = 1;
	public static final byte MODE_2 = 2;
	public static final byte MODE_3 = 3;

	public UIList(String name, String caption, int visibleCount, int size, int width, int height)
	{
		this.name = name;
		this.caption = caption;
		this.visibleCount = visibleCount;
		this.size = size;
		this.width = width;
		this.height = height;
		if (this.name == null || this.name.length() == 0)
		{
			this.name = "ListDefaultName";
		}
		if (this.caption == null)
		{
			this.caption = "";
		}
		init();
	}

	private boolean isScrollable()
	{
		return this.size > this.visibleCount;
	}

	private void init()
	{
		if (isEmpty())
		{
			this.cursorRow = -1;
			this.selectedIndex = -1;
			this.firstVisible = -1;
			this.lastVisible = -1;
		}
		else
		{
			this.cursorRow = 0;
			this.selectedIndex = 0;
			this.firstVisible = 0;
			// The window starts at the top and holds visibleCount items, or every item when there
			// are fewer; size 2 with visibleCount 5 gives lastVisible 1.
			this.lastVisible = (this.size > this.visibleCount ? this.visibleCount - 1 : this.size - 1);
		}
	}

	public void drawItems(Graphics g, String[] items, int col, int row)
	{
		if (isEmpty())
		{
			// getRect's result is used as x, y, width, height, and the marker is anchored at that
			// rect's centre.
			short[] r = UIdata.getRect(col, row);
			g.setColor(16711680);
			g.drawString("空", r[0] + (r[2] >> 1), r[1] + (r[3] >> 1), 0);
		}
		else
		{
			int f = getFirstVisible();
			int l = getLastVisible();
			int c = getCursorRow();
			int s = getSelectedIndex();
			int i = 0;
			// Visible item f goes to grid row row + i; the cursor row is filled before its text is
			// drawn so the text lands on top, and items needs at least lastVisible + 1 entries.
			while (f <= l)
			{
				short[] r = UIdata.getRect(col, row + i);
				if (i == c)
				{
					g.setColor(0);
					g.fillRect(r[0], r[1], r[2], r[3]);
				}
				if (f == s) {
					g.setColor(16711680);
				} else {
					g.setColor(16777215);
				}
				g.drawString(items[f], r[0], r[1], 0);
				f++;
				i++;
			}
		}
	}

	public void drawItemsInRect(Graphics g, String[] items, short[] rect)
	{
		if (isEmpty())
		{
			g.setColor(0xFF0000);
			g.drawString("空", rect[0] + (rect[2] >> 1), rect[1] + (rect[3] >> 1), 0);
		}
		else
		{
			int f = getFirstVisible();
			int l = getLastVisible();
			int c = getCursorRow();
			int s = getSelectedIndex();
			int i = 0;
			while (f <= l)
			{
				if (i == c)
				{
					g.setColor(0);
					// Rows are stacked by font height from the rect's top instead of coming from
					// the grid.
					g.fillRect(rect[0], rect[1] + g.getFont().getHeight() * i, rect[2], g.getFont().getHeight());
				}
				if (f == s) {
					g.setColor(16711680);
				} else {
					g.setColor(16777215);
				}
				g.drawString(items[f], rect[0], rect[1] + g.getFont().getHeight() * i,0);
				f++;
				i++;
			}
		}
	}

	public int getCursorRow()
	{
		return this.cursorRow;
	}

	public int getSelectedIndex()
	{
		return this.selectedIndex;
	}

	public int getFirstVisible()
	{
		return this.firstVisible;
	}

	public int getLastVisible()
	{
		return this.lastVisible;
	}

	public boolean selectNext()
	{
		boolean flag = false;
		if (!isEmpty())
		{
			if (this.selectedIndex < this.size - 1)
			{
				this.selectedIndex += 1;
				// The cursor moves down until the last window row, after which the window scrolls
				// instead: size 5, visibleCount 3, selection 2 on row 2 becomes selection 3, row
				// 2, window 1..3.
				if (this.cursorRow < this.visibleCount - 1)
				{
					this.cursorRow += 1;
				}
				else if (isScrollable())
				{
					this.firstVisible += 1;
					this.lastVisible += 1;
				}
			}
			else
			{
				this.selectedIndex = 0;
				this.cursorRow = 0;
				if (isScrollable())
				{
					this.firstVisible = 0;
					this.lastVisible = (this.size > this.visibleCount ? this.visibleCount - 1 : this.size - 1);
				}
			}
			flag = true;
		}
		return flag;
	}

	public boolean selectPrevious()
	{
		boolean flag;
		if (isEmpty())
		{
			flag = false;
		}
		else
		{
			if (this.selectedIndex > 0)
			{
				this.selectedIndex -= 1;
				if (this.cursorRow > 0)
				{
					this.cursorRow -= 1;
				}
				else if (isScrollable())
				{
					this.firstVisible -= 1;
					this.lastVisible -= 1;
				}
			}
			else
			{
				// Wrapping backwards puts the cursor on the last window row and the window over
				// the last items: size 5, visibleCount 3 gives selection 4, row 2, window 2..4.
				this.selectedIndex = (this.size - 1);
				this.cursorRow = (this.size > this.visibleCount ? this.visibleCount - 1 : this.size - 1);
				if (isScrollable())
				{
					this.firstVisible = (this.size - this.visibleCount);
					this.lastVisible = (this.size - 1);
				}
			}
			flag = true;
		}
		return flag;
	}

	public int getSize()
	{
		return this.size;
	}

	public boolean isEmpty()
	{
		return this.size <= 0;
	}

	/**
	 * Growing the list keeps the selection and widens a window that showed every item; an empty
	 * list starts at item 0. Shrinking steps the selection back by at most one row.
	 */
	public void setSize(int size)
	{
		if (this.size != size)
		{
			// True when the old item count fit inside the window, so no scrolling had happened.
			boolean was = this.size <= this.visibleCount;
			boolean isScrollback = this.size > size;
			this.size = size;
			if (this.size <= 0 || this.selectedIndex < 0)
			{
				// A list that becomes empty, or had no selection, is reset; when it is now
				// non-empty, this selects item 0.
				init();
			}
			else if (isScrollback)
			{
				if (was || this.firstVisible == 0 && this.size < this.visibleCount)
				{
					if (this.selectedIndex > 0)
					{
						this.selectedIndex -= 1;
					}
					if (this.cursorRow > 0)
					{
						this.cursorRow -= 1;
					}
					this.lastVisible = (this.size - 1);
				}
				else if (this.firstVisible != 0)
				{
					// The window was scrolled, so it and the selection move up one together while
					// the cursor row stays.
					this.selectedIndex -= 1;
					this.firstVisible -= 1;
					this.lastVisible -= 1;
				}
			}
			else if (was)
			{
				// Growing a list that fit widens the window up to visibleCount rows: size 3 to 7
				// with visibleCount 5 gives lastVisible 4.
				this.lastVisible = (this.size > this.visibleCount ? this.visibleCount - 1 : this.size - 1);
			}
		}
	}
}
