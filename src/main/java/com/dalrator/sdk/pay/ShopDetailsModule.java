/*
 * Shows one product and adds a picked number of it to the cart. LevelHandler opens it under NAME.
 * setAndStart fetches the product named by the transaction id, keeps the first result as a Goods,
 * and then sends message 1 to the handler whether or not anything was found. The add button copies
 * that Goods with the picker's count into the shared cart, then refreshes the cart button's count.
 */
package com.dalrator.sdk.pay;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.subsidy.MerchantsGoodsDetailsModule;
import com.dalrator.sdk.ui.view.NumberButton;

/** A product's details: price, stock and a quantity picker; adds the picked number to the cart. */
public class ShopDetailsModule extends SpotliveModule {

	/**
	 * The key LevelHandler maps to this class.
	 */
	public static final String NAME = "shop_details";

	Goods goods_current;
	TextView price_context, kucun_context;
	NumberButton numberButton;
	private final Handler handler = new ShopDetailsModule$2(this);
	private final ShoppingCatBtnFirst cartButton;

	public ShopDetailsModule(Context context) {
		super(context);
		price_context = row("价格");
		kucun_context = row("库存");
		numberButton = new NumberButton(context);
		currentLayout.addView(numberButton, params);
		addButton("加入购物车", view -> addToCart());
		cartButton = new ShoppingCatBtnFirst(context);
		((ViewGroup) title_layout).addView(cartButton);
	}

	/**
	 * Adds a "title: value" line and returns the value text, so callers fill in the value later.
	 */
	private TextView row(String title) {
		LinearLayout row = new LinearLayout(context);
		TextView titleText = new TextView(context);
		titleText.setText(title + ": ");
		TextView value = new TextView(context);
		row.addView(titleText);
		row.addView(value);
		currentLayout.addView(row, params);
		return value;
	}

	/** Shows the product the transaction names. */
	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		MerchantsProduct.fetch(context, String.valueOf(transaction.getTransactionId()), products -> {
			// An empty result leaves goods_current as it was (null at first), so addToCart then
			// does nothing.
			if (!products.isEmpty()) {
				setTitle(products.get(0).getName());
				goods_current = MerchantsGoodsDetailsModule.getGoodsFromMerchantsGoods(products.get(0), null);
			}
			handler.sendEmptyMessage(1);
		});
	}

	private void addToCart() {
		// Nothing is added when no product has loaded or when the picked count is 0.
		if (goods_current != null && numberButton.getCount() > 0) {
			// The JSON round trip makes a separate Goods. Setting its number leaves goods_current
			// unchanged, so each add carries only its own count.
			Goods goods = Goods.fromJson(goods_current.toJson());
			goods.setGoodsNum(numberButton.getCount());
			ShoppingPeople.shoppingPeople.addGoodsToShoppingCart(goods);
			cartButton.updateShoppingCatNum();
		}
	}
}
