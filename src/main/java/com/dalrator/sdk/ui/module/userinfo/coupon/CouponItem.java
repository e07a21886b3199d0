/*
 * Reads coupons out of a server answer and writes one back as JSON, which SuyunOrderCart.toJson
 * puts into a submitted order.
 */
package com.dalrator.sdk.ui.module.userinfo.coupon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A coupon of the user: its id, title and value off an order. */
public class CouponItem {

	public String id, title;
	public double value;

	/**
	 * Lenient per field: a missing id or title becomes an empty string, a missing value 0.
	 */
	static CouponItem fromJson(JSONObject json) {
		CouponItem coupon = new CouponItem();
		coupon.id = json.optString("id");
		coupon.title = json.optString("title");
		coupon.value = json.optDouble("value", 0);
		return coupon;
	}

	public JSONObject toJson() {
		try {
			return new JSONObject().put("id", id).put("title", title).put("value", value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The coupons of a server answer {"coupons": [...]}. */
	public static List<CouponItem> getCoupons(String json) throws JSONException {
		List<CouponItem> coupons = new ArrayList<CouponItem>();
		// Strict for the list: no "coupons" array, or an element that is not an object, throws
		// JSONException and no coupon is returned.
		JSONArray array = new JSONObject(json).getJSONArray("coupons");
		for (int i = 0; i < array.length(); i++) {
			coupons.add(fromJson(array.getJSONObject(i)));
		}
		return coupons;
	}
}
