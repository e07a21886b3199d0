/*
 * Pays for one order through Alipay, off the main thread, and reports how it ended. android_pay
 * builds the order details from the order number, subject and total, hands them to PayTask, and
 * gets back a status string. That status then reaches two optional listeners: the pay-package
 * AlipayListener gets only paid or not paid, and the nested AlipayListener gets success, cancel or
 * failure. Either listener, both or neither may be set.
 */
package com.dalrator.sdk.alipay;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

/** An Alipay payment of an order; its end arrives on the main thread after android_pay returns. */
public class Fiap {

	public interface AlipayListener {
		void onSuccess();

		void onFailed();

		void onCancel();
	}

	private final Activity activity;
	private final String orderNumber, subject;
	private com.dalrator.sdk.pay.AlipayListener payListener;
	private AlipayListener listener;

	/** showProgress: the payment service shows its own progress (it always does here). */
	public Fiap(Activity activity, String orderNumber, String subject, boolean showProgress) {
		this.activity = activity;
		this.orderNumber = orderNumber;
		this.subject = subject;
	}

	public void setAlipayListener(com.dalrator.sdk.pay.AlipayListener payListener) {
		this.payListener = payListener;
	}

	public void setAlipayListener(AlipayListener listener) {
		this.listener = listener;
	}

	/** Pays total for the order. */
	public void android_pay(final double total) {
		// PayTask.pay blocks until the payment ends, so it runs in doInBackground; onPostExecute
		// then runs on the main thread.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					String orderInfo = new JSONObject().put("out_trade_no", orderNumber).put("subject", subject).put("total_fee", total).toString();
					return new PayTask(activity).pay(orderInfo);
				} catch (JSONException e) {
					// The empty string goes through the same status checks as a real answer.
					return "";
				}
			}

			@Override
			protected void onPostExecute(String status) {
				// A status equal to PayTask.PAID is the only one counted as paid.
				boolean paid = PayTask.PAID.equals(status);
				if (payListener != null) {
					payListener.onAlipayResult(paid);
				}
				if (listener != null) {
					if (paid) {
						listener.onSuccess();
					} else if (PayTask.UNPAID.equals(status)) {
						listener.onCancel();
					} else {
						listener.onFailed();
					}
				}
			}
		}.execute();
	}
}
