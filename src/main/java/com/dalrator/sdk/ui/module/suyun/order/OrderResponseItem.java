package com.dalrator.sdk.ui.module.suyun.order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** An order as the server lists it. */
public class OrderResponseItem {

	/** 200 unpaid, 220 paid, 211 cash on delivery. */
	public int paymentStatus;
	/** 30: in the return flow. */
	public int serviceStatus;
	/** 10 picked, 11 handed to logistics, 14 delivered, 20, 21, 23 the return steps. */
	public int shippingStatus;
	/** 4: cancelled. */
	public int orderStatus;
	/** 100: the cash has been paid. */
	public int cashTraded;
	public String orderSerialNumber, invoiceNumber, orderDate, paymentTime;
	public double totalDue, shipping;
	private final List<SuyunSingleAddressInfo> addresses = new ArrayList<SuyunSingleAddressInfo>();

	OrderResponseItem(JSONObject json) throws JSONException {
		paymentStatus = json.optInt("paymentStatus");
		serviceStatus = json.optInt("serviceStatus");
		shippingStatus = json.optInt("shippingStatus");
		orderStatus = json.optInt("orderStatus");
		cashTraded = json.optInt("cashTraded");
		orderSerialNumber = json.optString("orderSerialNumber");
		invoiceNumber = json.optString("invoiceNumber");
		orderDate = json.optString("orderDate");
		paymentTime = json.optString("paymentTime");
		totalDue = json.optDouble("totalDue", 0);
		shipping = json.optDouble("shipping", 0);
		JSONArray addressArray = json.optJSONArray("addresses");
		for (int i = 0; addressArray != null && i < addressArray.length(); i++) {
			addresses.add(SuyunSingleAddressInfo.fromJson(addressArray.getJSONObject(i)));
		}
	}

	public List<SuyunSingleAddressInfo> getAddresses() {
		return addresses;
	}

	/** The orders of a server answer {"orders": [...]}; none when it can't be read. */
	public static List getResponseOrders(String json) {
		List<OrderResponseItem> orders = new ArrayList<OrderResponseItem>();
		try {
			JSONArray array = new JSONObject(json).getJSONArray("orders");
			for (int i = 0; i < array.length(); i++) {
				orders.add(new OrderResponseItem(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return orders;
	}
}
