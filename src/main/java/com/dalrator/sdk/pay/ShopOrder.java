package com.dalrator.sdk.pay;

import com.dalrator.sdk.engine.MousekeTools;

public class ShopOrder {

	/** An order date (epoch seconds) for display. */
	public static String getStrTime(String orderDate) {
		return MousekeTools.getDateFromTime(orderDate);
	}
}
