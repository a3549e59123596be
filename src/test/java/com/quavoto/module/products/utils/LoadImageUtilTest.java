/*
 * Checks that LoadImageUtil downloads an image from a URL and hands onReceived a drawable, or null
 * when the URL cannot be read.
 */
package com.quavoto.module.products.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadImageUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<Drawable> received = new ArrayList<>();

	private void download(String url) {
		// AsyncTask background work runs on the calling thread, so the download finishes inside
		// execute.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new LoadImageUtil(url) {
			@Override
			public void onReceived(Drawable drawable) {
				received.add(drawable);
			}
		}.execute();
		// Runs the posted result delivery, which calls onReceived.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void givesTheImageOfAReadableUrlAndNullForABadOne() throws Exception {
		// a 1 x 1 BMP: the JVM gives a PNG or a JPEG file as an image producer, not a stream
		File image = folder.newFile("image");
		Files.write(image.toPath(), Base64.getDecoder().decode("Qk06AAAAAAAAADYAAAAoAAAAAQAAAAEAAAABABgAAAAAAAQAAAATCwAAEwsAAAAAAAAAAAAA/wD/AA=="));
		// file: URLs keep the download on local disk.
		download(image.toURI().toString());
		assertEquals(1, ((BitmapDrawable) received.get(0)).getBitmap().getWidth());

		// A URL to a file that was never created gives null as the second result.
		download(new File(folder.getRoot(), "missing").toURI().toString());
		assertNull(received.get(1));
	}
}
