/* Stand-in for WeChat's share SDK (WeChat is another app, which can't run here): a send request. */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

	public static class Req {
		/** Where the message goes: a chat, or the Moments timeline. */
		public static final int WXSceneSession = 0, WXSceneTimeline = 1;
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
