/*
 * Stand-in for WeChat's share SDK: WeChat is another app, which can't run here. Its link takes
 * every request as WeChat would and keeps the last one in lastRequest, where a run can read it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

	/** The last request sent. */
	public static SendMessageToWX.Req lastRequest;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return req -> {
			lastRequest = req;
			return true;
		};
	}
}
