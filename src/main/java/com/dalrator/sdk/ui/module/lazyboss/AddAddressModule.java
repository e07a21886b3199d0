/*
 * Builds a form of three text fields and a save button, prefills it from the stored delivery
 * address when the module starts, and on save stores the trimmed values through ShoppingPeople and
 * closes the screen.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import android.content.Context;
import android.widget.EditText;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.pay.AddressInfo;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.view.AyDialog;

/** The address editor: name, phone and address; saving keeps them as the delivery address. */
public class AddAddressModule extends SpotliveModule {

	private final EditText userName, mobile, address;

	public AddAddressModule(Context context) {
		super(context);
		setTitle("收货地址");
		userName = field("收货人");
		mobile = field("手机号");
		address = field("详细地址");
		addButton("保存", view -> save());
	}

	/**
	 * Each field is appended to the content below the previous one, so the order of these calls is
	 * the order of the form.
	 */
	private EditText field(String hint) {
		EditText field = new EditText(context);
		field.setHint(hint);
		currentLayout.addView(field, params);
		return field;
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		// When a saved address exists it replaces whatever setAddressInfo put in, so the later of
		// the two calls decides what shows.
		AddressInfo saved = ShoppingPeople.shoppingPeople.getAddressInfoFromShared();
		if (saved != null) {
			userName.setText(saved.username);
			mobile.setText(saved.phone);
			address.setText(saved.address);
		}
	}

	/** Fills the form with an address to edit. */
	public void setAddressInfo(int from, ShoppingAdressInfo info) {
		userName.setText(info.userName);
		mobile.setText(info.mobile);
		address.setText(info.address);
	}

	private void save() {
		AddressInfo info = new AddressInfo();
		info.username = userName.getText().toString().trim();
		info.phone = mobile.getText().toString().trim();
		info.address = address.getText().toString().trim();
		// The check runs after trimming, so a field of only spaces counts as empty: the message
		// shows and nothing is stored.
		if (info.username.isEmpty() || info.phone.isEmpty() || info.address.isEmpty()) {
			AyDialog.showSimpleMsgOnlyOk(context, "请填写完整的收货地址");
			return;
		}
		ShoppingPeople.shoppingPeople.saveAddressInfo(info);
		spotlive().goBack(context);
	}
}
