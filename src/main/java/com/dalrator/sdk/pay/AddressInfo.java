package com.dalrator.sdk.pay;

/** The delivery address. */
public class AddressInfo {
	public String username, phone, address;
}
