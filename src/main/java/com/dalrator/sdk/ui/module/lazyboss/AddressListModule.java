package com.dalrator.sdk.ui.module.lazyboss;

/** Where the address editor was opened from. */
public class AddressListModule {

	/** The name the address editor is opened by. */
	public static String add_address = "add_address";
	public static final int LazyBossOrderDetail = 1;
	/** Set before the editor opens: the screen whose address it edits (0: the delivery address). */
	public static int editAddressFrom;
}
