/*
 * Converts an order address between its fields and the JSON shape used both in submitted orders
 * and in server order lists.
 */
package com.dalrator.sdk.ui.module.suyun.order;

import org.json.JSONException;
import org.json.JSONObject;

/** An address of an order. */
public class SuyunSingleAddressInfo {

	public String id, lastname, firstname, street, street2, phone, city;

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("id", id).put("lastname", lastname).put("firstname", firstname).put("street", street).put("street2", street2)
				.put("phone", phone).put("city", city);
	}

	/**
	 * A missing field becomes an empty string, while toJson leaves a null field out, so a null
	 * sent through both comes back as an empty string.
	 */
	public static SuyunSingleAddressInfo fromJson(JSONObject json) {
		SuyunSingleAddressInfo address = new SuyunSingleAddressInfo();
		address.id = json.optString("id");
		address.lastname = json.optString("lastname");
		address.firstname = json.optString("firstname");
		address.street = json.optString("street");
		address.street2 = json.optString("street2");
		address.phone = json.optString("phone");
		address.city = json.optString("city");
		return address;
	}
}
