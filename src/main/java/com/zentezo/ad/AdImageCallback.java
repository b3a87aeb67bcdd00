/*
 * Saves a downloaded ad image as <adId>.png in AdManager.cacheDir, records its path on the ad
 * item, and sends each registered handler a message with what 2 and the item as its object.
 */
package com.zentezo.ad;

import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;

import com.zentezo.core.http.DownloadCallback;
import com.zentezo.core.StreamSaver;

class AdImageCallback implements DownloadCallback {
	final AdItem adItem;

	AdImageCallback(AdItem adItem) {
		this.adItem = adItem;
	}

	@Override
	public void onDownloadFinished(String url, boolean result, String headCharSet, long length, HttpResponse response, InputStream in) {
		Message m;
		if (result) {
			String file = AdManager.cacheDir + adItem.adId + ".png";
			// Handlers are notified only when the save succeeds; on a failed download or save,
			// imagePath keeps its old value and nothing is sent.
			if (StreamSaver.save(file, in)) {
				adItem.imagePath = file;
				if (adItem.handlers != null) {
					for (Handler h : (List<Handler>) adItem.handlers) {
						m = h.obtainMessage(0, adItem);
						m.what = 2;
						h.sendMessage(m);
					}
				}
			}
		}
	}
}
