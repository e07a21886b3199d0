package com.dalrator.sdk.ui.module.subsidy;

import java.util.Calendar;

public class MerchantsFragment {

	/** Is the time (millis) inside the day's slot {"H:mm" start, "H:mm" end}, both ends included. */
	public static boolean isShift(long nowMillis, String[] slot) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(nowMillis);
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		return minutes(slot[0]) <= minute && minute <= minutes(slot[1]);
	}

	private static int minutes(String time) {
		String[] parts = time.trim().split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}
}
