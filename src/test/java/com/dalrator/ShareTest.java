/*
 * Checks the share menu opened from the home module's title bar, and what each target sends. The
 * Tencent and WeChat SDK classes keep their last request in static fields: Tencent.lastParams and
 * lastTarget, and WXAPIFactory.lastRequest. menu launches a variant, shows module "0" for item 1
 * and clicks title_share. Later shares reopen the menu through AyShareMenu.show, and choose clicks
 * a row by index: 0 and 1 for the QQ targets, 2 and 3 for the WeChat ones.
 */
package com.dalrator;

import static com.dalrator.TestApp.click;
import static com.dalrator.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrator.apps.main.R;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.tools.ayshare.AyShareMenu;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private SpotliveTabBarRootActivity activity;

	private ListView menu(int app) throws Exception {
		activity = TestApp.launch("0", app);
		SpotliveModule home = SpotLiveEngine.engine().levelHandler().display("0", 1L, 0L);
		TestApp.idle();
		click(home.getModuleView().findViewById(R.id.title_share));
		// The share menu is an AlertDialog list, so its ListView is returned.
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
	}

	private static void choose(ListView menu, int target) {
		// Clicks the row, then drains the looper so the share runs before the test reads the
		// stubs.
		shadowOf(menu).performItemClick(target);
		TestApp.idle();
	}

	@Test
	public void theMenuOffersFourTargetsAndQqSharesTheItem() throws Exception {
		ListView menu = menu(CurrentApp.LANZHUANGGUI);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			TextView row = (TextView) menu.getAdapter().getView(i, null, menu);
			// Each row is a TextView; "+icon" marks a left compound drawable, and all four rows
			// must have one.
			names.append(row.getText()).append(row.getCompoundDrawables()[0] != null ? "+icon " : " ");
		}
		assertEquals("QQ好友+icon QQ空间+icon 微信好友+icon 微信朋友圈+icon ", names.toString());
		choose(menu, 0);
		// The QQ share reports its end with a toast.
		until(() -> "分享结束".equals(TestApp.toast()));
		Bundle qq = Tencent.lastParams;
		assertEquals("qq", Tencent.lastTarget);
		assertEquals("首页", qq.getString("title"));
		assertEquals("购物、预约与服务", qq.getString("summary"));
		assertEquals("宝贝计划", qq.getString("appName"));
		assertEquals("http://share.example/zapp/app", qq.getString("targetUrl"));

		AyShareMenu.show(activity, 1L, 0L);
		// Sharing to the QQ space sends a list with one image URL.
		choose(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
		assertEquals("qzone", Tencent.lastTarget);
		assertEquals(1, Tencent.lastParams.getStringArrayList("imageUrl").size());

		// A directory placed where the shared image file would be written makes saving it fail, so
		// the share goes out without imageLocalUrl; finally removes it for later runs.
		File blocked = new File("/sdcard/Images/share2qq.png");
		blocked.delete();
		blocked.mkdirs();
		try {
			AyShareMenu.show(activity, 1L, 0L);
			choose(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
			assertNull(Tencent.lastParams.getString("imageLocalUrl"));
		} finally {
			blocked.delete();
		}
	}

	@Test
	public void weChatSendsFriendsAndMomentsScenesWithAThumbnail() throws Exception {
		choose(menu(CurrentApp.LANZHUANGGUI), 2);
		SendMessageToWX.Req friends = WXAPIFactory.lastRequest;
		// A friends share uses the session scene and carries thumbnail bytes.
		assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene);
		assertEquals("首页", friends.message.title);
		assertEquals("购物、预约与服务", friends.message.description);
		assertTrue(friends.message.thumbData.length > 0);
		AyShareMenu.show(activity, 1L, 0L);
		choose(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 3);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastRequest.scene);
		// The moments title joins the item's title and a second line.
		assertEquals("首页\n欢迎光临", WXAPIFactory.lastRequest.message.title);
	}

	@Test
	public void withoutAnItemTheLogisticsVariantSharesItsFixedTexts() throws Exception {
		menu(CurrentApp.WULIUSHIJIE);
		// Item 99 gives the logistics variant's fixed title and description, and in the SAPE
		// variant the QQ title becomes the app name.
		AyShareMenu.show(activity, 99L, 0L);
		choose(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 2);
		assertEquals("物流世界", WXAPIFactory.lastRequest.message.title);
		assertTrue(WXAPIFactory.lastRequest.message.description.startsWith("物流世界，车主"));
		SpotLiveEngine.AppId = CurrentApp.SAPE;
		AyShareMenu.show(activity, 99L, 0L);
		choose(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
		assertEquals("宝贝计划", Tencent.lastParams.getString("title"));
	}
}
