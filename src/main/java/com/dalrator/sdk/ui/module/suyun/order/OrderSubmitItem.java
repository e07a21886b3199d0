/*
 * Collects what a submitted order sends and turns it into one JSONObject, whose text
 * SuyunSubmitTask posts.
 */
package com.dalrator.sdk.ui.module.suyun.order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** An order being submitted: its cart, addresses, comment and option rows. */
public class OrderSubmitItem {

	private final SuyunOrderCart cart = new SuyunOrderCart();
	/**
	 * setAddresses keeps the caller's list itself, so later changes to that list show up in the
	 * next toJson.
	 */
	private List<SuyunSingleAddressInfo> addresses = new ArrayList<SuyunSingleAddressInfo>();
	private String comment = "";
	private JSONObject options = new JSONObject();

	public SuyunOrderCart getCart() {
		return cart;
	}

	public void setAddresses(List<SuyunSingleAddressInfo> addresses) {
		this.addresses = addresses;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setOptions(JSONObject options) {
		this.options = options;
	}

	/** {"cart", "addresses", "comment", "options"}. */
	public JSONObject toJson() throws JSONException {
		JSONArray addressArray = new JSONArray();
		for (SuyunSingleAddressInfo address : addresses) {
			addressArray.put(address.toJson());
		}
		// Addresses go out in list order; with org.json a null comment or null options leaves that
		// key out of the body.
		return new JSONObject().put("cart", cart.toJson()).put("addresses", addressArray).put("comment", comment).put("options", options);
	}
}
