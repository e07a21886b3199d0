package com.dalrator;

import static com.dalrator.TestApp.click;
import static com.dalrator.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrator.apps.main.R;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.ormdb.entities.CoreData;
import com.dalrator.sdk.pay.ShopDetailsModule;
import com.dalrator.sdk.tools.qrcode.Zxing.QrCodeScannerActivity;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.search.SearchModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import standin.camera.CameraFrames;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

	@Test
	public void theScanButtonOpensTheScannerWhichShowsTheCodesText() throws Exception {
		SpotliveTabBarRootActivity activity = TestApp.launch("0", null);
		// The scanner's frames come from the static CameraFrames.scene, so it is set before the
		// scanner activity is built below.
		CameraFrames.scene = "扫码-龙井茶叶";
		click(SpotLiveEngine.engine().levelHandler().top().getModuleView().findViewById(R.id.title_scan));
		// Robolectric only records the activity that the click starts. getNextStartedActivity
		// returns that intent, and the activity is then built from it by hand.
		Intent scan = shadowOf(activity).getNextStartedActivity();
		assertEquals(QrCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
		// The default of 0 makes a missing qrcode_action_key extra fail the check instead of
		// passing it.
		assertEquals(4, scan.getIntExtra("qrcode_action_key", 0));
		QrCodeScannerActivity scanner = Robolectric.buildActivity(QrCodeScannerActivity.class, scan).setup().get();
		assertEquals("扫描结果: 扫码-龙井茶叶", TestApp.texts(scanner.getWindow().getDecorView()).trim());
	}

	/**
	 * Clicks the given button on the top module and takes the search module that opens. It types
	 * the query into the first child of current_layout and clicks the second child. It then waits
	 * until the third child, a ListView, holds rows, so it relies on that child order.
	 */
	private static SearchModule searchFrom(int button, String query) throws Exception {
		click(SpotLiveEngine.engine().levelHandler().top().getModuleView().findViewById(button));
		SearchModule search = TestApp.top();
		ViewGroup content = (ViewGroup) search.getModuleView().findViewById(R.id.current_layout);
		((EditText) content.getChildAt(0)).setText(query);
		click(content.getChildAt(1));
		until(() -> ((ListView) content.getChildAt(2)).getCount() > 0);
		return search;
	}

	@Test
	public void eachSearchButtonAndRoutedTitleOpensItsSearchAndListsTheServersMatches() throws Exception {
		SpotliveTabBarRootActivity activity = TestApp.launch("0", null);
		SearchModule goods = searchFrom(R.id.title_search, "茶");
		ListView found = (ListView) ((ViewGroup) goods.getModuleView().findViewById(R.id.current_layout)).getChildAt(2);
		assertEquals("龙井茶叶,紫砂茶杯", found.getAdapter().getItem(0) + "," + found.getAdapter().getItem(1));
		// Position 1 is the second row ("紫砂茶杯"), and clicking it must open a ShopDetailsModule.
		found.performItemClick(null, 1, 1);
		assertTrue(TestApp.top() instanceof ShopDetailsModule);

		String[] titles = { "搜索云商品", "搜索商家-懒掌柜", "别的搜索" };
		String[] firstMatch = { "龙井茶叶", "西湖茶铺", "龙井茶叶" };
		for (int i = 0; i < titles.length; i++) {
			// Each pass stores a one-item list with a single title and redisplays level "0", so
			// the search bar is rebuilt for that title. For example, "搜索商家-懒掌柜" must give a booth
			// search whose first match is "西湖茶铺", while the other two titles give the goods result
			// "龙井茶叶".
			CoreData.get(activity).saveItemList("{\"items\": [{\"itemId\": 2, \"parentId\": 0, \"type\": \"22\", \"title\": \"" + titles[i] + "\"}]}");
			SpotLiveEngine.engine().levelHandler().display("0", 0L, -1L);
			TestApp.idle();
			SearchModule routed = searchFrom(R.id.search_bar_text, "茶");
			assertEquals(titles[i], firstMatch[i], ((ListView) ((ViewGroup) routed.getModuleView().findViewById(R.id.current_layout)).getChildAt(2)).getAdapter().getItem(0));
			// Only the second title, at index 1, must route to SearchModule.Booths.
			assertEquals(i == 1, routed instanceof SearchModule.Booths);
		}
	}

	@Test
	public void theMusicItemPlaysAndTheButtonPausesAndResumesIt() throws Exception {
		TestApp.launch("0", null);
		SpotliveModule home = SpotLiveEngine.engine().levelHandler().top();
		// The module's declared field music holds the player. It is read by reflection, and
		// setAccessible opens it to this test.
		Field field = SpotliveModule.class.getDeclaredField("music");
		field.setAccessible(true);
		// The player may not exist or play right after launch, so the test waits until it is set
		// and playing.
		until(() -> {
			try {
				return field.get(home) != null && ((MediaPlayer) field.get(home)).isPlaying();
			} catch (IllegalAccessException e) {
				// The lambda cannot throw the checked IllegalAccessException, so it is wrapped in
				// an unchecked one.
				throw new IllegalStateException(e);
			}
		});
		MediaPlayer music = (MediaPlayer) field.get(home);
		TextView button = (TextView) home.getModuleView().findViewById(R.id.title_music);
		click(button);
		assertFalse(music.isPlaying());
		click(button);
		assertTrue(music.isPlaying());
		// Launching again must clear the old home module's player to null.
		TestApp.launch("0", null);
		assertNull(field.get(home));
	}
}
