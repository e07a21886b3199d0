package com.dalrator.sdk.ui.module.suyun.order;

import com.dalrator.sdk.tools.merchants.MerchantsProduct;

/** A line of an order: the product, and how many at what price. */
public class ResponseProduct {

	public static class ProductOrder {
		public int quantity;
		public double price;
	}

	public MerchantsProduct product;
	public ProductOrder productOrder = new ProductOrder();
	String boothId;
}
