/*
 * Tests the appointment form for a service product and the paged order list under Robolectric with
 * the local test server. appointment logs in, saves an address into ShoppingPeople, shows module
 * "74" for item 104 and waits until the form's time field is filled. The tests then submit the
 * form in the launch variant and in the JZ variant. The list test seeds twelve orders for a new
 * user, logs in through the list's own form, and uses pull to drive PullToRefreshLayout for more
 * pages, a refresh and an empty result.
 */
package com.dalrator;

import static com.dalrator.TestApp.click;
import static com.dalrator.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrator.apps.main.R;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.pay.AddressInfo;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.pulltorefresh.PullToRefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class SapeTest {

	private SpotliveTabBarRootActivity activity;

	@Before
	public void start() throws Exception {
		activity = TestApp.launch("0", null);
	}

	private SpotliveModule appointment() throws Exception {
		TestApp.login();
		AddressInfo address = new AddressInfo();
		address.username = "王五";
		address.phone = "13600000000";
		address.address = "长安街2号";
		// The saved address fills the form's contact and phone, which the screen check expects.
		ShoppingPeople.shoppingPeople.saveAddressInfo(address);
		SpotliveModule module = SpotLiveEngine.engine().levelHandler().display("74", 104L, -1L);
		// The form is ready once the time field holds text.
		until(() -> ((TextView) activity.findViewById(R.id.sape_appointment_time)).length() > 0);
		return module;
	}

	@Test
	public void anAppointmentStoresAOneUnitOrderForTheProductAndCloses() throws Exception {
		SpotliveModule module = appointment();
		String screen = TestApp.texts(module.getModuleView());
		assertTrue(screen, screen.startsWith("上门保养预约\n分享\n地址\n联系人\n王五\n手机号\n13600000000\n预约时间\n"));
		// The time field holds a 16-character value.
		assertEquals(16, ((TextView) activity.findViewById(R.id.sape_appointment_time)).length());
		((TextView) activity.findViewById(R.id.sape_appointment_name)).setText("");
		click(activity.findViewById(R.id.sape_appointment_submit));
		assertEquals("请输入联系人", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		((TextView) activity.findViewById(R.id.sape_appointment_name)).setText("赵六");
		// One submit goes through performClick and one through click; the server must gain two
		// orders and the module must close.
		int before = TestApp.server.orders.size();
		activity.findViewById(R.id.sape_appointment_submit).performClick();
		click(activity.findViewById(R.id.sape_appointment_submit));
		until(() -> TestApp.top() != module && TestApp.server.orders.size() == before + 2);
		assertEquals(1, ((List<?>) TestApp.server.orders.get(before + 1).get("addresses")).size());
		Map<String, Object> order = TestApp.server.orders.get(before);
		assertEquals("zhifubao", order.get("paymentMethod"));
		// One unit of product 104 at 199.0 from booth 3, compared through the maps' toString.
		assertEquals("[{product={id=104, name=上门保养, image=104}, productOrder={quantity=1, price=199.0}, boothId=3}]", order.get("products").toString());
		// The contact typed into the form is stored as the address's firstname.
		assertEquals("赵六", ((Map<?, ?>) ((List<?>) order.get("addresses")).get(0)).get("firstname"));
	}

	@Test
	public void theJzVariantCompletesWithoutAnOrder() throws Exception {
		SpotliveModule module = appointment();
		// In the JZ variant the submit closes the module without posting an order.
		SpotLiveEngine.AppId = CurrentApp.JZ;
		int before = TestApp.server.orders.size();
		click(activity.findViewById(R.id.sape_appointment_submit));
		assertTrue(TestApp.top() != module);
		assertEquals(before, TestApp.server.orders.size());
	}

	private static void pull(ListView list, float fromY, float toY) {
		// Gesture upward (fromY > toY) scrolls the list to the bottom, while a downward one
		// scrolls to the top, in at most 20 steps of 500 px with 100 ms of looper time each.
		int direction = fromY < toY ? -1 : 1;
		for (int i = 0; i < 20 && list.canScrollVertically(direction); i++) {
			list.scrollListBy(direction * 500);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
		View layout = (View) list.getParent();
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same instant, with no move events, sent to the list's parent,
		// which is the pull layout.
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, toY, 0));
		TestApp.idle();
	}

	@Test
	public void theOrderListLogsInThenPagesRefreshesAndStopsAtTheEnd() throws Exception {
		String phone = "13811110000";
		for (int i = 1; i <= 12; i++) {
			// Twelve orders worth 10×i: S12 has the finished statuses, S11 has shipping status 10
			// and the rest have 0.
			Map<String, Object> order = new HashMap<>(Map.of("user", phone, "orderSerialNumber", "S" + i, "orderDate", "1765929600", "totalDue", 10.0 * i,
					"paymentStatus", 220L, "shippingStatus", i == 12 ? 14L : i == 11 ? 10L : 0L, "orderStatus", 0L, "serviceStatus", i == 12 ? 30L : 0L));
			TestApp.server.orders.add(order);
		}
		SpotliveModule list = SpotLiveEngine.engine().levelHandler().display("138", null, null);
		TestApp.idle();
		((TextView) activity.findViewById(R.id.login_phone)).setText(phone);
		((TextView) activity.findViewById(R.id.login_psd)).setText("123456");
		// Adds the user so the server accepts the typed password.
		TestApp.server.users.put(phone, new HashMap<>(Map.of("phone", phone, "password", "123456")));
		click(activity.findViewById(R.id.login_submit));
		ListView orders = (ListView) activity.findViewById(R.id.personal_space_listview);
		// The first page holds 10 rows and starts at S12, so the newest order comes first.
		until(() -> orders.getAdapter().getCount() == 10);
		assertTrue(TestApp.texts(orders.getChildAt(0)).startsWith("订单号: S12\n"));
		assertTrue(TestApp.texts(orders.getChildAt(0)).endsWith("已完成\n"));
		assertTrue(TestApp.texts(orders.getChildAt(1)).endsWith("拣货中\n"));
		PullToRefreshLayout layout = (PullToRefreshLayout) orders.getParent();
		// Pulling up loads the last 2 orders, the next pull sets isTheEnd, and a third pull shows
		// the no-more text.
		pull(orders, 400, 100);
		until(() -> orders.getAdapter().getCount() == 12);
		pull(orders, 400, 100);
		until(() -> layout.isTheEnd);
		assertEquals(12, orders.getAdapter().getCount());
		pull(orders, 400, 100);
		assertTrue(TestApp.texts(layout).endsWith("没有更多了\n"));
		// Dropping the saved token and resuming makes the list ask for a login again, after which
		// it reloads the first 10.
		activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().remove("token").commit();
		list.spotliveOnResume();
		((TextView) activity.findViewById(R.id.login_phone)).setText(phone);
		((TextView) activity.findViewById(R.id.login_psd)).setText("123456");
		click(activity.findViewById(R.id.login_submit));
		until(() -> orders.getAdapter().getCount() == 10);
		// After the server has deleted the orders, a downward pull refreshes to zero rows, hides
		// the layout's last child and shows the empty text.
		TestApp.server.orders.removeIf(order -> phone.equals(order.get("user")));
		pull(orders, 100, 400);
		until(() -> orders.getAdapter().getCount() == 0);
		assertEquals(View.GONE, layout.getChildAt(layout.getChildCount() - 1).getVisibility());
		assertTrue(TestApp.texts(list.getModuleView()).contains("暂无订单"));
		assertEquals(View.GONE, ((android.view.ViewGroup) list.getModuleView().findViewById(R.id.module_stage)).getChildAt(2).getVisibility());
	}
}
