/*
 * Lays out a minus button, a count label and a plus button in one row. Both buttons and
 * setMaxNumber all go through setCount, which clamps the value and rewrites the label, so the
 * label always matches the stored count.
 */
package com.dalrator.sdk.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A quantity picker: minus, the count, plus; the count stays between 1 and the max (0 when the max is 0). */
public class NumberButton extends LinearLayout {

	private final TextView countText;
	private int count, maxNumber;

	public NumberButton(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(view -> setCount(count - 1));
		countText = new TextView(context);
		countText.setGravity(Gravity.CENTER);
		countText.setMinWidth((int) (48 * context.getResources().getDisplayMetrics().density));
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(view -> setCount(count + 1));
		addView(minus);
		addView(countText);
		addView(plus);
		setCount(0);
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		// Clamps to the range min(1, max) to max. With a max of 3, 5 becomes 3 and 0 becomes 1.
		// With a max of 0, every value becomes 0.
		this.count = Math.max(Math.min(count, maxNumber), Math.min(1, maxNumber));
		countText.setText(String.valueOf(this.count));
	}

	public void setMaxNumber(int maxNumber) {
		this.maxNumber = maxNumber;
		setCount(count);
	}
}
