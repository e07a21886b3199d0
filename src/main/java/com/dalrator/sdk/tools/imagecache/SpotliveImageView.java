package com.dalrator.sdk.tools.imagecache;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that the image loader fills. */
public class SpotliveImageView extends ImageView {

	public SpotliveImageView(Context context) {
		super(context);
	}

	public SpotliveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
