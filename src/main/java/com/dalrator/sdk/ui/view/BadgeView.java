/*
 * Draws a small pill-shaped label, white text on red by default, over one corner of a target view.
 * The first show swaps the target out of its parent for a new FrameLayout that keeps the target's
 * index and layout params, with the target filling it and the badge laid on top. Position, margin
 * and colour setters take effect at the next show.
 */
package com.dalrator.sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A small count shown on a corner of another view (position 1 to 4: top left, top right, bottom left, bottom right). */
public class BadgeView extends TextView {

	/**
	 * Indexed by position minus one, so position 1 is top left and 4 is bottom right; any other
	 * position throws when show runs.
	 */
	private static final int[] GRAVITIES = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
			Gravity.BOTTOM | Gravity.RIGHT };

	private final View target;
	private int position = 2;
	private int margin;
	private final GradientDrawable background = new GradientDrawable();

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		// The large radius rounds the short ends fully into a pill.
		background.setCornerRadius(100);
		background.setColor(Color.RED);
		setBackground(background);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, 0, padding, 0);
	}

	public void setBadgePosition(int position) {
		this.position = position;
	}

	public void setBadgeMargin(int margin) {
		this.margin = margin;
	}

	public void setBadgeBackgroundColor(int color) {
		background.setColor(color);
	}

	/** Puts the badge on its target's corner. */
	public void show() {
		// The badge has no parent only before its first show, so later calls skip the wrapping and
		// just reapply gravity and margin. The target must already sit in a ViewGroup.
		if (getParent() == null) {
			ViewGroup parent = (ViewGroup) target.getParent();
			FrameLayout frame = new FrameLayout(getContext());
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams targetParams = target.getLayoutParams();
			parent.removeView(target);
			frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			frame.addView(this);
			parent.addView(frame, index, targetParams);
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				GRAVITIES[position - 1]);
		params.setMargins(margin, margin, margin, margin);
		setLayoutParams(params);
		setVisibility(View.VISIBLE);
	}
}
