package com.dalrator.sdk.ui.module.suyun.order;

import java.util.ArrayList;
import java.util.List;

/** The lines of an order that one booth sells. */
public class OrderByBooth {
	public String boothId;
	public List<OrderByProduct> boothProducts = new ArrayList<OrderByProduct>();
}
