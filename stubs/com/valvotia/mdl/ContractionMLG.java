/*
 * Stand-in for the sprite renderer's module (a renderer, not rebuilt): its record in the resource
 * file is the size of the placeholder block that frames drawn with it show as.
 */
package com.valvotia.mdl;

import java.io.DataInputStream;
import java.io.IOException;

public class ContractionMLG {

	public int width;

	public int height;

	/** Reads one record: a short width, then a short height. */
	public static ContractionMLG load(DataInputStream in) throws IOException {
		ContractionMLG mlg = new ContractionMLG();
		mlg.width = in.readShort();
		mlg.height = in.readShort();
		return mlg;
	}

	public void destroy() {
		width = 0;
		height = 0;
	}
}
