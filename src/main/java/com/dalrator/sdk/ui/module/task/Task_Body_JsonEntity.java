package com.dalrator.sdk.ui.module.task;

import org.json.JSONObject;

import android.content.Context;

/** Posts a JSON body; an answer that comes is a success, refusal or not (AyResponseTool tells). */
public class Task_Body_JsonEntity extends BaseTask {

	private com.dalrator.sdk.ui.module.task.ResponseListener rawListener;

	public Task_Body_JsonEntity(Context context) {
		super(context);
	}

	public void setRequestUrl(String url, JSONObject json) {
		setRequest(url, json.toString());
	}

	/** Gets every answer as it comes, success or not. */
	public void setResponseListener(com.dalrator.sdk.ui.module.task.ResponseListener responseListener) {
		this.rawListener = responseListener;
	}

	/** Every answer of the server is handed on as a success: the callers read its "error" themselves. */
	@Override
	protected boolean isSuccess(String result) {
		return result != null && responseCode < 400;
	}

	@Override
	protected void onResponse(String result) {
		super.onResponse(result);
		if (rawListener != null) {
			rawListener.onResponse(result, responseCode);
		}
	}
}
