package com.dalrator.myapp;

import com.dalrator.sdk.ui.module.userinfo.UserInfoCouponListModule;

/** Checkout hooks. */
public class a_2 {

	/** An order has been paid or placed for cash: the coupon chosen for it is used up. */
	public static void c() {
		UserInfoCouponListModule.chooseCoupon = null;
	}
}
