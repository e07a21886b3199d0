/*
 * Result screen module that the cart looks up by name and fills with one line of text per call.
 */
package com.dalrator.sdk.pay.paymoduleitem;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.ui.module.base.SpotliveModule;

/** How a payment or an order ended. */
public class PayCallBackModule extends SpotliveModule {

	/**
	 * The key ShoppingPeople passes to the level handler to look this module up.
	 */
	public static final String NAME = "pay_callback";

	public PayCallBackModule(Context context) {
		super(context);
		setTitle("订单结果");
	}

	/**
	 * Only state 1 reads as success; any other value reads as unfinished payment. Each call adds
	 * another TextView, so repeated calls stack results.
	 */
	public void showResult(int state, double total, String orderNumber) {
		TextView result = new TextView(context);
		result.setGravity(Gravity.CENTER);
		result.setTextSize(currentTxtSize + 2);
		result.setText((state == 1 ? "下单成功" : "支付未完成") + "\n订单号: " + orderNumber + "\n金额: " + ShoppingPeople.RMB + total);
		currentLayout.addView(result, params);
	}
}
