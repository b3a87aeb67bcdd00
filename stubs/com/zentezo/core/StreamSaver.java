/*
 * Stand-in for the ad SDK's StreamSaver (an ad service, not rebuilt): writes a stream to a file.
 */
package com.zentezo.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamSaver {

	/** Copies in to the file at path; true when the whole stream was written. */
	public static boolean save(String path, InputStream in) {
		try (OutputStream out = new FileOutputStream(path)) {
			in.transferTo(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
