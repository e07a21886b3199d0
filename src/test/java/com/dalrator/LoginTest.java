/*
 * Exercises the login overlay of the root activity under Robolectric against the local test
 * server. It covers password login and its input checks, SMS registration followed by the profile
 * page, SMS login with a wrong code, the agreement page in each variant, and the check that starts
 * the login activity. showLogin launches with no variant, asks the top module to show the login UI
 * and drains the looper. The overlay is a ViewPager added as the last child of module_stage; by
 * the assertions, its current page is 0 for login, 1 for SMS and 2 for the profile. Clicks go
 * through TestApp.click so that each one passes the double-click guard.
 */
package com.dalrator;

import static com.dalrator.TestApp.click;
import static com.dalrator.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrator.apps.main.R;
import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.html.HtmlModule;
import com.dalrator.sdk.ui.stage.LoginUiActivity;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private SpotliveTabBarRootActivity activity;
	private SpotliveModule module;

	@Before
	public void showLogin() throws Exception {
		activity = TestApp.launch("0", null);
		module = SpotLiveEngine.engine().levelHandler().top();
		module.showLoginUi();
		TestApp.idle();
	}

	/**
	 * Sets a field's text directly; the app reads the fields only when a submit is clicked.
	 */
	private void type(int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * Takes the last child of module_stage, so it works only after showLoginUi has added the
	 * overlay.
	 */
	private ViewPager pager() {
		android.view.ViewGroup stage = (android.view.ViewGroup) activity.findViewById(R.id.module_stage);
		return (ViewPager) stage.getChildAt(stage.getChildCount() - 1);
	}

	@Test
	public void passwordLoginKeepsTheLoginAndHidesTheOverlay() throws Exception {
		type(R.id.login_phone, "13800000000");
		type(R.id.login_psd, "123456");
		click(activity.findViewById(R.id.login_submit));
		// A successful login saves the user locally, hides the overlay and clears the phone field.
		until(DalratorLoginAdapter::hasLogin);
		assertEquals("13800000000", DalratorLoginAdapter.getUserInfoFromLocal().getPhone());
		assertEquals(View.GONE, pager().getVisibility());
		assertEquals("", ((TextView) activity.findViewById(R.id.login_phone)).getText().toString());
	}

	@Test
	public void passwordLoginChecksPhoneThenPasswordThenTheServer() throws Exception {
		type(R.id.login_phone, "1380000");
		type(R.id.login_psd, "1");
		click(activity.findViewById(R.id.login_submit));
		assertEquals("请输入正确的手机号", TestApp.toast());
		type(R.id.login_phone, "13800000000");
		click(activity.findViewById(R.id.login_submit));
		assertEquals("密码至少6位", TestApp.toast());
		type(R.id.login_psd, "654321");
		click(activity.findViewById(R.id.login_submit));
		// The server rejects a wrong password, and its message comes back in a dialog while no
		// login is saved.
		until(() -> "手机号或密码错误".equals(TestApp.message()));
		assertFalse(DalratorLoginAdapter.hasLogin());
	}

	@Test
	public void smsRegistrationThenProfile() throws Exception {
		String phone = "13900000001";
		// "New user" moves the pager to page 1 and titles it for registration.
		click(activity.findViewById(R.id.login_new_user));
		assertEquals(1, pager().getCurrentItem());
		assertEquals("新用户注册", ((TextView) activity.findViewById(R.id.viewpager2_title)).getText().toString());
		type(R.id.viewpager2_phone, phone);
		// Asking for a code makes the server keep one under the phone, and the phone field stays
		// disabled while the code is pending.
		click(activity.findViewById(R.id.viewpager2_getcode));
		until(() -> TestApp.server.smsCodes.containsKey(phone));
		assertFalse(activity.findViewById(R.id.viewpager2_phone).isEnabled());
		// Types the code the server generated, read from its map.
		type(R.id.viewpager2_code_num, TestApp.server.smsCodes.get(phone));
		type(R.id.viewpager2_psd, "abcdef");
		type(R.id.viewpager2_psd_ag, "abcdeg");
		click(activity.findViewById(R.id.viewpager2_submit));
		// A mismatched repeat is caught locally with a toast, before any request.
		assertEquals("密码输入不一致", TestApp.toast());
		type(R.id.viewpager2_psd_ag, "abcdef");
		click(activity.findViewById(R.id.viewpager2_submit));
		// Registration logs the user in, moves to the profile page and enables the phone field
		// again.
		until(() -> pager().getCurrentItem() == 2);
		assertTrue(DalratorLoginAdapter.hasLogin());
		assertTrue(activity.findViewById(R.id.viewpager2_phone).isEnabled());

		type(R.id.profile_last_name, "李");
		type(R.id.profile_display_name, "小李");
		click(activity.findViewById(R.id.profile_sex_female));
		click(activity.findViewById(R.id.profile_birth));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at zero, so 2 is March and the field shows 1990-03-05.
		picker.updateDate(1990, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertEquals("1990-03-05", ((TextView) activity.findViewById(R.id.profile_birth)).getText().toString());
		click(activity.findViewById(R.id.profile_submit));
		// Submitting the profile closes the overlay; the server stores the female choice as gender
		// 2 and the birth date as three fields, which are joined here with slashes.
		until(() -> pager().getVisibility() == View.GONE);
		assertEquals("小李", TestApp.server.users.get(phone).get("username"));
		assertEquals(2L, ((Number) TestApp.server.users.get(phone).get("gender")).longValue());
		assertEquals("1990/03/05", TestApp.server.users.get(phone).get("birthYear") + "/" + TestApp.server.users.get(phone).get("birthMonth") + "/"
				+ TestApp.server.users.get(phone).get("birthDay"));
	}

	@Test
	public void smsLoginWithAWrongCodeShowsTheServersMessage() throws Exception {
		// The existing-user button opens the same SMS page with the login title.
		click(activity.findViewById(R.id.login_old_user));
		assertEquals("短信验证登录", ((TextView) activity.findViewById(R.id.viewpager2_title)).getText().toString());
		type(R.id.viewpager2_phone, "13800000000");
		type(R.id.viewpager2_code_num, "000000x");
		type(R.id.viewpager2_psd, "123456");
		type(R.id.viewpager2_psd_ag, "123456");
		click(activity.findViewById(R.id.viewpager2_submit));
		// The wrong code is refused by the server, whose message is shown in a dialog; back
		// returns the pager to page 0.
		until(() -> "验证码错误".equals(TestApp.message()));
		click(activity.findViewById(R.id.viewpager2_back));
		assertEquals(0, pager().getCurrentItem());
	}

	@Test
	public void agreementOpensTheVariantsPageAgainAfterItCloses() throws Exception {
		// The agreement opens as an HtmlModule from both the login page and the SMS page.
		click(activity.findViewById(R.id.login_xieyi));
		HtmlModule page = (HtmlModule) SpotLiveEngine.engine().levelHandler().top();
		assertEquals("file:///android_asset/xieyi.htm", webUrl(page));
		activity.onBackPressed();
		click(activity.findViewById(R.id.viewpager2_xieyi));
		assertTrue(SpotLiveEngine.engine().levelHandler().top() instanceof HtmlModule);

		// With the variant switched, the same link loads a different asset.
		SpotLiveEngine.AppId = CurrentApp.LANZHUANGGUI;
		activity.onBackPressed();
		click(activity.findViewById(R.id.login_xieyi));
		assertEquals("file:///android_asset/lazyboss_xieyi.htm", webUrl((HtmlModule) SpotLiveEngine.engine().levelHandler().top()));
	}

	private static String webUrl(HtmlModule page) {
		android.view.ViewGroup content = (android.view.ViewGroup) page.getModuleView().findViewById(R.id.current_layout);
		// The WebView is the first child of current_layout, and Robolectric records the last URL
		// it loaded.
		return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void loginActivityOpensOnlyWithoutALogin() throws Exception {
		// Without a login the check returns true and starts LoginUiActivity; after a password
		// login it returns false.
		assertTrue(LoginUiActivity.needLoginFromLoginActivity(activity));
		assertEquals(LoginUiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		type(R.id.login_phone, "13800000000");
		type(R.id.login_psd, "123456");
		click(activity.findViewById(R.id.login_submit));
		until(DalratorLoginAdapter::hasLogin);
		assertFalse(LoginUiActivity.needLoginFromLoginActivity(activity));
	}
}
