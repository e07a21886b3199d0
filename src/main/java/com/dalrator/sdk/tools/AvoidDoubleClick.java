package com.dalrator.sdk.tools;

import android.os.SystemClock;

/** Drops a second click that comes too soon after the first. */
public class AvoidDoubleClick {

	public static final long WINDOW_MILLIS = 800;
	private static long lastClick;

	/** false inside the double-click window of the last accepted click. */
	public static boolean clickAble() {
		long now = SystemClock.uptimeMillis();
		if (lastClick != 0 && now - lastClick < WINDOW_MILLIS) {
			return false;
		}
		lastClick = now;
		return true;
	}
}
