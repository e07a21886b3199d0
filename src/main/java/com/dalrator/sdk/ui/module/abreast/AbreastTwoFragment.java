/*
 * Product grid module. setAndStart fetches all of the server's products into a two-column
 * GridView, and each cell can add its product to the cart or open its details. A cart button on
 * the title bar opens the cart layout, and its count is refreshed on resume, so goods added on
 * other screens show up when the user returns.
 */
package com.dalrator.sdk.ui.module.abreast;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.apps.main.ThemeColors;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.pay.ShopDetailsModule;
import com.dalrator.sdk.pay.ShoppingCatButton;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.SpotliveModule;

/** The server's products in two columns, with the cart's badge on the title bar. */
public class AbreastTwoFragment extends SpotliveModule {

	private final ShoppingCatButton shoppingCat;
	private final BluetwinsAdapter adapter = new BluetwinsAdapter(this);

	public AbreastTwoFragment(Context context) {
		super(context);
		setTitle("商品");
		shoppingCat = new ShoppingCatButton(context);
		// Converts 48 dp to pixels for the cart button, e.g. 96 px at density 2.
		int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		((ViewGroup) title_layout).addView(shoppingCat, new LinearLayout.LayoutParams(size, size));
		// Opens the cart layout by its configured layout id.
		shoppingCat.setOnClickListener(view -> spotlive().levelHandler().display(String.valueOf(DalratorConfSetting.Spotlayout_Shopping_cat_new), null, null));
		GridView grid = new GridView(context);
		grid.setNumColumns(2);
		grid.setAdapter(adapter);
		currentLayout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	ShoppingCatButton getShoppingCat() {
		return shoppingCat;
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		// A null id asks for every product. The callback replaces the adapter's list and redraws;
		// after a failure the grid is emptied.
		MerchantsProduct.fetch(context, null, products -> {
			adapter.products = products;
			adapter.notifyDataSetChanged();
		});
	}

	@Override
	public void spotliveOnResume() {
		// Refreshes the count each time the module comes back into view.
		shoppingCat.updateShoppingCatNum();
	}

	/** A cell a product: image, name, price and an add button; a tap on the cell opens its details. */
	static class BluetwinsAdapter extends BaseAdapter {

		final AbreastTwoFragment fragment;
		/**
		 * Starts empty, so the grid shows nothing until the fetch answers.
		 */
		List<MerchantsProduct> products = new ArrayList<MerchantsProduct>();

		BluetwinsAdapter(AbreastTwoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return products.size();
		}

		@Override
		public Object getItem(int position) {
			return products.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final MerchantsProduct product = products.get(position);
			Context context = parent.getContext();
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			SpotliveImageView image = new SpotliveImageView(context);
			// Square image of half the grid's width, e.g. 360 px in a 720 px grid; before layout
			// the width is 0, so 200 px is used.
			int side = parent.getWidth() > 0 ? parent.getWidth() / 2 : 200;
			cell.addView(image, new LinearLayout.LayoutParams(side, side));
			// Loads asynchronously; convertView is ignored, so each call builds a fresh cell and a
			// fresh load.
			product.getProductImg().showPimgthumb(image);
			TextView name = new TextView(context);
			name.setTextColor(ThemeColors.darkGray);
			name.setText(product.getName());
			cell.addView(name);
			TextView price = new TextView(context);
			price.setTextColor(ThemeColors.red);
			price.setText(ShoppingPeople.RMB + product.getPrice());
			cell.addView(price);
			Button add = new Button(context);
			add.setText("加入购物车");
			// The add button's handler gets this adapter and the cell's position.
			add.setOnClickListener(new AbreastTwoFragment$BluetwinsAdapter$1(this, position));
			cell.addView(add);
			// The details module receives the id as a Long, so a non-numeric product id throws
			// NumberFormatException here.
			cell.setOnClickListener(view -> fragment.spotlive().levelHandler().display(ShopDetailsModule.NAME, Long.valueOf(product.getId()), null));
			return cell;
		}
	}
}
