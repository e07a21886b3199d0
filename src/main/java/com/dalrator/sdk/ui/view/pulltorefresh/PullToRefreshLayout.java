package com.dalrator.sdk.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a list: pulled down while the list is at its top it refreshes; pulled up while the list is
 * at its end it loads more, unless isTheEnd.
 */
public class PullToRefreshLayout extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public static final int SUCCEED = 0;

	/** Nothing more to load. */
	public boolean isTheEnd;
	private OnRefreshListener onRefreshListener;
	private TextView header, footer;
	private float downY;
	private final float pullDistance;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pullDistance = 60 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		header = state();
		addView(header, 0);
		footer = state();
		addView(footer);
	}

	private TextView state() {
		TextView state = new TextView(getContext());
		state.setGravity(Gravity.CENTER);
		state.setVisibility(GONE);
		return state;
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		View content = getChildAt(1);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && onRefreshListener != null) {
			float pulled = event.getY() - downY;
			if (pulled > pullDistance && !content.canScrollVertically(-1)) {
				show(header, "正在刷新...");
				onRefreshListener.onRefresh(this);
			} else if (pulled < -pullDistance && !content.canScrollVertically(1)) {
				if (isTheEnd) {
					show(footer, "没有更多了");
				} else {
					show(footer, "正在加载...");
					onRefreshListener.onLoadMore(this);
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private static void show(TextView state, String text) {
		state.setText(text);
		state.setVisibility(VISIBLE);
	}

	/** The refresh has ended (SUCCEED or a failure). */
	public void refreshFinish(int refreshResult) {
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	/** The load has ended (SUCCEED or a failure). */
	public void loadmoreFinish(int refreshResult) {
		footer.setVisibility(GONE);
	}
}
