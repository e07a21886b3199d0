package com.dalrator.sdk.pay.paymoduleitem;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dalrator.apps.main.ThemeColors;
import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.ShoppingPeople;

/** The goods of one booth row: a check box each, and a delete button while the row is edited. */
public class GoodItemAdapter extends BaseAdapter {

	public interface GoodItemListener {
		/** The row's goods changed: by the user (a check or a delete), or not (the list was just shown). */
		void onGoodsChanged(boolean byUser);
	}

	private final Context context;
	private final List<Goods> goodsList;
	private GoodItemListener listener;
	private boolean showDelete;

	public GoodItemAdapter(Context context, List<Goods> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
	}

	/** The listener also hears at once, so the row can show its sums. */
	public void setGoodItemListener(GoodItemListener listener) {
		this.listener = listener;
		listener.onGoodsChanged(false);
	}

	/** Shows or hides the delete buttons, redrawing when refresh is true. */
	public void showDeleteBtn(boolean show, boolean refresh) {
		showDelete = show;
		if (refresh) {
			notifyDataSetChanged();
		}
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
		final Goods goods = goodsList.get(position);
		LinearLayout row = new LinearLayout(context);
		CheckBox check = new CheckBox(context);
		check.setTextColor(ThemeColors.darkGray);
		check.setText(goods.getGoodsName() + "  " + ShoppingPeople.RMB + goods.getGoodsPrice() + "  x" + goods.getGoodsNum());
		check.setChecked(goods.isCheck);
		check.setOnClickListener(view -> {
			goods.isCheck = check.isChecked();
			listener.onGoodsChanged(true);
		});
		row.addView(check, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		if (showDelete) {
			Button delete = new Button(context);
			delete.setText("删除");
			delete.setOnClickListener(view -> {
				ShoppingPeople.shoppingPeople.getShops().remove(goods);
				goodsList.remove(goods);
				listener.onGoodsChanged(true);
			});
			row.addView(delete);
		}
		return row;
	}
}
