/*
 * Stand-in for QQ's share SDK: QQ is another app, which can't run here. It takes a share request
 * as QQ would, keeps the last one (lastTarget, lastParams) where a run can read it, and answers
 * complete through the listener on the main thread.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

	/** "qq" or "qzone", and the request, of the last share. */
	public static String lastTarget;
	public static Bundle lastParams;

	public Tencent(String appId) {
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share("qq", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share("qzone", params, listener);
	}

	private static void share(String target, Bundle params, final IUiListener listener) {
		lastTarget = target;
		lastParams = params;
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete("{\"ret\":0}"));
	}
}
