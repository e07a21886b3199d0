package com.dalrator;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import dalrator.server.Server;

/** Starts the server replacement and the app the way the host does. */
public final class TestApp {

	/** The server replacement these tests started, or null when it was up already. */
	public static Server server;

	/** Starts the server replacement on the dalrator.server setting's port unless it is up. */
	public static void serverUp() throws Exception {
		URL url = new URL(DalratorConfSetting.fixedUrl);
		try {
			new Socket(url.getHost(), url.getPort()).close();
		} catch (java.io.IOException notUp) {
			server = Server.start(url.getPort());
		}
	}

	/** The root activity launched on a module id (null: the default) and app variant (null: the resource's). */
	public static SpotliveTabBarRootActivity launch(String type, Integer appId) throws Exception {
		return launch(type, appId, null);
	}

	/** The same, for an item (null: the home page). */
	public static SpotliveTabBarRootActivity launch(String type, Integer appId, Long itemId) throws Exception {
		serverUp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpotliveTabBarRootActivity.class);
		if (type != null) {
			intent.putExtra(DalratorConfSetting.sharedPreferences_type_key, type);
		}
		if (itemId != null) {
			intent.putExtra(DalratorConfSetting.sharedPreferences_itemId_key, itemId.longValue());
		}
		if (appId != null) {
			intent.putExtra(DalratorConfSetting.KEY_APPID, appId.intValue());
		}
		// the host plays any media as a one-second sound
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
		Field lastClick = AvoidDoubleClick.class.getDeclaredField("lastClick");
		lastClick.setAccessible(true);
		lastClick.setLong(null, 0);
		SpotliveTabBarRootActivity activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class, intent).setup().get();
		activity.startTask.get(10, TimeUnit.SECONDS);
		idle();
		return activity;
	}

	/** Runs what waits on the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread, its clock too, until the condition holds (requests answer meanwhile); fails after 10 s. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
		}
		throw new AssertionError("condition not met in 10 s");
	}

	/** A click, past the double-click window of the one before. */
	public static void click(View view) {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		view.performClick();
		idle();
	}

	/** Logs the seed user 13800000000 in, as a login answer does. */
	public static void login() throws Exception {
		login("13800000000");
	}

	/** Logs a user in (one that is not in the seed gets the password 123456 first). */
	public static void login(String phone) throws Exception {
		server.users.computeIfAbsent(phone, key -> new java.util.HashMap<>(java.util.Map.of("phone", key, "password", "123456")));
		DalratorLoginAdapter.saveLogin(post(DalratorConfSetting.CR_Login_With_SmsOrPsd, "{\"phone\":\"" + phone + "\",\"password\":\"123456\"}"));
	}

	/** Posts JSON to the server as the logged-in user; the answer. */
	public static String post(String url, String json) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		if (DalratorLoginAdapter.token() != null) {
			connection.setRequestProperty(DalratorLoginAdapter.HEADER_TOKEN, DalratorLoginAdapter.token());
		}
		connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The module on top. */
	@SuppressWarnings("unchecked")
	public static <T extends SpotliveModule> T top() {
		return (T) SpotLiveEngine.engine().levelHandler().top();
	}

	/** The message of the latest dialog, or null. */
	public static String message() {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return dialog instanceof android.app.AlertDialog ? String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage()) : null;
	}

	/** The text of the latest toast. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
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
