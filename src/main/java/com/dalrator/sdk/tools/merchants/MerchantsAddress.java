package com.dalrator.sdk.tools.merchants;

/** An address of a booth. */
public class MerchantsAddress {
	public String streetAddress, contactTelephone;
	public double latitude, longitude;
}
