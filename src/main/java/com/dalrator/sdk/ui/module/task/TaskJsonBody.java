package com.dalrator.sdk.ui.module.task;

import org.json.JSONException;
import org.json.JSONObject;

/** Request bodies. */
public class TaskJsonBody {

	public static final int PAGE_SIZE = 10;

	/** A page (from 1) of the user's orders, for the Sape app or the LazyBoss apps. */
	public static JSONObject makeLazyBossOrderJson(boolean isSape, int page) {
		try {
			return new JSONObject().put("app", isSape ? "sape" : "lazyboss").put("page", page).put("pageSize", PAGE_SIZE);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands an order to logistics (shippingState, 11) for a fee, with a log entry. */
	public static JSONObject json_getShippingBind(String orderSerialNumber, String fee, String notice, int shippingState) {
		try {
			return new JSONObject().put("kind", "shippingBind").put("order", orderSerialNumber).put("fee", fee).put("notice", notice).put("state", shippingState);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
