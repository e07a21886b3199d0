package com.dalrator;

import static org.robolectric.Shadows.shadowOf;

import java.net.Socket;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import dalrator.server.Server;

/** Starts the server replacement and the app the way the host does. */
public final class TestApp {

	/** Starts the server replacement on the dalrator.server setting's port unless it is up. */
	public static void serverUp() throws Exception {
		URL server = new URL(DalratorConfSetting.fixedUrl);
		try {
			new Socket(server.getHost(), server.getPort()).close();
		} catch (java.io.IOException notUp) {
			Server.start(server.getPort());
		}
	}

	/** The root activity launched on a module id (null: the default) and app variant (null: the resource's). */
	public static SpotliveTabBarRootActivity launch(String type, Integer appId) throws Exception {
		serverUp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpotliveTabBarRootActivity.class);
		if (type != null) {
			intent.putExtra(DalratorConfSetting.sharedPreferences_type_key, type);
		}
		if (appId != null) {
			intent.putExtra(DalratorConfSetting.KEY_APPID, appId.intValue());
		}
		SpotliveTabBarRootActivity activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class, intent).setup().get();
		activity.startTask.get(10, TimeUnit.SECONDS);
		idle();
		return activity;
	}

	/** Runs what waits on the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the visible views, one a line. */
	public static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		collect(view, texts);
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
