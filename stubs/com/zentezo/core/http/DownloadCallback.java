/*
 * Stand-in for the ad SDK's DownloadCallback (an ad service, not rebuilt): told when a download ends.
 */
package com.zentezo.core.http;

import java.io.InputStream;

import org.apache.http.HttpResponse;

public interface DownloadCallback {

	void onDownloadFinished(String url, boolean result, String headCharSet, long length, HttpResponse response, InputStream in);
}
