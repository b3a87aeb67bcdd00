/*
 * Checks AdImageCallback under Robolectric. A finished download is saved as the ad id plus ".png"
 * under AdManager.cacheDir. The item's imagePath is set, and a message with what 2 and the item is
 * posted to each of the item's handlers. A failed download, or a save into a folder that does not
 * exist, sets no path and posts nothing.
 */
package com.zentezo.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdImageCallbackTest {

	/**
	 * The first four bytes of the PNG signature, enough to check that the bytes were copied to the
	 * file unchanged.
	 */
	private static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G' };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<Message> heard = new ArrayList<>();
	private AdItem item;

	@Before
	public void itemWithTwoHandlers() {
		item = new AdItem();
		item.adId = "ad7";
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				// The message is copied because Android recycles a Message once it has been
				// handled.
				heard.add(Message.obtain(message));
			}
		};
		// The same handler is listed twice, so announcing the image to each handler should produce
		// two messages.
		item.handlers = Arrays.asList(handler, handler);
	}

	private void download(boolean result) {
		new AdImageCallback(item).onDownloadFinished("http://localhost/ad7.png", result, "UTF-8", PNG.length,
				new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK"), new ByteArrayInputStream(PNG));
		// Running the main looper until idle delivers the posted messages before the assertions
		// read heard.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void savedImageIsAnnouncedToEveryHandler() throws Exception {
		// cacheDir ends in a slash because the saved path is the folder, a slash, and then the
		// file name.
		AdManager.cacheDir = folder.getRoot().getPath() + "/";
		download(true);
		String path = folder.getRoot().getPath() + "/ad7.png";
		assertEquals(path, item.imagePath);
		assertArrayEquals(PNG, Files.readAllBytes(Paths.get(path)));
		assertEquals(2, heard.size());
		for (Message message : heard) {
			assertEquals(2, message.what);
			assertSame(item, message.obj);
		}
	}

	@Test
	public void failedDownloadOrSaveTellsNobody() {
		AdManager.cacheDir = folder.getRoot().getPath() + "/";
		download(false);
		// The second download succeeds, but its folder does not exist, so the save fails and
		// neither run may set a path or notify anyone.
		AdManager.cacheDir = folder.getRoot().getPath() + "/missing/";
		download(true);
		assertNull(item.imagePath);
		assertEquals(0, heard.size());
	}
}
