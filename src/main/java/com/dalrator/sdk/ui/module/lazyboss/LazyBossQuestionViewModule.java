/*
 * Starts a phone call to the given number by handing it to MousekeTools.call.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import android.content.Context;

import com.dalrator.sdk.engine.MousekeTools;

public class LazyBossQuestionViewModule {

	public static void goToTelephone(Context context, String phone) {
		MousekeTools.call(context, phone);
	}
}
