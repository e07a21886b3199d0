/*
 * Appends one order's income record to a JSON array string kept under the key records in the
 * private preferences file income.
 */
package com.dalrator.sdk.ui.module.lazyboss.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.content.SharedPreferences;

/** The income records of the orders handed over, kept in SharedPreferences. */
public class IncomeInfoTools {

	public static void saveIncomeInfo(Context context, String orderSerialNumber, double amount, int state) {
		SharedPreferences preferences = context.getSharedPreferences("income", Context.MODE_PRIVATE);
		try {
			// The array is read, appended to and written back; a stored value that cannot be
			// parsed, or a NaN or infinite amount, raises JSONException, which is rethrown
			// unchecked.
			JSONArray records = new JSONArray(preferences.getString("records", "[]"));
			records.put(new JSONObject().put("order", orderSerialNumber).put("amount", amount).put("state", state));
			preferences.edit().putString("records", records.toString()).apply();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
