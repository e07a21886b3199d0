package com.dalrator.sdk.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The configuration the app reads. */
public class DalratorConfSetting extends DalratorProductionConfiguration {

	/** Text size of window titles, in sp. */
	public static int window_title_txtsize = 18;

	public static Bitmap readlLocalBitMap(Context context, int drawableResId) {
		return BitmapFactory.decodeResource(context.getResources(), drawableResId);
	}
}
