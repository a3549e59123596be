/*
 * Downloads an image off the UI thread and hands the result to a subclass. doInBackground buffers
 * the whole URL response in memory and decodes it into a BitmapDrawable. onPostExecute then passes
 * that drawable to onReceived on the main thread, or null if the work failed before the drawable
 * was created.
 */
package com.quavoto.module.products.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class LoadImageUtil extends AsyncTask<Void, Void, Drawable> {

	private String url;

	public LoadImageUtil(String url) {
		this.url = url;
	}

	@Override
	protected Drawable doInBackground(Void... params) {
		BitmapDrawable d = null;
		InputStream is = null;
		try {

			URL imageUrl = new URL(url);
			URLConnection conn = imageUrl.openConnection();
			is = (InputStream) conn.getContent();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int count;
			byte[] b = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1, so the full body is in memory
			// before decoding starts.
			while ((count = is.read(b)) != -1) {
				bos.write(b, 0, count);
			}

			byte[] bitmapByte = bos.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0,
					bitmapByte.length);
			d = new BitmapDrawable(bitmap);

			bos.close();
			return d;
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return d;
	}

	@Override
	protected void onPostExecute(Drawable result) {
		super.onPostExecute(result);

		onReceived(result);
	}

	public abstract void onReceived(Drawable drawable);

}
