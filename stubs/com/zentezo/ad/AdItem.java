/*
 * Stand-in for the ad SDK's AdItem (an ad service, not rebuilt): the fields the image callback uses.
 */
package com.zentezo.ad;

import java.util.List;

public class AdItem {

	public String adId;

	public String imagePath;

	/** The android.os.Handler objects to tell when the ad's image is saved. */
	public List handlers;
}
