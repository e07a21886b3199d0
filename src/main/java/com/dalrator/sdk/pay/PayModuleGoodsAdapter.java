package com.dalrator.sdk.pay;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrator.apps.main.a;

/** The goods being checked out: name, number and price, a row each. */
public class PayModuleGoodsAdapter extends BaseAdapter {

	private final Context context;
	private List<Goods> goodsList = new ArrayList<Goods>();

	public PayModuleGoodsAdapter(Context context) {
		this.context = context;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		Goods goods = goodsList.get(position);
		int padding = context.getResources().getDisplayMetrics().widthPixels / 40;
		row.setPadding(padding, padding, padding, padding);
		row.setTextColor(a.I);
		row.setText(goods.getGoodsName() + "  x" + goods.getGoodsNum() + "  " + ShoppingPeople.RMB + goods.getGoodsPrice());
		return row;
	}
}
