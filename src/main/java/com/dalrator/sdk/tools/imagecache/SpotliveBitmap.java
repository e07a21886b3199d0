package com.dalrator.sdk.tools.imagecache;

import java.util.HashMap;
import java.util.Map;

import android.graphics.Bitmap;

/** The images loaded from the server, kept by the id of what they show. */
public class SpotliveBitmap {

	public static final WebImageCache webImageCache = new WebImageCache();

	public static class WebImageCache {

		private final Map<Long, Bitmap> bitmaps = new HashMap<Long, Bitmap>();

		public synchronized void put(Long itemId, Bitmap bitmap) {
			bitmaps.put(itemId, bitmap);
		}

		/** The image loaded for an item, or null. */
		public synchronized Bitmap getBitmapWithItemId(Long itemId) {
			return bitmaps.get(itemId);
		}
	}
}
