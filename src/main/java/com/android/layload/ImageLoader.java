/*
 * DisplayImage looks in the static cache first and sets a hit at once. A miss goes to the shared
 * pool, which downloads and decodes the image, stores the bitmap under its URL, and posts
 * setImageBitmap back through a Handler on the main looper.
 */
package com.android.layload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the main thread and sets them on the main thread. Loaded images are kept in
 * memory, shared by every ImageLoader, so a screen that makes a new loader still finds them.
 */
public class ImageLoader {

	/**
	 * LruCache's default sizeOf counts each entry as one, so this holds up to 60 bitmaps whatever
	 * their byte size. The least recently used bitmap is evicted first.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(60);
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = Load_Bitmap(url);
				// A failed download, or one that decodes to null, caches nothing and leaves the
				// view as it was, so the next call for that URL tries again.
				if (loaded != null) {
					memoryCache.put(url, loaded);
					handler.post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(loaded);
						}
					});
				}
			}
		});
	}

	private Bitmap Load_Bitmap(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			Log.e("ImageLoader", url + " " + e);
			return null;
		}
	}
}
