/*
 * Tells the app variants apart by the integer in SpotLiveEngine.AppId, through static checks that
 * compare it with the constants here. An instance reads the app's name from the string resource
 * "app_name", which ResourceIds looks up by name.
 */
package com.dalrator.sdk.engine;

import android.content.Context;

/** The app variant, chosen by SpotLiveEngine.AppId. */
public class CurrentApp {

	/**
	 * AppId must hold one of these values. SpotLiveEngine.start also sends it to the server when
	 * it fetches the item list.
	 */
	public static final int WULIUSHIJIE = 1;
	public static final int LANZHUANGGUI = 2;
	public static final int LANZHUANGGUI_BOOTH = 3;
	public static final int LANZHUANGGUI_LOGISTICS = 4;
	public static final int JZ = 5;
	public static final int SAPE = 6;

	private final Context context;

	public CurrentApp(Context context) {
		this.context = context;
	}

	public CurrentApp currentApp() {
		return this;
	}

	/** The app's name. */
	public String getName() {
		return MousekeTools.getTextFromResId(context, "app_name");
	}

	public static boolean currentAppIsWuliushijie() {
		return SpotLiveEngine.AppId == WULIUSHIJIE;
	}

	public static boolean currentAppIsLanzhuanggui() {
		return SpotLiveEngine.AppId == LANZHUANGGUI;
	}

	public static boolean currentAppIsLanzhuanggui_booth() {
		return SpotLiveEngine.AppId == LANZHUANGGUI_BOOTH;
	}

	public static boolean currentAppIsLanzhuanggui_logistics() {
		return SpotLiveEngine.AppId == LANZHUANGGUI_LOGISTICS;
	}

	public static boolean currentAppIsJZ() {
		return SpotLiveEngine.AppId == JZ;
	}

	public static boolean currentAppIsSAPE() {
		return SpotLiveEngine.AppId == SAPE;
	}
}
