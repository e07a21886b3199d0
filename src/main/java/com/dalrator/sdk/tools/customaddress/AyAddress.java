/*
 * Static entry point to the address module, which it requests by name from the engine's level
 * handler.
 */
package com.dalrator.sdk.tools.customaddress;

import android.content.Context;

import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.ui.module.lazyboss.AddressListModule;

public class AyAddress {

	/** Opens the delivery-address editor. */
	public static void showAddressUi(Context context) {
		SpotLiveEngine.engine().levelHandler().getModuleFromName(AddressListModule.add_address);
	}
}
