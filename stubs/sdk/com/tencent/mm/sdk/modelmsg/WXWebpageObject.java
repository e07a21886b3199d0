/* Stand-in for WeChat's share SDK (WeChat is another app, which can't run here): a web page to share. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
