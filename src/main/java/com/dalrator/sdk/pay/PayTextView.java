package com.dalrator.sdk.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text of the checkout's price summary. */
public class PayTextView extends TextView {

	public PayTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
