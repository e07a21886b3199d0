/*
 * Drives the checkout module, opened by id "87", under Robolectric against the test server, with
 * two goods from two booths in the cart. It checks what the screen shows, how the payment, coupon,
 * address and delivery-time rows are filled, and how submit validates its input and records
 * orders. Each test relaunches the app and rebuilds the cart first. Afterwards PayTask is set back
 * to answer not paid, so every test starts the same way.
 */
package com.dalrator;

import static com.dalrator.TestApp.click;
import static com.dalrator.TestApp.until;
import static org.junit.Assert.assertEquals;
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
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalrator.apps.main.R;
import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.PayModule;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.pay.paymoduleitem.PayCallBackModule;
import com.dalrator.sdk.ui.module.lazyboss.AddAddressModule;
import com.dalrator.sdk.ui.module.userinfo.UserInfoCouponListModule;
import com.dalrator.sdk.ui.stage.LoginUiActivity;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

	private SpotliveTabBarRootActivity activity;
	private PayModule pay;

	@Before
	public void openCheckout() throws Exception {
		activity = TestApp.launch("0", null);
		ShoppingPeople.shoppingPeople.getShops().clear();
		// Goods come to 2 × 12.5 + 1 × 30 = 55, and with postage of 5 and 0 the total is 60.0, as
		// the checks below expect.
		ShoppingPeople.shoppingPeople.addGoodsToShoppingCart(Goods.fromJson(new JSONObject(
				"{goodsId: 'p1', goodsName: '茶叶', goodsPrice: '12.5', goodsNum: 2, goodsInventory: 9, boothId: 'b1', boothName: '茶铺', postage: 5}")));
		ShoppingPeople.shoppingPeople.addGoodsToShoppingCart(Goods.fromJson(new JSONObject(
				"{goodsId: 'p2', goodsName: '月饼', goodsPrice: '30', goodsNum: 1, goodsInventory: 3, boothId: 'b2', boothName: '饼屋', postage: 0}")));
		TestApp.click(activity.findViewById(android.R.id.content));
		pay = (PayModule) com.dalrator.sdk.engine.SpotLiveEngine.engine().levelHandler().display("87", null, null);
		TestApp.idle();
	}

	@After
	public void unpaid() {
		PayTask.answerPaid(false);
	}

	private String screen() {
		return TestApp.texts(pay.getModuleView());
	}

	private TextView row(String title) {
		// Option rows are found by a tag equal to their title, so each row's tag must stay its
		// title text.
		return (TextView) pay.getModuleView().findViewWithTag(title);
	}

	private void submit() {
		click(pay.getModuleView().findViewById(R.id.pay_order_bottom_post));
	}

	/**
	 * Stores the address in the cart singleton, then calls spotliveOnResume so that the open
	 * module shows it, as on returning to the screen.
	 */
	private void saveAddress() {
		ShoppingPeople.shoppingPeople.saveAddressInfo(new com.dalrator.sdk.pay.AddressInfo() {
			{
				username = "张三";
				phone = "13700000000";
				address = "人民路1号";
			}
		});
		pay.spotliveOnResume();
	}

	@Test
	public void showsGoodsAddressOptionRowsAndTheSummary() {
		String screen = screen();
		assertTrue(screen, screen.contains("茶叶  x2  ¥12.5\n月饼  x1  ¥30\n"));
		assertTrue(screen, screen.contains("请添加收货地址\n"));
		assertTrue(screen, screen.contains("支付方式\n支付宝\n优惠券\n送货时间\n"));
		assertTrue(screen, screen.contains("商品金额\n¥55.0\n运费\n¥5.0\n优惠券\n¥0\n合计\n¥60.0\n提交订单"));
	}

	@Test
	public void choosingAPaymentWayFillsItsRow() {
		click(row("支付方式"));
		// Item 1 of the payment list is cash on delivery (货到付款).
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		TestApp.idle();
		assertEquals("货到付款", row("支付方式").getText().toString());
	}

	@Test
	public void aChosenCouponLowersTheTotal() throws Exception {
		TestApp.login();
		click(row("优惠券"));
		UserInfoCouponListModule coupons = TestApp.top();
		ListView list = (ListView) ((ViewGroup) coupons.getModuleView().findViewById(R.id.current_layout)).getChildAt(0);
		// Waits for the coupons to load, then picks the first one, which returns the user to
		// checkout.
		until(() -> list.getCount() > 0);
		list.performItemClick(null, 0, 0);
		TestApp.idle();
		assertTrue(TestApp.top() == pay);
		// The coupon is worth 20, so the total of 60 becomes 40.0.
		assertTrue(screen(), screen().contains("优惠券\n¥20.0\n合计\n¥40.0\n"));
	}

	@Test
	public void theAddressEditorFillsTheAddress() {
		click(pay.getModuleView().findViewById(R.id.shopping_check_order_edit_info));
		AddAddressModule editor = TestApp.top();
		ViewGroup form = (ViewGroup) editor.getModuleView().findViewById(R.id.current_layout);
		((TextView) form.getChildAt(0)).setText("张三");
		((TextView) form.getChildAt(1)).setText("13700000000");
		// Saving while the address field is still empty is refused with a dialog.
		click(form.getChildAt(3));
		assertEquals("请填写完整的收货地址", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		((TextView) form.getChildAt(2)).setText("人民路1号");
		click(form.getChildAt(3));
		assertTrue(TestApp.top() == pay);
		assertTrue(screen(), screen().startsWith("Dalrator\n收货人: 张三\n13700000000\n地址: 人民路1号\n"));
	}

	@Test
	public void submitChecksLoginThenAddressThenRequiredRowsAndStoresACashOrder() throws Exception {
		// A submit while logged out starts the login activity first.
		submit();
		assertEquals(LoginUiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		TestApp.login();
		submit();
		assertEquals("请填写收货地址", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		saveAddress();
		// After the saved address is removed from the "cart" preferences and the module resumes,
		// submit complains again, so checkout reads the address back from storage.
		activity.getSharedPreferences("cart", Context.MODE_PRIVATE).edit().remove("address").commit();
		pay.spotliveOnResume();
		submit();
		assertEquals("请填写收货地址", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		saveAddress();
		submit();
		assertEquals("请输入送货时间", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		row("送货时间").setText("周六上午");
		click(row("支付方式"));
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		int before = TestApp.server.orders.size();
		submit();
		// A second press right away must not create a second order, because the order count below
		// grows by exactly one.
		pay.getModuleView().findViewById(R.id.pay_order_bottom_post).performClick();
		until(() -> TestApp.top() instanceof PayCallBackModule);
		assertEquals(before + 1, TestApp.server.orders.size());
		Map<String, Object> order = TestApp.server.orders.get(before);
		// Cash on delivery is sent as "cash", with both option rows as a map and the receiver's
		// name as the first address's lastname.
		assertEquals("cash", order.get("paymentMethod"));
		assertEquals(60.0, ((Number) order.get("totalDue")).doubleValue(), 0);
		assertEquals("{支付方式=货到付款, 送货时间=周六上午}", String.valueOf(order.get("options")));
		assertEquals("张三", ((Map<?, ?>) ((List<?>) order.get("addresses")).get(0)).get("lastname"));
		String result = TestApp.texts(TestApp.top().getModuleView());
		assertTrue(result, result.contains("订单号: " + order.get("orderSerialNumber") + "\n金额: ¥60.0"));
		// A successful order empties the cart, and the result screen shows the server's order
		// number and 60.0.
		assertTrue(ShoppingPeople.shoppingPeople.getShops().isEmpty());
	}

	@Test
	public void alipayOrdersWaitForThePayment() throws Exception {
		TestApp.login();
		saveAddress();
		row("送货时间").setText("今天");
		submit();
		// Waits until PayTask has been handed order info containing the current order count. While
		// the answer is not paid, checkout stays on top.
		until(() -> PayTask.lastOrderInfo != null && PayTask.lastOrderInfo.contains(String.valueOf(TestApp.server.orders.size())));
		TestApp.idle();
		assertTrue(TestApp.top() == pay);
		assertEquals("zhifubao", TestApp.server.orders.get(TestApp.server.orders.size() - 1).get("paymentMethod"));

		// A third item, added with no count, goes in before a paid retry, and the next order info
		// must include it.
		ShoppingPeople.shoppingPeople.addGoodsToShoppingCart(Goods.fromJson(new JSONObject("{goodsId: 'p3', goodsName: '茶杯', goodsPrice: '8', boothId: 'b1'}")));
		PayTask.answerPaid(true);
		submit();
		until(() -> TestApp.top() instanceof PayCallBackModule);
		assertTrue(PayTask.lastOrderInfo.contains("茶杯"));
	}

	@Test
	public void aRefusedSubmitShowsSubmitFailed() throws Exception {
		TestApp.login();
		// With an unknown token as the saved login, the server refuses the order, which shows as a
		// 提交失败 toast.
		DalratorLoginAdapter.saveLogin("{token: 'unknown', phone: '13800000000'}");
		saveAddress();
		row("送货时间").setText("今天");
		submit();
		until(() -> "提交失败".equals(TestApp.toast()));
	}
}
