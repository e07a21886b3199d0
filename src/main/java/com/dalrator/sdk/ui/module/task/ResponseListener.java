package com.dalrator.sdk.ui.module.task;

/** Gets every answer of a task, with its HTTP status (0 when the server could not be reached). */
public interface ResponseListener {
	void onResponse(String resultData, int requestCode);
}
