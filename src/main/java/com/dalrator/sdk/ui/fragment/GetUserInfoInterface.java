package com.dalrator.sdk.ui.fragment;

/** A module that wants the user's profile once it has been read after a login. */
public interface GetUserInfoInterface {
	void afterGetUserInfo(String resultData);
}
