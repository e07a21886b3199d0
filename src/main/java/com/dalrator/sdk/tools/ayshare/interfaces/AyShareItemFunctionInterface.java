package com.dalrator.sdk.tools.ayshare.interfaces;

import android.content.Context;
import android.graphics.Bitmap;

/** A share target as the share menu shows it. */
public interface AyShareItemFunctionInterface {
	String getAyTitle();

	Bitmap getBitmap();

	/** Shares the item. */
	void showSendUi(Context context, Long itemId, Long parentId);
}
