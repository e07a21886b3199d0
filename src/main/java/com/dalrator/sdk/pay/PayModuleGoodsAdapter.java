package com.dalrator.sdk.pay;

import java.util.List;

import android.content.Context;
import android.widget.TextView;

import com.dalrator.sdk.ui.view.TextRowAdapter;

/** The goods being checked out: name, number and price, a row each. */
public class PayModuleGoodsAdapter extends TextRowAdapter<Goods> {

	public PayModuleGoodsAdapter(Context context) {
		super(context);
	}

	public void setGoodsList(List<Goods> goodsList) {
		rows = goodsList;
		notifyDataSetChanged();
	}

	@Override
	protected void bind(TextView row, Goods goods) {
		row.setText(goods.getGoodsName() + "  x" + goods.getGoodsNum() + "  " + ShoppingPeople.RMB + goods.getGoodsPrice());
	}
}
