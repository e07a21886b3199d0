package com.dalrator.sdk.ui.stage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.ui.module.base.SpotliveModule;

/** The login overlay in an activity of its own; it closes when the overlay does. */
public class LoginUiActivity extends Activity {

	/** true: there is no login, and this activity was started for one. */
	public static boolean needLoginFromLoginActivity(Context context) {
		if (DalratorLoginAdapter.hasLogin()) {
			return false;
		}
		context.startActivity(new Intent(context, LoginUiActivity.class));
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpotliveModule module = new SpotliveModule(this) {
			@Override
			public void hideLoginUi() {
				super.hideLoginUi();
				finish();
			}
		};
		setContentView(module.getModuleView());
		module.showLoginUi();
	}
}
