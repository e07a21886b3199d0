/*
 * Fills the module's content with text rows for one booth under a title of its name, and links the
 * phone row to a call and the map row to a chooser of outside map apps.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dalrator.apps.main.ThemeColors;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.tools.merchants.MerchantsAddress;
import com.dalrator.sdk.ui.module.base.SpotliveModule;

/** A booth: its name, address and phone, and a link to the map. */
public class MerchantsDetailsModule extends SpotliveModule {

	public static final String NAME = "merchants_details";

	public MerchantsDetailsModule(Context context) {
		super(context);
	}

	public void showBooth(final Merchants booth) {
		setTitle(booth.getName());
		MerchantsAddress address = booth.getFirstAddress();
		// Booths without an address get only the map row; the phone row's tap dials that address's
		// contact number.
		if (address != null) {
			text("地址: " + address.streetAddress, ThemeColors.darkGray);
			text("电话: " + address.contactTelephone, ThemeColors.darkBlue).setOnClickListener(view -> MousekeTools.call(context, address.contactTelephone));
		}
		text("地图导航", ThemeColors.darkBlue).setOnClickListener(view -> goToMap(context, currentApp.currentApp().getName(), booth));
	}

	private TextView text(String text, int color) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(color);
		// TextView.setTextSize with one argument takes sp units, matching currentTxtSize.
		view.setTextSize(currentTxtSize);
		currentLayout.addView(view, params);
		return view;
	}

	/** Offers the map apps a route to the booth's first address. */
	public static void goToMap(Context context, String appName, Merchants booth) {
		MerchantsAddress address = booth.getFirstAddress();
		// For latitude 31.2, longitude 121.4, street S and booth B, the URI is
		// geo:31.2,121.4?q=S(B), with the query part URL-encoded.
		Uri geo = Uri.parse("geo:" + address.latitude + "," + address.longitude + "?q=" + Uri.encode(address.streetAddress + "(" + booth.getName() + ")"));
		context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, geo), appName));
	}
}
