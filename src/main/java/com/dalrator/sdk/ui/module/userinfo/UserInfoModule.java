package com.dalrator.sdk.ui.module.userinfo;

/** The user's area. */
public class UserInfoModule {

	/** A module has opened the login overlay and the user has not logged in yet. */
	public static boolean isLogining;
}
