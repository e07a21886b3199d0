/*
 * Posts a phone login and, on an accepted answer, stores it and takes the module through its
 * logged-in steps; any failure shows the server's message, or a fixed fallback text, in a dialog.
 */
package com.dalrator.sdk.ui.module.task;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AyResponseTool;
import com.dalrator.sdk.ui.fragment.GetUserInfoInterface;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.userinfo.UserInfoModule;
import com.dalrator.sdk.ui.view.AyDialog;

/**
 * Logs in with a phone and a password, or with an SMS code (smsCode not null), which registers an
 * unknown phone with that password.
 */
public class TelLoginTask extends BaseTask {

	public TelLoginTask(String loginId, String password, String smsCode, final Context context, final GetUserInfoInterface getUserInfoInterface,
			final SpotliveModule module, final SpotliveModule.ClearSmsLoginUiListener clearListener) {
		super(context);
		Map<String, String> body = new HashMap<String, String>();
		body.put("phone", loginId);
		body.put("password", password);
		// Without a code the body holds only phone and password, which makes it a password login.
		if (smsCode != null) {
			body.put("code", smsCode);
		}
		setRequest(DalratorConfSetting.CR_Login_With_SmsOrPsd, new JSONObject(body).toString());
		setResponseListener(new ResponseListener() {
			@Override
			public void onSuccess(String json) {
				try {
					DalratorLoginAdapter.saveLogin(json);
					module.register = new JSONObject(json).optBoolean("register");
				} catch (JSONException e) {
					// An answer that is not JSON turns into the failure dialog and none of the
					// logged-in steps below run, though saveLogin has already been called with it.
					onFailed(json);
					return;
				}
				UserInfoModule.isLogining = false;
				clearListener.clear();
				module.loginSuccess();
				// Optional: with null the user info is not fetched.
				if (getUserInfoInterface != null) {
					DalratorLoginAdapter.saveUserInfo(context, getUserInfoInterface);
				}
			}

			@Override
			public void onFailed(String json) {
				AyDialog.showSimpleMsgOnlyOk(context, AyResponseTool.getMessage(json, "登录失败"));
			}
		});
	}
}
