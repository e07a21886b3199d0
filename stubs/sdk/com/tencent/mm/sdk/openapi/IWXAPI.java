/* Stand-in for WeChat's share SDK (WeChat is another app, which can't run here): the app's link to WeChat. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
	/** Hands a request to WeChat; true when it was taken. */
	boolean sendReq(SendMessageToWX.Req req);
}
