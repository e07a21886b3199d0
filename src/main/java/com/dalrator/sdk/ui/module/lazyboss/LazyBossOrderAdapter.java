package com.dalrator.sdk.ui.module.lazyboss;

/** The LazyBoss order lists. */
public class LazyBossOrderAdapter {

	/** The invoice number of the order whose state was last changed. */
	public static String invoiceNumber;
}
