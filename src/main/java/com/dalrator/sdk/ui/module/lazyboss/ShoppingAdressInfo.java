package com.dalrator.sdk.ui.module.lazyboss;

/** An address as the address editor takes it. */
public class ShoppingAdressInfo {
	public String address, area, hiddenAddressInfo, id, location, mobile, userName;
	public int isSelect;
}
