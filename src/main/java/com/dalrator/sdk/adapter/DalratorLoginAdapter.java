package com.dalrator.sdk.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.fragment.GetUserInfoInterface;
import com.dalrator.sdk.ui.module.task.BaseTask;

/** The signed-in user, kept in SharedPreferences: the login's token and phone, and the profile. */
public class DalratorLoginAdapter {

	/** The request header that carries the login's token. */
	public static final String HEADER_TOKEN = "Aytoken";

	private static SharedPreferences preferences() {
		return SpotLiveEngine.appContext.getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	/** true when the screen must have a login (mustLogin) and there is none. */
	public static boolean needLogin(AyTransaction transaction, Object extra, boolean mustLogin) {
		return mustLogin && !hasLogin();
	}

	public static boolean hasLogin() {
		return token() != null;
	}

	public static String token() {
		return preferences().getString("token", null);
	}

	/** Keeps a login answer: {"token", "phone", ...}. */
	public static void saveLogin(String json) throws JSONException {
		JSONObject login = new JSONObject(json);
		preferences().edit().putString("token", login.getString("token")).putString("phone", login.getString("phone")).apply();
	}

	/** The profile was edited: the kept one is out of date until saveUserInfo reads it again. */
	public static void tagEditUserInfo() {
		preferences().edit().remove("profile").apply();
	}

	/** Reads the user's profile from the server, keeps it and hands it to afterGetUserInfo. */
	public static void saveUserInfo(Context context, final GetUserInfoInterface getUserInfoInterface) {
		BaseTask task = new BaseTask(context);
		task.setRequest(DalratorConfSetting.CR_UserInfo_URL, "{}");
		task.hideDialog(true);
		task.setResponseListener(new BaseTask.ResponseListener() {
			@Override
			public void onSuccess(String json) {
				preferences().edit().putString("profile", json).apply();
				if (getUserInfoInterface != null) {
					getUserInfoInterface.afterGetUserInfo(json);
				}
			}

			@Override
			public void onFailed(String json) {
			}
		});
		task.execute();
	}

	/** The signed-in user as kept here, or null. */
	public static UserInfo getUserInfoFromLocal() {
		return hasLogin() ? new UserInfo(preferences().getString("phone", null)) : null;
	}

	public static class UserInfo {
		private final String phone;

		UserInfo(String phone) {
			this.phone = phone;
		}

		public String getPhone() {
			return phone;
		}
	}
}
