/*
 * Drives the order-details screen of the booth, logistics and personal variants under Robolectric
 * against the local test server. Each test starts from a fresh cash order that placeAnOrder posts.
 * open finds that order through the order-list request and shows the details module. step clicks
 * the one action button, answers its input dialog when there is one, and then polls the server's
 * stored order until shippingStatus reaches the expected value. The app also reads and writes the
 * static fields set here (SpotLiveEngine.AppId, LazyBossOrderDetailsModule.orderClass and
 * defaultTimeSlot), so unpaid puts the time slot and the payment answer back after each test.
 */
package com.dalrator;

import static com.dalrator.TestApp.click;
import static com.dalrator.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalrator.apps.main.R;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.LevelHandler;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.lazyboss.AddAddressModule;
import com.dalrator.sdk.ui.module.lazyboss.LazyBossOrderDetailsModule;
import com.dalrator.sdk.ui.module.lazyboss.MerchantsDetailsModule;
import com.dalrator.sdk.ui.module.suyun.order.OrderResponseItem;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

@RunWith(RobolectricTestRunner.class)
public class LazyBossTest {

	/**
	 * Cart body for the order-number request. It holds two goods from booths 1 and 2, so the
	 * subtotal is 58×2 + 12×1 = 128, and adding 6 shipping gives the total of 134 that the list
	 * test expects on screen as ¥134.0.
	 */
	private static final String CART = """
			{"cart": {"goods": [{"goodsId": "101", "goodsName": "龙井茶叶", "goodsPrice": "58", "goodsNum": 2, "boothId": "1"},
			{"goodsId": "103", "goodsName": "鲜肉月饼", "goodsPrice": "12", "goodsNum": 1, "boothId": "2"}], "subTotal": 128, "shipping": 6, "total": 134},
			"addresses": [{"lastname": "张三", "phone": "13700000000", "street": "人民路1号"}], "options": {}, "comment": ""}""";

	private SpotliveTabBarRootActivity activity;
	/**
	 * Serial number of the order under test. placeAnOrder sets it and the Alipay test replaces it;
	 * stored and open both match orders by it.
	 */
	private String number;
	/**
	 * Details module that open or the list test showed last; text and done read their views from
	 * it.
	 */
	private SpotliveModule details;

	@Before
	public void placeAnOrder() throws Exception {
		// Logs in before posting, because post only sends a token header when a login is saved.
		activity = TestApp.launch("0", CurrentApp.LANZHUANGGUI_BOOTH);
		TestApp.login();
		number = new JSONObject(TestApp.post(DalratorConfSetting.CR_New_Goods_OrderNumber_Cash, CART)).getString("orderNumber");
	}

	@After
	public void unpaid() {
		// PayTask's answer and the cancel window are static and outlive a test, so both are reset
		// here to unpaid and to the widest slot.
		PayTask.answerPaid(false);
		LazyBossOrderDetailsModule.defaultTimeSlot = new String[] { "0:00", "22:00" };
	}

	private Map<String, Object> stored() {
		// Reads the order straight from the server's in-memory list; get throws when no order has
		// the number, which fails the test.
		return TestApp.server.orders.stream().filter(order -> number.equals(order.get("orderSerialNumber"))).findFirst().get();
	}

	/** Opens the order's details in a variant, as the order list does. */
	private void open(int app) throws Exception {
		// The variant set here decides which action the details button offers, so it must be set
		// before display.
		SpotLiveEngine.AppId = app;
		// Fetches page 1 as the order list does and hands the matching item to the module through
		// the static orderClass; when none matches, the previous item stays.
		for (Object order : OrderResponseItem.getResponseOrders(TestApp.post(DalratorConfSetting.CR_Get_New_Orders, "{\"page\": 1}"))) {
			if (number.equals(((OrderResponseItem) order).orderSerialNumber)) {
				LazyBossOrderDetailsModule.orderClass = (OrderResponseItem) order;
			}
		}
		details = SpotLiveEngine.engine().levelHandler().display(LevelHandler.ORDER_DETAILS, null, null);
		// The process list and the state text fill only once the module's own request has
		// answered.
		until(() -> details.getModuleView().findViewById(R.id.order_process_list).isShown() && text(R.id.subsidy_order_details_state).length() > 0);
	}

	private String text(int id) {
		return ((TextView) details.getModuleView().findViewById(id)).getText().toString();
	}

	/**
	 * The single action button at the foot of the details; its label and action depend on the
	 * variant and the order's state.
	 */
	private View done() {
		return details.getModuleView().findViewById(R.id.subsidy_order_details_ok);
	}

