package com.dalrator.sdk.ui.module.lazyboss;

import com.dalrator.sdk.ui.module.suyun.order.OrderResponseItem;

/** The logistics variant's orders. */
public class LazyBossLogisticsOrderModule {

	/** The order last handed over to logistics. */
	public static OrderResponseItem scannerOrder;
}
