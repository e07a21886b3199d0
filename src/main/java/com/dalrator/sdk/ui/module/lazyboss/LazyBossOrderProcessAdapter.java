/*
 * Turns each OrderNotice into one text row: its date, two spaces, then its notice text.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import java.util.List;

import android.content.Context;
import android.widget.TextView;

import com.dalrator.sdk.ui.module.suyun.order.OrderNotice;
import com.dalrator.sdk.ui.view.TextRowAdapter;

/** An order's log: date and text, a row each. */
public class LazyBossOrderProcessAdapter extends TextRowAdapter<OrderNotice> {

	public LazyBossOrderProcessAdapter(Context context) {
		super(context);
	}

	public void setNoticeList(List<OrderNotice> notices) {
		// Stores a reference to the caller's list rather than a copy of it.
		rows = notices;
	}

	@Override
	protected void bind(TextView row, OrderNotice notice) {
		row.setText(notice.getDate() + "  " + notice.getNotice());
	}
}
