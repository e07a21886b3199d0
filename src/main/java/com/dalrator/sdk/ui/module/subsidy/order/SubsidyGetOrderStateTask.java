/*
 * Posts an order serial number to the order state URL and hands the parsed notices, or the raw
 * reply, to a GetOrderStateListener.
 */
package com.dalrator.sdk.ui.module.subsidy.order;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.suyun.order.OrderNotice;
import com.dalrator.sdk.ui.module.task.BaseTask;

/** Reads an order's log: entries dated in epoch seconds. */
public class SubsidyGetOrderStateTask extends BaseTask {

	public interface GetOrderStateListener {
		void onSuccess(List<OrderNotice> notices);

		void onFailed(String json);
	}

	public SubsidyGetOrderStateTask(Context context, String orderSerialNumber) {
		super(context);
		// JSONObject.quote escapes the serial number, so the body always holds it as a valid JSON
		// string.
		setRequest(DalratorConfSetting.CR_yangche_Order_state, "{\"order\":" + JSONObject.quote(orderSerialNumber) + "}");
		hideDialog(true);
	}

	public void setGetOrderStateListener(final GetOrderStateListener listener) {
		setResponseListener(new ResponseListener() {
			@Override
			public void onSuccess(String json) {
				try {
					// The notices field is read as a string and parsed by OrderNotice; a reply
					// without it, or one that is not JSON, goes to onFailed with the raw text.
					listener.onSuccess(OrderNotice.getOrderNotices(new JSONObject(json).getString("notices")));
				} catch (JSONException e) {
					listener.onFailed(json);
				}
			}

			@Override
			public void onFailed(String json) {
				listener.onFailed(json);
			}
		});
	}
}
