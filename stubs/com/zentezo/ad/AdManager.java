/*
 * Stand-in for the ad SDK's AdManager (an ad service, not rebuilt): where ad images are cached.
 */
package com.zentezo.ad;

public class AdManager {

	/** The folder ad images are saved in, ending with a separator. */
	public static String cacheDir;
}
