/*
 * Reads one order of a server list into public fields, then offers its lines grouped in two ways.
 * The constructor fills the status codes, sums and lines, keeps the booths in a map by id for
 * lookups, and takes the first line's booth as merchants. getByProducts pairs each line with its
 * booth, getByBooths groups those pairs by booth id, and getResponseProductsByboothProducts turns
 * a group back into plain lines. getResponseOrders builds one item per element of the answer's
 * "orders" array.
 */
package com.dalrator.sdk.ui.module.suyun.order;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;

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
	/** The booth of the order's first line. */
	public Merchants merchants;
	public List<ResponseProduct> products = new ArrayList<ResponseProduct>();
	public List<OrderNotice> notices;
	private final List<SuyunSingleAddressInfo> addresses = new ArrayList<SuyunSingleAddressInfo>();
	/**
	 * Insertion-ordered: a booth id that appears twice keeps its first place but holds the later
	 * booth object.
	 */
	private final Map<String, Merchants> booths = new LinkedHashMap<String, Merchants>();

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
		JSONArray boothArray = json.optJSONArray("booths");
		// A missing array is read as empty; an element that is not an object throws JSONException
		// and fails the whole order.
		for (int i = 0; boothArray != null && i < boothArray.length(); i++) {
			Merchants booth = new Merchants(boothArray.getJSONObject(i));
			booths.put(booth.getId(), booth);
		}
		JSONArray productArray = json.optJSONArray("products");
		for (int i = 0; productArray != null && i < productArray.length(); i++) {
			JSONObject line = productArray.getJSONObject(i);
			ResponseProduct product = new ResponseProduct();
			// getJSONObject makes "product" and "productOrder" required, so without them the order
			// cannot be read; a missing quantity reads as 0, a missing price as NaN and a missing
			// boothId as an empty string.
			product.product = new MerchantsProduct(line.getJSONObject("product"));
			product.productOrder.quantity = line.getJSONObject("productOrder").optInt("quantity");
			product.productOrder.price = line.getJSONObject("productOrder").optDouble("price");
			product.boothId = line.optString("boothId");
			products.add(product);
		}
		if (!products.isEmpty()) {
			// Null when the first line's booth id is not among the booths, and stays null for an
			// order without lines.
			merchants = booths.get(products.get(0).boothId);
		}
		JSONArray addressArray = json.optJSONArray("addresses");
		for (int i = 0; addressArray != null && i < addressArray.length(); i++) {
			addresses.add(SuyunSingleAddressInfo.fromJson(addressArray.getJSONObject(i)));
		}
	}

	/**
	 * The live list, not a copy: changes made by the caller change this order.
	 */
	public List<SuyunSingleAddressInfo> getAddresses() {
		return addresses;
	}

	/** Each line with its booth. */
	public List<OrderByProduct> getByProducts() {
		List<OrderByProduct> byProducts = new ArrayList<OrderByProduct>();
		for (ResponseProduct product : products) {
			OrderByProduct byProduct = new OrderByProduct();
			byProduct.product = product;
			// Null when the line's booth id is not among the order's booths.
			byProduct.cloudBooth = booths.get(product.boothId);
			byProducts.add(byProduct);
		}
		return byProducts;
	}

	/** The lines by booth, in the order the booths first appear. */
	public List<OrderByBooth> getByBooths() {
		Map<String, OrderByBooth> byBooths = new LinkedHashMap<String, OrderByBooth>();
		for (OrderByProduct byProduct : getByProducts()) {
			OrderByBooth byBooth = byBooths.get(byProduct.product.boothId);
			if (byBooth == null) {
				byBooth = new OrderByBooth();
				byBooth.boothId = byProduct.product.boothId;
				byBooths.put(byBooth.boothId, byBooth);
			}
			byBooth.boothProducts.add(byProduct);
		}
		return new ArrayList<OrderByBooth>(byBooths.values());
	}

	public Merchants getBoothInfoById(String boothId) {
		return booths.get(boothId);
	}

	public List<ResponseProduct> getResponseProductsByboothProducts(List<OrderByProduct> boothProducts) {
		List<ResponseProduct> lines = new ArrayList<ResponseProduct>();
		for (OrderByProduct byProduct : boothProducts) {
			lines.add(byProduct.product);
		}
		return lines;
	}

	/** The orders of a server answer {"orders": [...]}; none when it can't be read. */
	public static List<OrderResponseItem> getResponseOrders(String json) {
		List<OrderResponseItem> orders = new ArrayList<OrderResponseItem>();
		if (json == null) {
			return orders;
		}
		try {
			JSONArray array = new JSONObject(json).getJSONArray("orders");
			for (int i = 0; i < array.length(); i++) {
				orders.add(new OrderResponseItem(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			// Orders read before the failing one stay in the result, so a bad element shortens the
			// list instead of emptying it.
			e.printStackTrace();
		}
		return orders;
	}
}
