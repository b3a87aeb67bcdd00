/*
 * Stand-in for the ad SDK's AdItem (an ad service, not rebuilt): only vibrate, which asks the
 * MIDlet's Display to vibrate.
 */
package com.sdk.core.ads;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class AdItem {

	private final MIDlet midlet;

	private AdItem(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static AdItem getInstance(MIDlet midlet) {
		return new AdItem(midlet);
	}

	public boolean vibrate(int time) {
		return Display.getDisplay(midlet).vibrate(time);
	}
}
