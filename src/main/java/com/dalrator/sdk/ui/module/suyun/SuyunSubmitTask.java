package com.dalrator.sdk.ui.module.suyun;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.dalrator.sdk.ui.module.suyun.order.OrderSubmitItem;
import com.dalrator.sdk.ui.module.task.BaseTask;

/** Posts an order; the server answers its "orderNumber". */
public class SuyunSubmitTask extends BaseTask {

	/** The ends of a submit; each user takes the ones it needs. */
	public interface SuyunSubmitSuccessListener {
		/** Stored: the answer and the order's total. */
		default void onSuccess(String jsonString, double total) {
		}

		/** Stored under this number. */
		default void onSubmitSuccess(String orderNumber) {
		}

		default void onFailed() {
		}

		/** After either end. */
		default void onSubmitFinishListener() {
		}
	}

	private final OrderSubmitItem order;

	public SuyunSubmitTask(Context context, OrderSubmitItem order) {
		super(context);
		this.order = order;
	}

	public void setRequestUrl(String url) {
		try {
			setRequest(url, order.toJson().toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setSuyunSubmitSuccessListener(final SuyunSubmitSuccessListener listener) {
		setResponseListener(new ResponseListener() {
			@Override
			public void onSuccess(String json) {
				listener.onSuccess(json, order.getCart().total);
				String orderNumber;
				try {
					orderNumber = new JSONObject(json).optString("orderNumber");
				} catch (JSONException e) {
					orderNumber = "";
				}
				listener.onSubmitSuccess(orderNumber);
				listener.onSubmitFinishListener();
			}

			@Override
			public void onFailed(String json) {
				listener.onFailed();
				listener.onSubmitFinishListener();
			}
		});
	}
}
