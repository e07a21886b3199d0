/*
 * Stand-in for the Alipay payment service, which is a billing service and can't run here. It
 * pays nothing: every payment answers unpaid, unless a test's own call to answerPaid(true) says
 * otherwise. The last payment asked for is kept in lastOrderInfo.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** What the service answers: "9000" paid, "6001" cancelled by the user. */
	public static final String PAID = "9000", UNPAID = "6001";

	private static boolean answerPaid;
	/** The last payment asked for. */
	public static String lastOrderInfo;

	public PayTask(Activity activity) {
	}

	/** For tests only: the answer of the payments that follow. */
	public static void answerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** Asks for a payment; blocks until it ends and answers its status. */
	public String pay(String orderInfo) {
		lastOrderInfo = orderInfo;
		return answerPaid ? PAID : UNPAID;
	}
}
