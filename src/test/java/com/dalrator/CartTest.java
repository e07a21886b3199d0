/*
 * Runs the shop screens under Robolectric. Each test launches the app afresh with an empty cart,
 * opens modules by id through the engine's level handler, finds views by type and taps them with
 * TestApp.click. The tests cover adding from the product grid and the badge, the stock-capped
 * picker on the details screen, and the cart's booth totals, checks, edit mode, deletion and
 * checkout.
 */
package com.dalrator;

import static com.dalrator.TestApp.click;
import static com.dalrator.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrator.apps.main.R;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.PayModule;
import com.dalrator.sdk.pay.ShopDetailsModule;
import com.dalrator.sdk.pay.ShoppingCatBtnFirst;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.view.BadgeView;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

	@Before
	public void emptyCart() throws Exception {
		TestApp.launch("0", null);
		// The cart is cleared by hand so that goods added by an earlier test never appear in the
		// next one.
		ShoppingPeople.shoppingPeople.getShops().clear();
	}

	private static SpotliveModule open(String id, Long itemId) {
		SpotliveModule module = SpotLiveEngine.engine().levelHandler().display(id, itemId, null);
		TestApp.idle();
		return module;
	}

	/**
	 * Searches depth-first: the view itself is tested first, then each child in turn, and the
	 * first match is returned, or null when nothing matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Puts goods straight into the cart without any screen; org.json accepts the lenient literals
	 * below, with bare keys and single quotes.
	 */
	private static void add(String json) throws Exception {
		ShoppingPeople.shoppingPeople.addGoodsToShoppingCart(Goods.fromJson(new JSONObject(json)));
	}

	@Test
	public void eachAddTapPutsOneUnitInTheCartAndTheBadgeCountsIt() throws Exception {
		SpotliveModule list = open("88", null);
		GridView grid = find(list.getModuleView(), GridView.class);
		// The grid fills later, so the test waits for its four product cells before tapping.
		until(() -> grid.getChildCount() == 4);
		View addTea = ((ViewGroup) grid.getChildAt(0)).getChildAt(3);
		click(addTea);
		click(addTea);
		List<Goods> shops = ShoppingPeople.shoppingPeople.getShops();
		assertEquals(1, shops.size());
		assertEquals(2, shops.get(0).getGoodsNum());
		BadgeView badge = find(list.getModuleView().findViewById(R.id.title_layout), BadgeView.class);
		assertEquals("2", badge.getText().toString());
		// Raising the count to 99 and tapping once more gives 100 units. The list's badge then
		// reads "99+", while a new cart button's badge shows "100".
		shops.get(0).setGoodsNum(99);
		click(addTea);
		assertEquals("99+", badge.getText().toString());
		assertEquals("100", find(new ShoppingCatBtnFirst(list.getModuleView().getContext()), BadgeView.class).getText().toString());
	}

	@Test
	public void aProductTapOpensItsDetailsWithAPickerCappedAtTheStock() throws Exception {
		SpotliveModule list = open("88", null);
		GridView grid = find(list.getModuleView(), GridView.class);
		until(() -> grid.getChildCount() == 4);
		click(grid.getChildAt(1));
		ShopDetailsModule details = TestApp.top();
		until(() -> TestApp.texts(details.getModuleView()).contains("35.5"));
		String screen = TestApp.texts(details.getModuleView());
		assertTrue(screen, screen.startsWith("紫砂茶杯\n0\n价格: \n35.5\n库存: \n3\n-\n1\n+\n"));
		ViewGroup picker = (ViewGroup) find(details.getModuleView(), com.dalrator.sdk.ui.view.NumberButton.class);
		// Four taps on plus from 1 would give 5, but the count stops at the stock of 3.
		for (int i = 0; i < 4; i++) {
			click(picker.getChildAt(2));
		}
		assertEquals("3", ((TextView) picker.getChildAt(1)).getText().toString());
		click(((ViewGroup) picker.getParent()).getChildAt(((ViewGroup) picker.getParent()).indexOfChild(picker) + 1));
		assertEquals(3, ShoppingPeople.shoppingPeople.getShops().get(0).getGoodsNum());
		assertTrue(TestApp.texts(details.getModuleView()).contains("紫砂茶杯\n3\n"));

		// Item 103 has 0 in stock, so its picker shows 0, as NumberButton does with a max of 0.
		ShopDetailsModule soldOut = (ShopDetailsModule) open(ShopDetailsModule.NAME, 103L);
		until(() -> TestApp.texts(soldOut.getModuleView()).contains("库存: \n0\n-\n0\n+"));
	}

	@Test
	public void theCartGroupsByBoothAndItsChecksEditModeDeleteAndCheckoutWork() throws Exception {
		add("{goodsId: '101', goodsName: '茶叶', goodsPrice: '58', goodsNum: 1, boothId: '1', boothName: '茶铺', postage: 6}");
		add("{goodsId: '102', goodsName: '茶杯', goodsPrice: '35.5', goodsNum: 2, boothId: '1', boothName: '茶铺'}");
		add("{goodsId: '103', goodsName: '月饼', goodsPrice: '12', goodsNum: 1, boothId: '2', boothName: '饼屋'}");
		SpotliveModule cart = open("68", null);
		ListView booths = find(cart.getModuleView(), ListView.class);
		String screen = TestApp.texts(cart.getModuleView());
		// Booth 1 comes to 58 + 2 × 35.5 + 6 postage = 135.0; adding booth 2's 12 gives a grand
		// total of 147.0.
		assertTrue(screen, screen.contains("茶铺\n编辑\n茶叶  ¥58  x1\n茶杯  ¥35.5  x2\n合计:\n¥135.0\n含运费 ¥6.0\n不含税\n去结算\n饼屋\n"));
		assertTrue(screen, screen.endsWith("合计: ¥147.0\n"));

		// Unchecking the cup also unchecks its booth, and the total loses 71, giving 76.0.
		// Unchecking booth 2 then removes 12, leaving 64.0.
		CheckBox cup = find(((ViewGroup) find(booths.getChildAt(0), ListView.class).getChildAt(1)), CheckBox.class);
		click(cup);
		assertFalse(((CheckBox) booths.getChildAt(0).findViewById(R.id.cart_spit_item_booth_checkBox)).isChecked());
		assertTrue(TestApp.texts(cart.getModuleView()).endsWith("合计: ¥76.0\n"));
		click(booths.getChildAt(1).findViewById(R.id.cart_spit_item_booth_checkBox));
		assertTrue(TestApp.texts(cart.getModuleView()).endsWith("合计: ¥64.0\n"));

		click(booths.getChildAt(1).findViewById(R.id.cart_spit_item_booth_edit));
		screen = TestApp.texts(booths.getChildAt(1));
		assertTrue(screen, screen.startsWith("饼屋\n完成\n月饼  ¥12  x1\n删除\n"));
		// In edit mode the pay button reads 删除, and pressing it deletes the booth's one item,
		// leaving two in the cart.
		click(booths.getChildAt(1).findViewById(R.id.cart_spit_item_paysoon));
		assertEquals(2, ShoppingPeople.shoppingPeople.getShops().size());

		// Checking booth 1 again and pressing its pay button opens PayModule with both of that
		// booth's goods marked for purchase.
		click(booths.getChildAt(0).findViewById(R.id.cart_spit_item_booth_checkBox));
		click(booths.getChildAt(0).findViewById(R.id.cart_spit_item_paysoon));
		assertTrue(TestApp.top() instanceof PayModule);
		assertEquals(2, ShoppingPeople.shoppingPeople.getBuyShops().size());
	}
}
