/*
 * Sends an order-state change: the constructor fills a JSONObject and posts its text to one fixed
 * URL through BaseTask. setNotice adds the log entry and re-serialises the whole body, so it must
 * be called before the task runs.
 */
package com.dalrator.sdk.ui.module.subsidy.order;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.task.BaseTask;

/**
 * Moves an order to a state: kind "shipmentStep" (10, 11, 14, or 106 to cancel), "return" (20, 21,
 * 23) or "service"; with a log entry ("date;text", setNotice).
 */
public class SubsidyUpdateOrderStateTask extends BaseTask {

	private final JSONObject request = new JSONObject();

	public SubsidyUpdateOrderStateTask(Context context, String kind, String orderSerialNumber, int state, String step, String isPay) {
		super(context);
		try {
			request.put("kind", kind).put("order", orderSerialNumber).put("state", state).put("step", step).put("isPay", isPay);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		setRequest(DalratorConfSetting.CR_yangche_Update_Order_state, request.toString());
	}

	public void setNotice(String notice) {
		try {
			request.put("notice", notice);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		// setRequest keeps bytes of the text, so the body is written again after the put; url is
		// still the one the constructor set.
		setRequest(url, request.toString());
	}
}
