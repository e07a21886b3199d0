package com.dalrator.sdk.tools.merchants;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.imagecache.SpotliveBitmap;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;

/** An image the server keeps, by its id. */
public class MerchantsImage {

	private final String id;

	public MerchantsImage(String id) {
		this.id = id;
	}

	/** Loads the thumbnail into the view; one of an item (a numeric id) is kept for it in SpotliveBitmap. */
	public void showPimgthumb(final SpotliveImageView view) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try (InputStream in = new URL(DalratorConfSetting.GetGuodutu_URL + id + "&size=" + DalratorConfSetting.GET_IMG_pimgthumb).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
					if (id.matches("\\d+")) {
						SpotliveBitmap.webImageCache.put(Long.valueOf(id), bitmap);
					}
				}
			}
		}.execute();
	}
}
