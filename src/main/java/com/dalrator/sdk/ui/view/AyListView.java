/*
 * Only forwards both constructors, so it measures exactly as BaseListView does.
 */
package com.dalrator.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** A full-height list (see BaseListView). */
public class AyListView extends BaseListView {

	public AyListView(Context context) {
		super(context);
	}

	public AyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
