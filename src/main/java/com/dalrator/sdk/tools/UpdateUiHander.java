package com.dalrator.sdk.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Calls its listener on the main thread once, right after whatever created it has returned. */
public class UpdateUiHander extends Handler {

	public interface UpdateUiHanderListener {
		void onUpdate();
	}

	private final UpdateUiHanderListener listener;

	public UpdateUiHander(UpdateUiHanderListener listener) {
		super(Looper.getMainLooper());
		this.listener = listener;
		sendEmptyMessage(0);
	}

	@Override
	public void handleMessage(Message msg) {
		listener.onUpdate();
	}
}
