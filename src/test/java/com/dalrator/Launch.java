package com.dalrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

/**
 * The launch example (the README's start command): the host's part only. It opens the root
 * activity on the screen -Dscreen names (a module id; none: the cart) for the app variant -Dapp
 * and the item -Ditem,
 * and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void show() throws Exception {
		String app = System.getProperty("app");
		String item = System.getProperty("item");
		SpotliveTabBarRootActivity activity = TestApp.launch(System.getProperty("screen"), app == null || app.isEmpty() ? null : Integer.valueOf(app),
				item == null || item.isEmpty() ? null : Long.valueOf(item));
		for (int frame = 0; frame < 20; frame++) {
			Thread.sleep(50);
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
		System.out.println("---- screen ----");
		System.out.print(TestApp.texts(activity.getWindow().getDecorView()));
		System.out.println("----------------");
	}
}
