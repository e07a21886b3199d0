package com.dalrator.sdk.ui.module.suyun.order;

import com.dalrator.sdk.tools.merchants.Merchants;

/** A line of an order with the booth that sells it. */
public class OrderByProduct {
	public Merchants cloudBooth;
	ResponseProduct product;
}
