package com.dalrator.sdk.pay;

/** The end of an Alipay payment: true when it was paid. */
public interface AlipayListener {
	void onAlipayResult(boolean trueOrFalseOrtimeout);
}