	/** Types into the latest input dialog and confirms it. */
	private static void answer(String value) {
		// Assumes the last click opened an AlertDialog; find returns the first EditText in its
		// decor view.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView()).setText(value);
		// Running the looper after the positive button lets the request that the dialog starts go
		// out.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
	}

	/**
	 * Searches depth-first in child order and returns null when the tree holds no EditText, which
	 * makes answer throw.
	 */
	private static EditText find(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		// The instanceof test in the loop condition makes a plain view end the search at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * One workflow transition. A null typed means the action opens no dialog. state is compared as
	 * text because the stored status may be a number.
	 */
	private void step(int app, String label, String typed, String state) throws Exception {
		open(app);
		assertEquals(label, ((TextView) done()).getText().toString());
		assertTrue(done().isShown());
		click(done());
		if (typed != null) {
			answer(typed);
		}
		until(() -> state.equals(String.valueOf(stored().get("shippingStatus"))));
	}

	@Test
	public void theOrderListOpensTheDetailsWithGoodsByBoothAddressAndLog() throws Exception {
		// The module with id "138" shows the orders; the new order is expected in the first row.
		SpotliveModule list = SpotLiveEngine.engine().levelHandler().display("138", null, null);
		until(() -> ((android.widget.ListView) activity.findViewById(R.id.personal_space_listview)).getChildCount() > 0);
		click(((android.widget.ListView) activity.findViewById(R.id.personal_space_listview)).getChildAt(0));
		// The row click pushes the details module, so it is now on top of the level stack.
		details = TestApp.top();
		until(() -> details.getModuleView().findViewById(R.id.order_process_list).isShown());
		// texts joins the visible, non-empty TextViews one per line, so each assertion checks
		// labels and values in screen order.
		String screen = TestApp.texts(details.getModuleView());
		assertTrue(screen, screen.contains("订单编号:\n" + number + "\n"));
		assertTrue(screen, screen.contains("订单状态:\n货到付款\n订单金额:\n¥134.0\n"));
		assertTrue(screen, screen.contains("安装商家:\n西湖茶铺\n商家电话:\n057188880001\n商家地址:\n杭州市西湖区龙井路1号\n联系商家\n地图导航\n"));
		assertTrue(screen, screen.contains("联系人: 张三\n13700000000\n详细地址: 人民路1号\n"));
		// Goods are grouped by booth: booth 1's group shows 2 × ¥58.0 = ¥116.0 before booth 2's
		// header.
		assertTrue(screen, screen.contains("西湖茶铺\n057188880001\n龙井茶叶\nx2\n¥58.0\n共2件商品  合计: ¥116.0\n老街饼屋\n"));
		assertTrue(screen, screen.contains("订单流程\n"));
		assertTrue(screen, screen.contains("订单已提交"));
		assertEquals("开始拣货", ((TextView) done()).getText().toString());
	}

	@Test
	public void aCashOrderGoesThroughPickBindDeliveryCashNoticeAndTheReturnSteps() throws Exception {
		// Booth starts picking and enters 2 packed items; the stored status becomes 10.
		step(CurrentApp.LANZHUANGGUI_BOOTH, "开始拣货", "2", "10");
		open(CurrentApp.LANZHUANGGUI_BOOTH);
		assertEquals("拣货中", text(R.id.subsidy_order_details_state));
		// While picking, the booth variant hides the button.
		assertTrue(!done().isShown());
		assertTrue(TestApp.texts(details.getModuleView()).contains("已经打包完成2件"));

		// Keeps the item from before the logistics step so the transport action can be replayed
		// later on stale data.
		OrderResponseItem beforeTheBind = LazyBossOrderDetailsModule.orderClass;
		step(CurrentApp.LANZHUANGGUI_LOGISTICS, "开始运输", "5", "11");
		assertEquals("5", stored().get("logisticsFee"));
		// Waits until the app has written the order into its income records preference.
		until(() -> activity.getSharedPreferences("income", 0).getString("records", "").contains(number));
		// Showing the stale item and sending transport again must bring back the server's
		// in-transit refusal instead of a new state.
		LazyBossOrderDetailsModule.orderClass = beforeTheBind;
		details = SpotLiveEngine.engine().levelHandler().display(LevelHandler.ORDER_DETAILS, null, null);
		TestApp.idle();
		click(done());
		answer("5");
		until(() -> "该订单已经在运送途中了".equals(TestApp.message()));

		// Confirming cash needs no dialog; the status becomes 14, the details close and orderClass
		// is cleared.
		step(CurrentApp.LANZHUANGGUI_LOGISTICS, "确认收款", null, "14");
		until(() -> TestApp.top() != details);
		assertNull(LazyBossOrderDetailsModule.orderClass);
		assertEquals(100, ((Number) stored().get("cashTraded")).intValue());
		// A second click in the same variant sends the cash notice; the server records it as
		// "assignee" and the details close again.
		open(CurrentApp.LANZHUANGGUI_LOGISTICS);
		click(done());
		until(() -> "assignee".equals(stored().get("cashNotified")) && TestApp.top() != details);

		// Return flow across three variants: personal applies with a reason (20), logistics agrees
		// (21), booth confirms the refund (23).
		step(CurrentApp.LANZHUANGGUI, "申请退货", "尺寸不对", "20");
		step(CurrentApp.LANZHUANGGUI_LOGISTICS, "同意退货", "同意", "21");
		step(CurrentApp.LANZHUANGGUI_BOOTH, "确认退货", "已退款", "23");
		open(CurrentApp.LANZHUANGGUI);
		assertEquals("已完成退货流程", text(R.id.subsidy_order_details_state));
		assertTrue(!done().isShown());
		// The reason typed when applying appears once the details have loaded their process log.
		until(() -> TestApp.texts(details.getModuleView()).contains("尺寸不对"));
	}

	@Test
	public void thePersonalVariantCancelsOnlyInsideTheTimeSlot() throws Exception {
		// A slot from 0:00 to 0:00 leaves no time to cancel, so the click only opens the refusal
		// dialog.
		LazyBossOrderDetailsModule.defaultTimeSlot = new String[] { "0:00", "0:00" };
		open(CurrentApp.LANZHUANGGUI);
		click(done());
		assertEquals("您只能在下单日0:00点前取消当天的订单！", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Once the slot ends at 23:59, the same click opens a confirmation whose positive button
		// cancels the order.
		LazyBossOrderDetailsModule.defaultTimeSlot = new String[] { "0:00", "23:59" };
		click(done());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "已取消".equals(text(R.id.subsidy_order_details_state)));
		assertEquals(4, ((Number) stored().get("orderStatus")).intValue());
		assertTrue(!done().isShown());
	}

	@Test
	public void anUnpaidAlipayOrderIsPaidFromTheDetails() throws Exception {
		// Replaces the cash order with an Alipay one, so open now finds this number.
		number = new JSONObject(TestApp.post(DalratorConfSetting.CR_New_Goods_OrderNumber_Zhifubao, CART)).getString("orderNumber");
		open(CurrentApp.LANZHUANGGUI);
		assertEquals("待付款", text(R.id.subsidy_order_details_state));
		click(done());
		// The stubbed PayTask keeps the order info it last received; with the unpaid answer the
		// state stays unpaid.
		until(() -> String.valueOf(PayTask.lastOrderInfo).contains(number));
		TestApp.idle();
		assertEquals("待付款", text(R.id.subsidy_order_details_state));
		// Once PayTask answers paid, the second attempt turns the state to paid and hides the
		// button.
		PayTask.answerPaid(true);
		click(done());
		until(() -> "已付款".equals(text(R.id.subsidy_order_details_state)));
		assertTrue(!done().isShown());
	}

	@Test
	public void callMapBoothAndAddressLinks() throws Exception {
		open(CurrentApp.LANZHUANGGUI);
		click(details.getModuleView().findViewById(R.id.subsidy_order_details_lianxi));
		// Robolectric records started activities instead of running them; getNextStartedActivity
		// hands them out in order.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals("tel:057188880001", call.getDataString());
		click(details.getModuleView().findViewById(R.id.subsidy_order_details_map));
		// The map link's geo intent sits inside the started intent's EXTRA_INTENT extra.
		Intent map = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(map.getDataString(), map.getDataString().startsWith("geo:30.2311,120.1236?q="));
		click(details.getModuleView().findViewById(R.id.lazy_boss_order_head_booth_phone));
		assertEquals("tel:057188880001", shadowOf(activity).getNextStartedActivity().getDataString());
		click(details.getModuleView().findViewById(R.id.lazy_boss_order_head_booth_name));
		MerchantsDetailsModule booth = TestApp.top();
		assertTrue(TestApp.texts(booth.getModuleView()).startsWith("西湖茶铺\n地址: 杭州市西湖区龙井路1号\n电话: 057188880001\n地图导航\n"));
		// Back pops the booth page and returns to the details.
		activity.onBackPressed();
		click(details.getModuleView().findViewById(R.id.address_info_layout));
		AddAddressModule editor = TestApp.top();
		// The address editor is prefilled: child 0 of the form holds the contact and child 2 the
		// street.
		ViewGroup form = (ViewGroup) editor.getModuleView().findViewById(R.id.current_layout);
		assertEquals("张三", ((TextView) form.getChildAt(0)).getText().toString());
		assertEquals("人民路1号", ((TextView) form.getChildAt(2)).getText().toString());
	}
}
