/*
 * Builds an order confirmation screen. It shows the stored delivery address, the list of goods
 * being bought, option rows described by JSON (from PayModuleItem.orderSubmitJson or the asset
 * order_ui.json), and a bottom summary of subtotal, shipping, coupon and total. setAndStart must
 * run its init steps in the order shown, because later steps use the views that earlier ones find
 * or create. The submit button validates the address and the required rows, then sends the order
 * through SuyunSubmitTask to an Alipay or cash URL chosen by the selected pay way. On success it
 * either starts Fiap for Alipay or shows the pay result module directly. The chosen coupon is
 * shared through the static UserInfoCouponListModule.chooseCoupon, which is cleared on
 * construction, on recycle and after a submit that used it, and is read back on each resume.
 */
package com.dalrator.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrator.apps.main.ThemeColors;
import com.dalrator.myapp.CheckoutHooks;
import com.dalrator.sdk.alipay.Fiap;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.pay.paymoduleitem.ChooseOption;
import com.dalrator.sdk.pay.paymoduleitem.PayModuleItem;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.DoubleOperationUtil;
import com.dalrator.sdk.tools.FileTools;
import com.dalrator.sdk.tools.customaddress.AyAddress;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.subsidy.MakeProductOrderTask;
import com.dalrator.sdk.ui.module.suyun.SuyunSubmitTask;
import com.dalrator.sdk.ui.module.suyun.order.OrderSubmitItem;
import com.dalrator.sdk.ui.module.suyun.order.SuyunOrderCart;
import com.dalrator.sdk.ui.module.suyun.order.SuyunSingleAddressInfo;
import com.dalrator.sdk.ui.module.userinfo.UserInfoCouponListModule;
import com.dalrator.sdk.ui.module.userinfo.coupon.CouponItem;
import com.dalrator.sdk.ui.stage.LoginUiActivity;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.ActionSheet;
import com.dalrator.sdk.ui.view.AyButton;
import com.dalrator.sdk.ui.view.AyDialog;
import com.dalrator.sdk.ui.view.BaseListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The module is also the listener for its own action sheet. A choice in the sheet arrives in
 * onOtherButtonClick, which writes it into the row whose title was stored in currentClickItem when
 * that row was tapped.
 */
public class PayModule extends SpotliveModule implements ActionSheet.ActionSheetListener {

	/**
	 * Holds one inflated pay_module_item per PayModuleItem. In each row the name TextView carries
	 * a Boolean tag for save2Options, the icon carries a Boolean tag for mustWrite, and the
	 * EditText carries the row title as a String tag. setValue, checkInfo and getOptionsObj all
	 * read these tags.
	 */
	private LinearLayout payModuleLayout;
	/**
	 * Shown name of the chosen payment option, compared with the localized "payway_alipay" text.
	 * It stays empty when no pay way row has a first option and the sheet is never used, and then
	 * the cash URL is chosen.
	 */
	private String payWay = "";
	

	@Override
	public void ayRecycle() {
		// Clearing the shared coupon here stops a later order screen from starting with this
		// screen's discount.
		super.ayRecycle();
		if (UserInfoCouponListModule.chooseCoupon != null) {
			UserInfoCouponListModule.chooseCoupon = null;
		}
	}

