package com.dalrator.sdk.ui.module.sape;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrator.apps.main.a;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.LevelHandler;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.ui.module.lazyboss.LazyBossOrderDetailsModule;
import com.dalrator.sdk.ui.module.suyun.order.OrderResponseItem;

/** A row an order: number, date, total and state; a tap opens its details. */
public class SapeOrderAdapter extends BaseAdapter {

	private final Context context;
	private List<OrderResponseItem> orders = new ArrayList<OrderResponseItem>();

	public SapeOrderAdapter(Context context) {
		this.context = context;
	}

	public void setOrders(List orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderResponseItem order = orders.get(position);
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		int padding = context.getResources().getDisplayMetrics().widthPixels / 40;
		row.setPadding(padding, padding, padding, padding);
		row.setTextColor(a.I);
		row.setText("订单号: " + order.orderSerialNumber + "\n" + MousekeTools.getDateFromTime(order.orderDate) + "\n合计: " + ShoppingPeople.RMB
				+ order.totalDue + "   " + state(order));
		row.setOnClickListener(view -> {
			LazyBossOrderDetailsModule.orderClass = order;
			SpotLiveEngine.engine().levelHandler().display(LevelHandler.ORDER_DETAILS, null, null);
		});
		return row;
	}

	private static String state(OrderResponseItem order) {
		if (order.orderStatus == 4) {
			return "已取消";
		}
		if (order.serviceStatus == 30) {
			return "退货中";
		}
		if (order.shippingStatus == 14) {
			return "已送达";
		}
		if (order.shippingStatus == 10 || order.shippingStatus == 11) {
			return "配送中";
		}
		return order.paymentStatus == 200 ? "待付款" : order.paymentStatus == 211 ? "货到付款" : "已付款";
	}
}
