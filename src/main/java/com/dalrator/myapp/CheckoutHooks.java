package com.dalrator.myapp;

import com.dalrator.sdk.ui.module.userinfo.UserInfoCouponListModule;

/** Checkout hooks. */
public class CheckoutHooks {

	/** An order has been paid or placed for cash: the coupon chosen for it is used up. */
	public static void orderPlaced() {
		UserInfoCouponListModule.chooseCoupon = null;
	}
}
