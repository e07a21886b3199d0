package com.dalrator.sdk.ui.module.lazyboss;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrator.apps.main.a;
import com.dalrator.sdk.ui.module.suyun.order.OrderNotice;

/** An order's log: date and text, a row each. */
public class LazyBossOrderProcessAdapter extends BaseAdapter {

	private final Context context;
	private List<OrderNotice> notices = new ArrayList<OrderNotice>();

	public LazyBossOrderProcessAdapter(Context context) {
		this.context = context;
	}

	public void setNoticeList(List<OrderNotice> notices) {
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		row.setTextColor(a.I);
		row.setText(notices.get(position).getDate() + "  " + notices.get(position).getNotice());
		return row;
	}
}
