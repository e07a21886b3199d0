/*
 * Shows the cart as a list of booths, with a total line below it. CartItemAdapter draws the booths
 * and calls showTotal whenever the checked goods change. showTotal also runs on start. Both read
 * the shared ShoppingPeople.shoppingPeople cart.
 */
package com.dalrator.sdk.pay;

import android.content.Context;
import android.widget.TextView;

import com.dalrator.apps.main.ThemeColors;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.pay.paymoduleitem.CartItemAdapter;
import com.dalrator.sdk.tools.DoubleOperationUtil;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.view.AyListView;

/** The cart, by booth, with the total of the checked goods. */
public class CartModule extends SpotliveModule {

	private final CartItemAdapter adapter;
	private final TextView total;

	public CartModule(Context context) {
		super(context);
		setTitle("购物车");
		AyListView booths = new AyListView(context);
		adapter = new CartItemAdapter(context);
		booths.setAdapter(adapter);
		currentLayout.addView(booths, params);
		total = new TextView(context);
		total.setTextColor(ThemeColors.orange);
		total.setTextSize(currentTxtSize + 2);
		currentLayout.addView(total, params);
		adapter.setCheckAdapterListener(this::showTotal);
	}

	private void showTotal() {
		ShoppingPeople cart = ShoppingPeople.shoppingPeople;
		// The total is the price of the checked goods plus their postage, summed with
		// DoubleOperationUtil.add. For example, goods at 30 with postage 8 give 38.
		total.setText("合计: " + ShoppingPeople.RMB + DoubleOperationUtil.add(cart.getPriceForBuyShops(), cart.getTotalMoneyForPostageOfBuyShops()));
		// An empty cart shows the no-data layout with its own message; any goods hide it.
		if (cart.getShops().isEmpty()) {
			setNodataDesc("购物车是空的");
			showNodataLayout();
		} else {
			hideNodataLayout();
		}
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		showTotal();
	}

	/** The cart may have changed on another screen. */
	@Override
	public void spotliveOnResume() {
		// Only the adapter is refreshed here, and not the whole screen.
		adapter.notifyCartItemAdapter();
	}
}
