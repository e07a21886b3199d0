/*
 * Runs one HTTP POST per task on Android's AsyncTask: setRequest sets URL and body, a listener is
 * added, then execute or executeFirst starts it. onPreExecute may show a progress dialog,
 * doInBackground posts the body with the login token and returns the answer text or null, and
 * onPostExecute closes the dialog and passes the text to onResponse. Subclasses change the outcome
 * by overriding isSuccess or onResponse, which can read responseCode.
 */
package com.dalrator.sdk.ui.module.task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AyResponseTool;

/** Posts a body to a server URL in the background and answers on the main thread. */
public class BaseTask extends AsyncTask<String, Void, String> {

	public interface ResponseListener {
		void onSuccess(String json);

		void onFailed(String json);
	}

	/**
	 * Shared by all tasks: the last task started per tag, which the next executeFirst with that
	 * tag cancels.
	 */
	private static final Map<String, BaseTask> firstTasks = new HashMap<String, BaseTask>();

	protected final Context context;
	protected String url;
	protected String contentType = "application/json; charset=utf-8";
	protected byte[] body;
	/** The HTTP status of the answer, 0 when the server could not be reached. */
	protected int responseCode;
	private ResponseListener responseListener;
	private boolean hideDialog;
	private ProgressDialog dialog;

	public BaseTask(Context context) {
		this.context = context;
	}

	public void setRequest(String url, String jsonBody) {
		this.url = url;
		this.body = jsonBody.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	public void setResponseListener(ResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	/** true: no progress dialog while the request runs. */
	public void hideDialog(boolean hideDialog) {
		this.hideDialog = hideDialog;
	}

	/** Runs at once, beside other tasks; an unfinished earlier task of the same tag is cancelled. */
	public void executeFirst(String taskTag) {
		BaseTask earlier = firstTasks.put(taskTag, this);
		if (earlier != null) {
			// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the earlier
			// task's listener is not called.
			earlier.cancel(true);
		}
		executeOnExecutor(THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onPreExecute() {
		// A dialog needs an Activity context; with any other context the request runs without one.
		if (!hideDialog && context instanceof Activity) {
			dialog = ProgressDialog.show(context, null, "...");
		}
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(DalratorConfSetting.postTimeOut);
			connection.setReadTimeout(DalratorConfSetting.postTimeOut);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			String token = DalratorLoginAdapter.token();
			if (token != null) {
				connection.setRequestProperty(DalratorLoginAdapter.HEADER_TOKEN, token);
			}
			OutputStream out = connection.getOutputStream();
			out.write(body == null ? new byte[0] : body);
			out.close();
			responseCode = connection.getResponseCode();
			// Status 400 and above is read from the error stream, so a 404 still returns its body
			// as the result; getErrorStream may give null, which leaves the answer empty.
			InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				answer.write(buffer, 0, n);
			}
			return answer.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// null means no answer at all, which isSuccess reports as a failure; responseCode
			// stays 0 when the status was never read.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		onResponse(result);
	}

	/** An answer without "error" is a success. */
	protected boolean isSuccess(String result) {
		return result != null && !AyResponseTool.hasError(result);
	}

	/** Hands the answer to the listener. */
	protected void onResponse(String result) {
		if (responseListener == null) {
			return;
		}
		if (isSuccess(result)) {
			responseListener.onSuccess(result);
		} else {
			responseListener.onFailed(result);
		}
	}
}