	public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

	}

	/**
	 * Titles of the sheet that is open now. The index passed to onOtherButtonClick points into
	 * this array, so showActionSheet must set it before the sheet appears.
	 */
	String[] currentShowArray;

	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		String current = currentShowArray[index];
		// Only the pay way row changes payWay, but every choose row gets its text replaced by
		// setValue. Example: with rows "Pay way" and "Time" and "Time" tapped last, picking index
		// 1 updates only the Time EditText.
		if (currentClickItem.equals(MousekeTools.getTextFromResId(context,
				"paymodule_payway"))) {
			payWay = current;
		}
		setValue(current);
	}

	private void setValue(String current) {
		// Rows are matched by the EditText tag, which is the row title, not by position. So
		// several rows sharing one title would all get the value, and rows without a tag are
		// skipped.
		int childCount = payModuleLayout.getChildCount();
		if (childCount > 0) {
			View view = null;
			TextView name = null;
			EditText value = null;
			ImageView star = null;
			for (int i = 0; i < childCount; i++) {
				view = payModuleLayout.getChildAt(i);
				name = (TextView) view
						.findViewById(ResourceIds.of("R.id.pay_module_name"));
				value = (EditText) view
						.findViewById(ResourceIds.of("R.id.pay_module_value"));
				star = (ImageView) view
						.findViewById(ResourceIds.of("R.id.pay_module_icon"));
				String tagTitle = (String) value.getTag();
				if (tagTitle == null) {
					continue;
				}
				if (currentClickItem == null) {
					continue;
				}
				if (!currentClickItem.equals(tagTitle)) {
					continue;
				}
				value.setText(current);
			}
		}
	}

	/**
	 * Title of the choose row tapped last, set in that row's click listener just before the sheet
	 * opens. While it is null, setValue changes no row.
	 */
	String currentClickItem;

	final void showActionSheet(String[] showKey) {
		currentShowArray = showKey;
		// Casting context requires the hosting context to be a FragmentActivity. The Cancel title
		// is a fixed string, not a resource.
		ActionSheet.createBuilder(context,
				((FragmentActivity) context).getSupportFragmentManager())
				.setCancelButtonTitle("Cancel")
				.setOtherButtonTitles(showKey)
				.setCancelableOnTouchOutside(true).setListener(this).show();
	}

	private void updateAddress() {
		// The address is read from storage each time, so calling this on every resume shows an
		// address edited in the UI that editReceiveAddress opens.
		AddressInfo addressInfo = ShoppingPeople.shoppingPeople
				.getAddressInfoFromShared();
		// With no stored address, the name line shows the prompt and the phone and address lines
		// are hidden. The phone line is emptied too, because checkAddressInfo reads it.
		if (addressInfo == null) {
			allInfoName.setText(MousekeTools.getTextFromResId(context,
					"paymodule_address"));
			allInfoPhone.setText("");
			allInfoPhone.setVisibility(View.GONE);
			allInfoAddress.setVisibility(View.GONE);
		} else {
			allInfoPhone.setVisibility(View.VISIBLE);
			allInfoAddress.setVisibility(View.VISIBLE);
			allInfoName.setText(MousekeTools.getTextFromResId(context,
					"address_person_title")
					+ addressInfo.username);
			allInfoPhone.setText(addressInfo.phone);
			allInfoAddress.setText(MousekeTools.getTextFromResId(context,
					"address_details_title") + addressInfo.address);
		}
	}

	public PayModule(Context context) {
		super(context);
		// Clears any coupon left from an earlier screen before this one reads it on resume.
		if (UserInfoCouponListModule.chooseCoupon != null) {
			UserInfoCouponListModule.chooseCoupon = null;
		}
	}

	@Override
	public void setAndStart(AyTransaction spotliveTransaction) {
		// initMainLayout must run first, because it inflates mainLayout and finds payModuleLayout
		// and goodsListView. initBottomLayoutByJson creates payMoney and postMoney, which
		// updateTotalMoney then fills.
		initMainLayout();
		initAddressInfo();
		initListViewData();
		initPayModuleLayout();
		initBottomLayoutByJson();
		initSubmitLayout();
		updateTotalMoney();
	}

	final boolean payWay_alipay() {
		// Compares the displayed option text, so the Alipay option's showName in the JSON must
		// equal the localized "payway_alipay" string exactly.
		return payWay.equals(MousekeTools.getTextFromResId(context,
				"payway_alipay"));
	}

	private void initSubmitLayout() {
		postOrder = (AyButton) findViewById(mainLayout,
				ResourceIds.of("R.id.pay_order_bottom_post"));
		postOrder.setSpecialBtnByTitleLayoutColor(context, ThemeColors.red, ThemeColors.darkRed, ThemeColors.white);
		postOrder.setTextSize(currentTxtSize);
		postOrder.setText(MousekeTools.getTextFromResId(context,
				"pizzas_product_buy_soon"));
		// The checks run in order: double-click guard, login, non-empty cart, stored phone, then
		// required rows. Any failing check returns without sending anything.
		postOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (!AvoidDoubleClick.clickAble()) {
					// 防止双击
					return;
				}
				
				// 如果未登录，就去登陆
				if (LoginUiActivity.needLoginFromLoginActivity(context)) {
					return;
				}

				if (ShoppingPeople.shoppingPeople.getBuyShops().size() == 0) {
					return;
				}

				boolean checkAddressInfo = checkAddressInfo();
				if (!checkAddressInfo) {
					return;
				}

				boolean checkInfo = checkInfo();
				if (!checkInfo) {
					return;
				}
				
				// submit
				OrderSubmitItem orderSubmitItemInfo = MakeProductOrderTask
						.getOrderSubmitItem(ShoppingPeople.shoppingPeople
								.getBuyShops(), null);
				// 收货地址
				AddressInfo addressInfoFromShared = ShoppingPeople.shoppingPeople
						.getAddressInfoFromShared();
				// Sends a single address. The stored username goes into the lastname field and the
				// stored address into street.
				if (addressInfoFromShared != null) {
					List<SuyunSingleAddressInfo> addressesList = new ArrayList<SuyunSingleAddressInfo>();
					SuyunSingleAddressInfo suyunSingleAddressInfo = new SuyunSingleAddressInfo();
					// 名字
					suyunSingleAddressInfo.lastname = addressInfoFromShared.username;
					// 街
					suyunSingleAddressInfo.street = addressInfoFromShared.address;
					// 电话
					suyunSingleAddressInfo.phone = addressInfoFromShared.phone;
					addressesList.add(suyunSingleAddressInfo);
					orderSubmitItemInfo.setAddresses(addressesList);
				}

				orderSubmitItemInfo.setComment("");
				// Options hold only rows flagged save2Options, keyed by row title (see
				// getOptionsObj).
				orderSubmitItemInfo.setOptions(getOptionsObj());

				final SuyunOrderCart cart = orderSubmitItemInfo.getCart();
				// The coupon value is taken off both subTotal and total of the cart. Example:
				// subTotal 100 and total 110 with a coupon of 20 become 80 and 90. The shared
				// coupon is then cleared, but currentCoupon keeps its value until the next resume.
				if (currentCoupon != null) {
					List<CouponItem> coupons = new ArrayList<CouponItem>();
					coupons.add(currentCoupon);
					cart.coupons = coupons;
					cart.subTotal = cart.subTotal - currentCoupon.value;
					cart.total = cart.total - currentCoupon.value;
					UserInfoCouponListModule.chooseCoupon = null;
				}

				SuyunSubmitTask suyunSubmitTask = new SuyunSubmitTask(context,
						orderSubmitItemInfo);
				// Any pay way other than the Alipay text, including an empty one, goes to the cash
				// order URL.
				if (payWay_alipay()) {
					suyunSubmitTask
							.setRequestUrl(DalratorConfSetting.CR_New_Goods_OrderNumber_Zhifubao);
				} else {
					suyunSubmitTask
							.setRequestUrl(DalratorConfSetting.CR_New_Goods_OrderNumber_Cash);
				}
				suyunSubmitTask
						.setSuyunSubmitSuccessListener(new SuyunSubmitTask.SuyunSubmitSuccessListener() {
							@Override
							public void onSuccess(String jsonString, final double total) {
								try {
									JSONObject json = new JSONObject(
											jsonString);

									// orderNumber is a field, so a response without the key keeps
									// the number from an earlier success. If it is still empty, no
									// payment step or result screen follows.
									if (json.has("orderNumber")) {
										orderNumber = json
												.getString("orderNumber");
									}

									if (!orderNumber.equals("")) {

										if (payWay_alipay()) {

											// Joins the goods names, each followed by a space
											// (e.g. "Tea Cake "), as the text passed to Fiap.
											StringBuffer sbuf = new StringBuffer();
											Iterator<Goods> iterator = ShoppingPeople.shoppingPeople
													.getBuyShops().iterator();
											while (iterator.hasNext()) {
												sbuf.append(iterator
														.next().getGoodsName()
														+ " ");
											}

											Fiap fiap = new Fiap(
													(Activity) context,
													orderNumber,
													sbuf.toString(), true);
											fiap.setAlipayListener(new AlipayListener() {
												@Override
												public void onAlipayResult(
														boolean trueOrFalseOrtimeout) {
													// The result module is shown only when the Alipay
													// result is true. A false result leaves this screen
													// as it is.
													if (trueOrFalseOrtimeout) {
														CheckoutHooks.orderPlaced();
														ShoppingPeople.shoppingPeople
																.showPayCallBackModule(
																		1,
																		total,
																		orderNumber);
													} else {
														// 如果支付宝失败了
													}
												}
											});
											// The amount charged is the total given by the submit
											// callback, not the value from getTotalMoney.
											fiap.android_pay(total);
										} else {

											CheckoutHooks.orderPlaced();
											ShoppingPeople.shoppingPeople
													.showPayCallBackModule(1,
															total, orderNumber);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Runs whether or not the JSON parsed and whether or not an order
								// number was found.
								ShoppingPeople.shoppingPeople
										.put2HasBuyShopsList();
							}

							@Override
							public void onFailed() {
								// 0 is Toast.LENGTH_SHORT.
								Toast.makeText(
										context,
										MousekeTools.getTextFromResId(context,
												"submit_failed"), 0).show();
							}
						});
				suyunSubmitTask.execute();
			}
		});
	}

	/**
	 * Goods price plus postage, minus the current coupon, using DoubleOperationUtil. Example: 99.9
	 * + 10 − 20 = 89.9.
	 */
	private double getTotalMoney() {
		double totalMoneyForBuyShops = ShoppingPeople.shoppingPeople
				.getPriceForBuyShops();
		double postageMoneyForBuyShops = ShoppingPeople.shoppingPeople
				.getTotalMoneyForPostageOfBuyShops();
		double totalMoney = DoubleOperationUtil.add(totalMoneyForBuyShops,
				postageMoneyForBuyShops);
		if (currentCoupon != null) {
			totalMoney = DoubleOperationUtil.sub(totalMoney, currentCoupon.value);
		}
		return totalMoney;
	}

	/**
	 * Coupon applied on this screen, refreshed from the shared field on every resume.
	 */
	CouponItem currentCoupon;

	@Override
	public void spotliveOnResume() {
		super.spotliveOnResume();
		updateAddress();
		// Picks up the coupon chosen in the coupon list, which the pushVC row opens. When it is
		// null, the discount is dropped from the total and the coupon cell.
		currentCoupon = UserInfoCouponListModule.chooseCoupon;
		if (currentCoupon != null) {
			if (youhuiquan != null) {
				youhuiquan.setText(ShoppingPeople.RMB + currentCoupon.value);
			}
		} else if (youhuiquan != null) {
			youhuiquan.setText(ShoppingPeople.RMB + "0");
		}
		updateTotalMoney();
	}

	private void updateTotalMoney() {
		// payMoney and postMoney exist only if the JSON lists "total" and "shipping". Otherwise
		// these updates do nothing.
		if (payMoney != null) {
			payMoney.setText(ShoppingPeople.RMB + getTotalMoney());
		}
		updatePostMoney();
	}

	private void updatePostMoney() {
		if (postMoney != null) {
			double postageMoneyForBuyShops = ShoppingPeople.shoppingPeople
					.getTotalMoneyForPostageOfBuyShops();
			String postText = ShoppingPeople.RMB
					+ String.valueOf(postageMoneyForBuyShops);
			// Postage of exactly zero shows the "_no_postmoney_" text instead of an amount such as
			// RMB plus 0.0.
			if (postageMoneyForBuyShops - 0 == 0) {
				postText = MousekeTools.getTextFromResId(context,
						"_no_postmoney_");
			}
			postMoney.setText(postText);
		}
	}

	private void initBottomLayoutByJson() {

		JSONObject orderJson;

		// The cached PayModuleItem.orderSubmitJson wins over the asset file. A parse error, or a
		// missing "buttomInterfaceArray" key (the key must be spelled this way in the JSON),
		// leaves the bottom summary empty.
		if (PayModuleItem.orderSubmitJson == null) {
			String json = FileTools.readFileFromAssets(context, "order_ui.json");

			try {
				orderJson = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
				orderJson = null;
			}
		} else {
			orderJson = PayModuleItem.orderSubmitJson;
		}

		if (orderJson == null) {
			return;
		}

		JSONArray bottomInfo = null;
		try {
			if (orderJson.has("buttomInterfaceArray")) {
				bottomInfo = orderJson.getJSONArray("buttomInterfaceArray");
			}
		} catch (Exception e) {
		}

		if (bottomInfo == null) {
			return;
		}

		bottomLayout = (LinearLayout) findViewById(mainLayout,
				ResourceIds.of("R.id.pay_order_bottom_layout"));
		bottomInfoLayout = (LinearLayout) findViewById(mainLayout,
				ResourceIds.of("R.id.pay_order_bottom_info_layout"));

		// Padding is 1/80 of the screen width, and the items share the remaining width equally.
		// Example: on a 720 px screen the padding is 9 and three items are (720 − 18) / 3 = 234 px
		// each.
		int smallPadding = SpotliveTabBarRootActivity.getScreenWidth() / 80;
		bottomLayout.setPadding(smallPadding, smallPadding, smallPadding,
				smallPadding);
		bottomInfoLayout.setPadding(0, 0, 0, smallPadding * 2);

		int count = bottomInfo.length();

		int oneWidth = (SpotliveTabBarRootActivity.getScreenWidth() - smallPadding
				* 2)
				/ count;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				oneWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < count; i++) {
			try {
				String item = bottomInfo.getString(i);
				LinearLayout bottomLayoutItem = (LinearLayout) View.inflate(context,
						ResourceIds.of("R.layout.pay_order_bottom_item"), null);
				// Only the subtotal value is filled here. Shipping and total are filled by
				// updateTotalMoney, which setAndStart calls next, and the coupon starts at RMB 0.
				// An unknown key still adds an item with an empty title and value, because addView
				// comes after this chain.
				if (item.equals("subTotal")) {
					goodsPriceTitle = (PayTextView) bottomLayoutItem
							.findViewById(ResourceIds
									.of("R.id.pay_order_bottom_item_title"));
					goodsPrice = (PayTextView) bottomLayoutItem
							.findViewById(ResourceIds
									.of("R.id.pay_order_bottom_item_value"));
					goodsPriceTitle.setText(MousekeTools.getTextFromResId(
							context, "paymodule_product_price"));
					goodsPrice.setText(ShoppingPeople.RMB
							+ ShoppingPeople.shoppingPeople
									.getPriceForBuyShops());
				} else if (item.equals("shipping")) {
					postMoneyTitle = (PayTextView) bottomLayoutItem
							.findViewById(ResourceIds
									.of("R.id.pay_order_bottom_item_title"));
					postMoney = (PayTextView) bottomLayoutItem
							.findViewById(ResourceIds
									.of("R.id.pay_order_bottom_item_value"));
					postMoneyTitle.setText(MousekeTools.getTextFromResId(
							context, "paymodule_post_money"));
				} else if (item.equals("coupon")) {
					youhuiquanTitle = (PayTextView) bottomLayoutItem
							.findViewById(ResourceIds
									.of("R.id.pay_order_bottom_item_title"));
					youhuiquan = ((PayTextView) bottomLayoutItem
							.findViewById(ResourceIds
									.of("R.id.pay_order_bottom_item_value")));
					youhuiquanTitle.setText(MousekeTools.getTextFromResId(
							context, "paymodule_youhuiquan"));
					youhuiquan.setText(ShoppingPeople.RMB + "0");
				} else if (item.equals("total")) {
					payMoneyTitle = (PayTextView) bottomLayoutItem
							.findViewById(ResourceIds
									.of("R.id.pay_order_bottom_item_title"));
					payMoney = ((PayTextView) bottomLayoutItem
							.findViewById(ResourceIds
									.of("R.id.pay_order_bottom_item_value")));
					payMoneyTitle.setText(MousekeTools.getTextFromResId(
							context, "paymodule_total_money"));
					payMoney.setTextColor(ThemeColors.red);
				}
				bottomInfoLayout.addView(bottomLayoutItem, params);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void initPayModuleLayout() {
		JSONObject orderJson;
		// Reads the same source as the bottom layout, and each PayModuleItem becomes one row in
		// payModuleLayout, in list order.
		if (PayModuleItem.orderSubmitJson == null) {
			String json = FileTools.readFileFromAssets(context, "order_ui.json");

			try {
				orderJson = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
				orderJson = null;
			}
		} else {
			orderJson = PayModuleItem.orderSubmitJson;
		}

		if (orderJson == null) {
			return;
		}

		payModuleItems = PayModuleItem.getPayModuleItems(orderJson);
		int count = payModuleItems.size();
		LinearLayout itemLayout;
		TextView itemText;
		ImageView icon;

		// Makes the required-field icon a square 1/18 of the screen width, e.g. 40 px on a 720 px
		// screen.
		int w = SpotliveTabBarRootActivity.getScreenWidth() / 18;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				w, w);

		for (int i = 0; i < count; i++) {
			final PayModuleItem item = payModuleItems.get(i);
			itemLayout = (LinearLayout) View.inflate(context,
					ResourceIds.of("R.layout.pay_module_item"), null);
			payModuleLayout.addView(itemLayout);

			itemText = (TextView) itemLayout.findViewById(ResourceIds
					.of("R.id.pay_module_name"));
			final EditText editInfo = (EditText) itemLayout.findViewById(ResourceIds
					.of("R.id.pay_module_value"));
			icon = (ImageView) itemLayout.findViewById(ResourceIds
					.of("R.id.pay_module_icon"));

			// These Boolean tags must be set on every row, because getOptionsObj and checkInfo
			// unbox them without a null check.
			boolean save2Options = item.save2Options();
			if (save2Options) {
				itemText.setTag(true);
			} else {
				itemText.setTag(false);
			}
			boolean mustWrite = item.mustWrite();
			if (mustWrite) {
				icon.setTag(true);
			} else {
				icon.setTag(false);
			}

			itemText.setTextSize(currentTxtSize);
			editInfo.setTextSize(currentTxtSize);
			icon.setLayoutParams(layoutParams);

			itemText.setTextColor(ThemeColors.darkGray);
			editInfo.setTextColor(ThemeColors.darkGray);

			editInfo.setTag(item.title);

			itemText.setText(item.title);
			// The first option is preselected. For the pay way row it also sets payWay, so an
			// order can be sent without ever opening the sheet.
			ChooseOption first = item.getFirstChooseOption();
			if (first != null) {
				String value = first.showName;
				if (item.title.equals(MousekeTools.getTextFromResId(context,
						"paymodule_payway"))) {
					payWay = value;
				}
				editInfo.setText(value);
			}
			// choose rows open an action sheet listing their options' showName, input rows are
			// editable, and pushVC rows open the coupon list. Any other rowType keeps the EditText
			// as the layout inflates it.
			if (item.rowType.equals("choose")) {
				editInfo.setFocusable(false);
				editInfo.setHint(MousekeTools.getTextFromResId(context,
						"hint_choose"));
				editInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						currentClickItem = (String) editInfo.getTag();
						List<ChooseOption> showKey = item.options;
						int count = showKey.size();
						String[] showKeyArray = new String[count];
						for (int i = 0; i < count; i++) {
							showKeyArray[i] = showKey.get(i).showName;
						}
						showActionSheet(showKeyArray);
					}
				});
			} else if (item.rowType.equals("input")) {
				editInfo.setFocusable(true);
				editInfo.setHint(MousekeTools.getTextFromResId(context,
						"login_hint_enter"));
			} else if (item.rowType.equals("pushVC")) {
				editInfo.setFocusable(false);
				editInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!AvoidDoubleClick.clickAble()) {
							// 防止双击
							return;
						}
						UserInfoCouponListModule.showAllCouponItem = false;
						// 10070: coupon list module
						MousekeTools.displayNextUi(null, null, 10070, "", null, SpotLiveEngine.userInfo, context);	
					}
				});
			}
		}
	}

	final boolean checkInfo() {
		// Walks the rows in order and stops at the first row that is required (icon tag true) and
		// empty, showing the hint followed by the row title. The text is trimmed first, so a value
		// of only spaces counts as empty.
		int childCount = payModuleLayout.getChildCount();
		if (childCount > 0) {
			View view = null;
			TextView name = null;
			EditText value = null;
			ImageView star = null;
			for (int i = 0; i < childCount; i++) {
				view = payModuleLayout.getChildAt(i);
				name = (TextView) view
						.findViewById(ResourceIds.of("R.id.pay_module_name"));
				value = (EditText) view
						.findViewById(ResourceIds.of("R.id.pay_module_value"));
				star = (ImageView) view
						.findViewById(ResourceIds.of("R.id.pay_module_icon"));
				String nameString = name.getText().toString().trim();
				String valString = value.getText().toString().trim();
				boolean tagVal = (Boolean) star.getTag();
				if (tagVal) {
					if (valString == null || valString.equals("")) {
						String string = value.getHint() + nameString;
						AyDialog.showSimpleMsgOnlyOk(context, string);
						return false;
					}
				}
			}
		}
		return true;
	}

	final JSONObject getOptionsObj() {
		// Keys are the trimmed row titles. If two flagged rows share a title, JSONObject.put keeps
		// only the later value.
		JSONObject jsonObject = new JSONObject();
		int childCount = payModuleLayout.getChildCount();
		if (childCount > 0) {
			View view = null;
			TextView name = null;
			EditText value = null;
			for (int i = 0; i < childCount; i++) {
				view = payModuleLayout.getChildAt(i);
				name = (TextView) view
						.findViewById(ResourceIds.of("R.id.pay_module_name"));
				value = (EditText) view
						.findViewById(ResourceIds.of("R.id.pay_module_value"));
				String nameString = name.getText().toString().trim();
				String valString = value.getText().toString().trim();
				boolean tagVal = (Boolean) name.getTag();
				if (tagVal) {
					try {
						jsonObject.put(nameString, valString);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return jsonObject;

	}

	final boolean checkAddressInfo() {
		// The phone text stands in for the whole address. updateAddress empties it when no address
		// is stored, so that case fails here with the "paymodule_enter_address" message.
		if (allInfoPhone != null) {
			String phoneString = allInfoPhone.getText().toString().trim();
			if (phoneString == null || phoneString.equals("")) {
				String answer = MousekeTools.getTextFromResId(context,
						"paymodule_enter_address");
				AyDialog.showSimpleMsgOnlyOk(context, answer);
				return false;
			}
		}
		return true;
	}

	private void initMainLayout() {
		mainLayout = (LinearLayout) View.inflate(context,
				ResourceIds.of("R.layout.pay_order"), null);
		currentLayout.addView(mainLayout, params);
		goodsListView = (BaseListView) findViewById(mainLayout,
				ResourceIds.of("R.id.pay_order_shops_info_list"));
		// The option row container is found by the id "R.id.pay_order_".
		payModuleLayout = (LinearLayout) findViewById(mainLayout,
				ResourceIds.of("R.id.pay_order_"));
	}

	private List allBuyGoods = new ArrayList();

	private void initListViewData() {
		// Replaces the initial empty list with the cart list from ShoppingPeople. The list view
		// height is then set from its children, which needs the adapter set first.
		allBuyGoods = ShoppingPeople.shoppingPeople.getBuyShops();
		shopsInfoAdapter = new PayModuleGoodsAdapter(context);
		shopsInfoAdapter.setGoodsList(allBuyGoods);
		goodsListView.setAdapter(shopsInfoAdapter);
		MousekeTools.setListViewHeightBasedOnChildren(goodsListView);
	}

	private void initAddressInfo() {
		allInfoLayout = (LinearLayout) findViewById(mainLayout,
				ResourceIds.of("R.id.shopping_check_order_edit_info"));
		allInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editReceiveAddress();
			}
		});
		allInfoImg = (SpotliveImageView) findViewById(mainLayout,
				ResourceIds.of("R.id.shopping_check_order_edit_info_lefticon"));
		allInfoImg.setImageResource(ResourceIds.of("R.drawable.order_edit_address"));
		// Makes the address icon a square 1/10 of the screen width.
		int w = SpotliveTabBarRootActivity.getScreenWidth() / 10;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				w, w);
		allInfoImg.setLayoutParams(layoutParams);
		allInfoName = (TextView) findViewById(mainLayout,
				ResourceIds.of("R.id.shopping_check_order_edit_name"));
		allInfoPhone = (TextView) findViewById(mainLayout,
				ResourceIds.of("R.id.shopping_check_order_edit_phone"));
		allInfoAddress = (TextView) findViewById(mainLayout,
				ResourceIds.of("R.id.shopping_check_order_edit_address"));
		allInfoName.setTextSize(currentTxtSize);
		allInfoPhone.setTextSize(currentTxtSize);
		allInfoAddress.setTextSize(currentTxtSize - 2);		
		allInfoName.setTextColor(ThemeColors.darkGray);
		allInfoPhone.setTextColor(ThemeColors.darkGray);
		allInfoAddress.setTextColor(ThemeColors.darkGray);
	}

	final void editReceiveAddress() {
		// Edits made in the address UI show up on this screen through updateAddress on the next
		// resume.
		AyAddress.showAddressUi(context);
	}

	private AyButton postOrder;
	private PayModuleGoodsAdapter shopsInfoAdapter;
	private BaseListView goodsListView;
	private LinearLayout mainLayout;
	private TextView allInfoName, allInfoPhone, allInfoAddress;
	private SpotliveImageView allInfoImg;
	private LinearLayout allInfoLayout, bottomLayout, bottomInfoLayout;
	private PayTextView goodsPriceTitle, goodsPrice;
	private PayTextView postMoneyTitle, postMoney;
	private PayTextView youhuiquanTitle, youhuiquan;
	private PayTextView payMoneyTitle, payMoney;

	/**
	 * Order number from the last successful submit response. The Alipay callback and the result
	 * module read it.
	 */
	String orderNumber = "";

	/**
	 * Rows parsed from the order JSON. The click listeners capture individual items, so the list
	 * is not read again after the rows are built.
	 */
	private List<PayModuleItem> payModuleItems = new ArrayList<PayModuleItem>();

}
