/*
 * Carries the cart part of a submitted order and serialises it for OrderSubmitItem.toJson.
 */
package com.dalrator.sdk.ui.module.suyun.order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.ui.module.userinfo.coupon.CouponItem;

/** The goods of an order with its sums: subTotal for the goods, total with the shipping. */
public class SuyunOrderCart {

	public List<Goods> goods = new ArrayList<Goods>();
	public List<CouponItem> coupons = new ArrayList<CouponItem>();
	/**
	 * Plain fields: nothing here computes total from subTotal and shipping, so callers set all
	 * three.
	 */
	public double subTotal, shipping, total;

	JSONObject toJson() throws JSONException {
		JSONArray items = new JSONArray();
		for (Goods line : goods) {
			items.put(line.toJson());
		}
		JSONArray couponArray = new JSONArray();
		for (CouponItem coupon : coupons) {
			couponArray.put(coupon.toJson());
		}
		// org.json rejects NaN and infinite numbers, so such a sum makes toJson throw
		// JSONException.
		return new JSONObject().put("goods", items).put("coupons", couponArray).put("subTotal", subTotal).put("shipping", shipping).put("total", total);
	}
}
