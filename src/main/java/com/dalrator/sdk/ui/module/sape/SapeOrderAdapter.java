/*
 * Binds each order to one text row of serial number, formatted date, total with the currency sign
 * and a state label, and makes a tap on the row open the order details screen.
 */
package com.dalrator.sdk.ui.module.sape;

import java.util.List;

import android.content.Context;
import android.widget.TextView;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.LevelHandler;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.ui.module.lazyboss.LazyBossOrderDetailsModule;
import com.dalrator.sdk.ui.module.suyun.order.OrderResponseItem;
import com.dalrator.sdk.ui.view.TextRowAdapter;

/** A row an order: number, date, total and state; a tap opens its details. */
public class SapeOrderAdapter extends TextRowAdapter<OrderResponseItem> {

	public SapeOrderAdapter(Context context) {
		super(context);
	}

	public void setOrders(List<OrderResponseItem> orders) {
		rows = orders;
	}

	@Override
	protected void bind(TextView row, final OrderResponseItem order) {
		row.setText("订单号: " + order.orderSerialNumber + "\n" + MousekeTools.getDateFromTime(order.orderDate) + "\n合计: " + ShoppingPeople.RMB
				+ order.totalDue + "   " + state(order));
		row.setOnClickListener(view -> {
			// The order is handed over through a static field set before the details screen is
			// displayed, with no ids passed.
			LazyBossOrderDetailsModule.orderClass = order;
			SpotLiveEngine.engine().levelHandler().display(LevelHandler.ORDER_DETAILS, null, null);
		});
	}

	private static String state(OrderResponseItem order) {
		// Order status 4 outranks any shipping status; otherwise a listed shipping status picks
		// the label, and only then the payment status: 200 and 211 have their own labels and any
		// other value reads 已付款.
		if (order.orderStatus == 4) {
			return "已取消";
		}
		switch (order.shippingStatus) {
		case 10:
			return "拣货中";
		case 11:
			return "送货中";
		case 14:
			return "已完成";
		case 20:
			return "申请退货中";
		case 21:
			return "已同意退货";
		case 23:
			return "已完成退货流程";
		}
		return order.paymentStatus == 200 ? "待付款" : order.paymentStatus == 211 ? "货到付款" : "已付款";
	}
}
