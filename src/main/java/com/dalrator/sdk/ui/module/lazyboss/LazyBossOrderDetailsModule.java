/*
 * Shows one order's details and drives its status changes from a single action button, for
 * whichever app variant is running (the three CurrentApp.currentAppIsLanzhuanggui checks).
 * Everything reads and writes the static orderClass, which must be set before setAndStart.
 * setAndStart builds the views and asks the server for the order log. updateMainUi fills the views
 * and calls initDoneFunction, which sets the button's label and visibility from the order's
 * payment, service and shipping status codes. A button click picks a server request from those
 * same codes. A successful request changes the local codes and calls initDoneFunction again, so
 * the button moves the order one step at a time.
 */
package com.dalrator.sdk.ui.module.lazyboss;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.apps.main.ThemeColors;
import com.dalrator.sdk.alipay.Fiap;
import com.dalrator.sdk.alipay.Fiap.AlipayListener;
import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.helpers.BitmapDisplaySize;
import com.dalrator.sdk.helpers.PostImageState;
import com.dalrator.sdk.pay.ShopOrder;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AyResponseTool;
import com.dalrator.sdk.tools.DoubleOperationUtil;
import com.dalrator.sdk.tools.UpdateUiHander;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.tools.merchants.MerchantsAddress;
import com.dalrator.sdk.tools.merchants.MerchantsImage;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.lazyboss.tools.IncomeInfoTools;
import com.dalrator.sdk.ui.module.subsidy.MerchantsFragment;
import com.dalrator.sdk.ui.module.subsidy.order.SubsidyGetOrderStateTask;
import com.dalrator.sdk.ui.module.subsidy.order.SubsidyGetOrderStateTask.GetOrderStateListener;
import com.dalrator.sdk.ui.module.subsidy.order.SubsidyUpdateOrderStateTask;
import com.dalrator.sdk.ui.module.suyun.order.OrderByBooth;
import com.dalrator.sdk.ui.module.suyun.order.OrderByProduct;
import com.dalrator.sdk.ui.module.suyun.order.OrderNotice;
import com.dalrator.sdk.ui.module.suyun.order.OrderResponseItem;
import com.dalrator.sdk.ui.module.suyun.order.ResponseProduct;
import com.dalrator.sdk.ui.module.suyun.order.SuyunSingleAddressInfo;
import com.dalrator.sdk.ui.module.task.BaseTask.ResponseListener;
import com.dalrator.sdk.ui.module.task.TaskJsonBody;
import com.dalrator.sdk.ui.module.task.Task_Body_JsonEntity;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.AyButton;
import com.dalrator.sdk.ui.view.AyDialog;
import com.dalrator.sdk.ui.view.AyEditDialog;
import com.dalrator.sdk.ui.view.AyEditDialog.AyEditDialogListener;
import com.dalrator.sdk.ui.view.AyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything shown here is built inside the base module's currentLayout. The nested adapters
 * render the goods grouped by booth.
 */
public class LazyBossOrderDetailsModule extends SpotliveModule {

    private LinearLayout mainLayout;
    private ImageView orderIcon;
    private ImageView storeIcon;
    private TextView orderNumber;
    private TextView orderNumberTitle;
    private TextView storeName;
    private TextView storeAddress;
    private TextView storeAddressTitle;
    private TextView storeTel;
    private TextView storeTelTitle;
    private TextView storeTitle;
    private TextView installMoney;
    private TextView installMoneyTitle;
    private TextView totalMoney;
    private TextView totalMoneyTitle;
    private TextView payWay;
    private TextView fapiao;
    private TextView stateTitle;
    private TextView state;
    private TextView moneyTitle;
    private TextView money;
    private TextView timeTitle;
    private TextView time;
    private AyListView goodsListView;
    private TextView callStore;
    private TextView naviStore;
    private LinearLayout installStoreLayout;
    private AyButton done;
    /**
     * Shared size and margins for the order and store icons, computed once in the constructor and
     * applied in initMainLayout.
     */
    private LinearLayout.LayoutParams iconParams;

    /**
     * The delivery address block stays hidden until updateAddressInfo finds at least one address
     * on the order.
     */
    LinearLayout addressInfoLayout;
    LinearLayout allInfoLayout;
    SpotliveImageView allInfoImg;
    TextView allInfoName;
    TextView allInfoPhone;
    TextView allInfoAddress;
    /**
     * Rebuilt on every updateMainUi call, so it always wraps the current orderClass.
     */
    BoothProductsAdapter boothProductsAdapter;
    private AyDialog ayDialog;

    /**
     * Icon size comes from screen width. For example, a 1080-pixel screen gives width 1080/11 = 98
     * and padding 98/10 = 9. The layout is not built here; setAndStart builds it.
     */
    public LazyBossOrderDetailsModule(Context context) {
	super(context);
	int screenWidth = SpotliveTabBarRootActivity.getScreenWidth();
	int width = screenWidth / 11;
	iconParams = new LinearLayout.LayoutParams(width, width);
	iconParams.gravity = Gravity.CENTER_VERTICAL;
	int padding = width / 10;
	iconParams.setMargins(padding, padding, padding, padding);
    }

    /**
     * Does nothing but set the title when orderClass is null. The caller must assign the static
     * orderClass before the module starts.
     */
    @Override
    public void setAndStart(AyTransaction transaction) {
	setTitle("订单详情");

	if (orderClass != null) {
	    // Data is not put into the views here. updateMainUi runs only when something posts to
	    // uiHander and its onUpdate callback fires.
	    uiHander = new UpdateUiHander(new UpdateUiHander.UpdateUiHanderListener() {
		@Override
		public void onUpdate() {
		    updateMainUi();
		}

	    });

	    // The layout must exist before the log request, because a successful response writes into
	    // processLayout and processListView.
	    initMainLayout();
	    postOrderStateRequest();
	}
    }

    UpdateUiHander uiHander;

    /**
     * Start and end of the daily window in which cancelOrder allows cancellation. Index 1 is also
     * shown in the refusal message.
     */
    public static String[] defaultTimeSlot = { "0:00", "22:00" };

    /**
     * Static and shared with the callbacks below. They update its status fields in place, and a
     * completed order sets it to null.
     */
    public static OrderResponseItem orderClass;

    /**
     * Looks up and styles every view once. Texts stay empty until updateMainUi, which also makes
     * currentLayout visible again.
     */
    private void initMainLayout() {
	mainLayout = (LinearLayout) View.inflate(context, ResourceIds.of("R.layout.subsidy_order_details"), null);
	currentLayout.addView(mainLayout, params);
	// The whole module stays hidden until the order data has been written into the views.
	currentLayout.setVisibility(View.GONE);

	// Both helpers search inside mainLayout, so they can only run after the inflate above.
	initAddressInfo();
	initProcessLayout();

	orderIcon = (ImageView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_icon"));
	storeIcon = (ImageView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_address_icon"));
	orderIcon.setLayoutParams(iconParams);
	storeIcon.setLayoutParams(iconParams);
	installStoreLayout = (LinearLayout) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_storelayout"));
	stateTitle = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_state_title"));
	stateTitle.setTextSize(currentTxtSize);
	stateTitle.setTextColor(ThemeColors.darkGray);
	state = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_state"));
	state.setTextSize(currentTxtSize);
	state.setTextColor(ThemeColors.darkGray);
	moneyTitle = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_money_title"));
	moneyTitle.setTextSize(currentTxtSize);
	moneyTitle.setTextColor(ThemeColors.darkGray);
	money = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_money"));
	money.setTextSize(currentTxtSize);
	money.setTextColor(ThemeColors.darkGray);
	timeTitle = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_time_title"));
	timeTitle.setTextSize(currentTxtSize);
	timeTitle.setTextColor(ThemeColors.darkGray);
	time = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_time"));
	time.setTextSize(currentTxtSize);
	time.setTextColor(ThemeColors.darkGray);
	storeTitle = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_name_title"));
	storeTitle.setTextSize(currentTxtSize);
	storeTitle.setTextColor(ThemeColors.darkGray);
	storeName = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_name"));
	storeName.setTextSize(currentTxtSize);
	storeName.setTextColor(ThemeColors.darkGray);
	storeTelTitle = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_phone_title"));
	storeTelTitle.setTextSize(currentTxtSize);
	storeTelTitle.setTextColor(ThemeColors.darkGray);
	storeTel = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_phone"));
	storeTel.setTextSize(currentTxtSize);
	storeTel.setTextColor(ThemeColors.darkGray);
	storeAddressTitle = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_address_title"));
	storeAddressTitle.setTextSize(currentTxtSize);
	storeAddressTitle.setTextColor(ThemeColors.darkGray);
	storeAddress = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_address"));
	storeAddress.setTextSize(currentTxtSize);
	storeAddress.setTextColor(ThemeColors.darkGray);

	callStore = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_lianxi"));
	callStore.setTextSize(currentTxtSize + 1);
	callStore.setTextColor(ThemeColors.darkBlue);
	callStore.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
		// Reads orderClass.merchants when the click happens. updateMainUi hides installStoreLayout
		// when merchants is null.
		MousekeTools.call(context, orderClass.merchants.getMobiles());
	    }
	});
	naviStore = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_map"));
	naviStore.setTextSize(currentTxtSize + 1);
	naviStore.setTextColor(ThemeColors.darkBlue);
	naviStore.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
		MerchantsDetailsModule.goToMap(context, currentApp.currentApp().getName(), orderClass.merchants);
	    }
	});
	installMoneyTitle = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_install_money_title"));
	installMoneyTitle.setTextSize(currentTxtSize);
	installMoneyTitle.setTextColor(ThemeColors.darkGray);
	installMoney = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_install_money"));
	installMoney.setTextSize(currentTxtSize);
	installMoney.setTextColor(ThemeColors.darkGray);
	totalMoneyTitle = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_total_money_title"));
	totalMoneyTitle.setTextSize(currentTxtSize);
	totalMoneyTitle.setTextColor(ThemeColors.darkGray);
	totalMoney = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_total_money"));
	totalMoney.setTextSize(currentTxtSize);
	totalMoney.setTextColor(ThemeColors.red);
	payWay = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_pay_way"));
	payWay.setTextSize(currentTxtSize);
	payWay.setTextColor(ThemeColors.darkGray);
	fapiao = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_fapiao"));
	fapiao.setTextSize(currentTxtSize);
	fapiao.setTextColor(ThemeColors.darkGray);
	orderNumber = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_ordernumber"));
	orderNumber.setTextSize(currentTxtSize - 1);
	orderNumber.setTextColor(ThemeColors.darkGray);
	orderNumberTitle = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_ordernumber_title"));
	orderNumberTitle.setTextSize(currentTxtSize);
	orderNumberTitle.setTextColor(ThemeColors.darkGray);

	goodsListView = (AyListView) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_goodslist"));
	// The same Drawable instance is both the divider and the one whose alpha is set, so the later
	// setAlpha(50) still affects the divider that is drawn.
	Drawable divider = new ColorDrawable(ThemeColors.lightGray);
	goodsListView.setDivider(divider);
	divider.setAlpha(50);
	// Divider height scales with the screen, for example 1080/40 = 27 pixels.
	int defaultLineHeight = SpotliveTabBarRootActivity.getScreenWidth() / 40;
	goodsListView.setDividerHeight(defaultLineHeight);
	// Non-focusable so the nested list does not take focus.
	goodsListView.setFocusable(false);
	done = (AyButton) findViewById(mainLayout, ResourceIds.of("R.id.subsidy_order_details_ok"));
	done.setDefaultView(context);
	// The button does different things depending on the status codes at click time. serviceStatus
	// 30 routes to the return steps, paymentStatus 200 starts online payment, and 220 or 211 move
	// shipping forward. These are the same branches controlDoneDisplay uses to decide whether the
	// button is visible.
	done.setOnClickListener(new OnClickListener() {

	    @Override
	    public void onClick(View v) {
		int paymentStatus = orderClass.paymentStatus;
		int serviceStatus = orderClass.serviceStatus;
		int shippingStatus = orderClass.shippingStatus;

		// The return branch always ends with the return below, so a return order never reaches the
		// payment branches, whatever its payment status.
		if (serviceStatus == 30) {// 退货流程
		    if (CurrentApp.currentAppIsLanzhuanggui()) {
			if (shippingStatus < 20) {
			    // Each return prompt has the same shape: ask for text, refuse only an empty
			    // string, then send "date;text" with the next return state (20, 21 or 23 depending
			    // on the variant).
			    AyEditDialog.showEditDialogInputText(context, "退货描述", new AyEditDialogListener() {
				@Override
				public void afterClick(String value) {
				    if (value != null && value.equals("")) {
					AyDialog.showSimpleMsgOnlyOk(context, "请输入");
				    } else {
					// Current time is passed in whole seconds, as a string, to
					// MousekeTools.getDateFromTime.
					String date = MousekeTools.getDateFromTime(String.valueOf(System.currentTimeMillis() / 1000));
					String notice = date + ";" + value;
					sendReturnRequest(20, notice);
				    }
				}
			    });

			}
		    } else if (CurrentApp.currentAppIsLanzhuanggui_logistics()) {
			// In the logistics variant, any shipping status other than 20 on a return order goes
			// to finishOrder(true). That first sends the cash notice and then completes the order.
			if (shippingStatus == 20) {// 配送员:同意退货
			    AyEditDialog.showEditDialogInputText(context, "是否允许退货", new AyEditDialogListener() {
				@Override
				public void afterClick(String value) {
				    if (value != null && value.equals("")) {
					AyDialog.showSimpleMsgOnlyOk(context, "请输入");
				    } else {
					String date = MousekeTools.getDateFromTime(String.valueOf(System.currentTimeMillis() / 1000));
					String notice = date + ";" + value;
					sendReturnRequest(21, notice);
				    }
				}
			    });
			} else {
			    finishOrder(true);
			}
		    } else if (CurrentApp.currentAppIsLanzhuanggui_booth()) {
			if (shippingStatus == 21) {// 商家:退货完成
			    AyEditDialog.showEditDialogInputText(context, "退货完成", new AyEditDialogListener() {
				@Override
				public void afterClick(String value) {
				    if (value != null && value.equals("")) {
					AyDialog.showSimpleMsgOnlyOk(context, "请输入");
				    } else {
					String date = MousekeTools.getDateFromTime(String.valueOf(System.currentTimeMillis() / 1000));
					String notice = date + ";" + value;
					sendReturnRequest(23, notice);
				    }
				}
			    });
			}
		    }
		    return;
		}

		// Product names are joined with a trailing space each, so two products A and B give "A B
		// ". That string and the order serial number go to Fiap.
		if (paymentStatus == 200) {// 支付宝支付
		    StringBuffer productNames = new StringBuffer();
		    for (ResponseProduct pro : orderClass.products) {
			productNames.append(pro.product.getName() + " ");
		    }
		    Fiap fiap = new Fiap((Activity) context, orderClass.orderSerialNumber, productNames.toString(), true);
		    // The listener is attached after android_pay is called. On success, only the local
		    // copy moves to status 220 and the button is redrawn. Failure and cancel leave
		    // everything unchanged.
		    fiap.android_pay(orderClass.totalDue);
		    fiap.setAlipayListener(new AlipayListener() {
			@Override
			public void onSuccess() {
			    orderClass.paymentStatus = 220;
			    // Sets the static invoiceNumber held on LazyBossOrderAdapter. modifyOrderState and
			    // sendReturnRequest do the same.
			    LazyBossOrderAdapter.invoiceNumber = orderClass.invoiceNumber;
			    initDoneFunction(orderClass);
			}

			@Override
			public void onFailed() {
			}

			@Override
			public void onCancel() {
			}
		    });
		    return;
		} else if (paymentStatus == 220 || paymentStatus == 211) {// 开始拣货,货到付款的
		    // One timestamp is shared by the shipping-10, shipping-11 and picking branches below.
		    final String date = MousekeTools.getDateFromTime(System.currentTimeMillis() / 1000 + "");
		    // The input is sent as the fee value and written into the notice. If reading the
		    // logged-in user's phone throws, the notice stays empty and the request is still sent.
		    if (shippingStatus == 10) {// 商家：开始运输 拣货中
			// 货物要到物流中心，填写物流费
			AyEditDialog.showEditDialog(context, "请输入物流费", new AyEditDialogListener() {

			    @Override
			    public void afterClick(String value) {
				if (value != null && value.equals("")) {
				    AyDialog.showSimpleMsgOnlyOk(context, "请输入");
				} else {
				    String notice = "";
				    try {
					String phone = DalratorLoginAdapter.getUserInfoFromLocal().getPhone();
					notice = date + ";" + "货物已到物流中心," + "配送员(" + phone + ")即将为您配送,"
						+ "商家承担配送费" + value + "元";
				    } catch (Exception e) {
				    }
				    final String noticeF = notice;
				    Task_Body_JsonEntity postEntity = new Task_Body_JsonEntity(context);
				    // The request carries shipping state 11. On success the local copy is moved to
				    // the same state.
				    JSONObject object = TaskJsonBody.json_getShippingBind(orderClass.orderSerialNumber, value, notice, 11);
				    postEntity.setRequestUrl(DalratorConfSetting.CR_yangche_Update_Order_state, object);
				    postEntity.setResponseListener(new ResponseListener() {
					@Override
					public void onSuccess(String json) {
					    // The server can report an error inside a successful HTTP response. Error
					    // code 1110 gets its own message, and every other code gets the generic
					    // one.
					    if (AyResponseTool.hasError(json)) {
						int errorCode = AyResponseTool.getErrorCode(json);
						String msg = "绑定失败";
						if (errorCode == 1110) {
						    msg = "该订单已经在运送途中了";
						}
						AyDialog.showSimpleMsgOnlyOk(context, msg);
					    } else {
						// Records the income, passes this order to LazyBossLogisticsOrderModule
						// through its static scannerOrder, and then updates the local shipping
						// status and the log.
						IncomeInfoTools.saveIncomeInfo(context, orderClass.orderSerialNumber, orderClass.totalDue, 0);
						LazyBossLogisticsOrderModule.scannerOrder = orderClass;
						orderClass.shippingStatus = 11;
						initDoneFunction(orderClass);
						updateStaticNotice(noticeF);
					    }
					}

					@Override
					public void onFailed(String json) {
					    AyDialog.showSimpleMsgOnlyOk(context, "绑定失败");
					}
				    });
				    // executeFirst with this module's taskTag, unlike the plain execute used by
				    // the subsidy tasks.
				    postEntity.executeFirst(taskTag);
				}
			    }
			});
			return;
		    }
		    // Logistics users complete through finishOrder(false). Other variants send the
		    // completion state directly, with the same thank-you notice added to the log.
		    if (shippingStatus == 11) {// 配送员：确认送达 完成
			if (CurrentApp.currentAppIsLanzhuanggui_logistics()) {
			    finishOrder(false);
			} else {
			    String notice = date + ";" + "感谢您在懒掌柜购物，欢迎您再次光临！";
			    modifyOrderState(CPIWHORDER_TYPE_ORDER_COMPLETE, notice);
			    updateStaticNotice(notice);
			}
			return;
		    }

		    // Only the customer variant with paymentStatus 211 cancels here. Every other case with
		    // paymentStatus 220 or 211 that gets this far starts picking.
		    if (paymentStatus == 211 && CurrentApp.currentAppIsLanzhuanggui()) {// 个人取消订单
			cancelOrder();
		    } else {// 商家 开始拣货
			// 打包完成，填写打包件数
			AyEditDialog.showEditDialog(context, "打包件数", new AyEditDialogListener() {
			    @Override
			    public void afterClick(String value) {
				if (value != null && value.equals("")) {
				    AyDialog.showSimpleMsgOnlyOk(context, "请输入");
				} else {
				    // The notice uses the contact phone of the first product's booth. If there are
				    // no products, or the lookup throws, notice stays null and the pick state is
				    // still sent.
				    List<OrderByProduct> byProducts = orderClass.getByProducts();

				    String notice = null;
				    if (byProducts != null && byProducts.size() > 0) {
					try {
					    String form = byProducts.get(0).cloudBooth.getFirstAddress().contactTelephone;

					    notice = date + ";商家" + 9 + "(" + form + ")已经打包完成" + value
						    + "件";
					    updateStaticNotice(notice);
					} catch (Exception e) {
					}
				    }
				    modifyOrderState(CPIWHORDER_TYPE_ORDER_PICK, notice);
				}
			    }
			});
		    }
		}
	    }
	});
    }

    /**
     * The process block is looked up inside mainLayout. Its list gets no divider because each log
     * row is drawn by LazyBossOrderProcessAdapter.
     */
    private void initProcessLayout() {
	processLayout = (LinearLayout) findViewById(mainLayout, ResourceIds.of("R.id.order_process_layout"));

	processTitle = (TextView) findViewById(processLayout, ResourceIds.of("R.id.order_process_title"));
	processListView = (AyListView) findViewById(processLayout, ResourceIds.of("R.id.order_process_list"));
	processListView.setDividerHeight(0);

	processTitle.setText("订单流程");
	processTitle.setTextSize(currentTxtSize + 2);
	processTitle.setTextColor(ThemeColors.darkGray);
    }

    /**
     * 初始化收货地址信息
     */
    private void initAddressInfo() {
	// Hidden here and shown again only by updateAddressInfo when the order has an address.
	addressInfoLayout = (LinearLayout) findViewById(mainLayout, ResourceIds.of("R.id.address_info_layout"));
	allInfoLayout = (LinearLayout) findViewById(mainLayout, ResourceIds.of("R.id.shopping_check_order_edit_info"));

	addressInfoLayout.setVisibility(View.GONE);
	// 隐藏右侧图标
	View findViewById = findViewById(mainLayout, ResourceIds.of("R.id.shopping_check_order_edit_info_righticon"));
	findViewById.setVisibility(View.GONE);
	allInfoImg = (SpotliveImageView) findViewById(mainLayout, ResourceIds.of("R.id.shopping_check_order_edit_info_lefticon"));
	allInfoImg.setImageResource(ResourceIds.of("R.drawable.order_edit_address"));
	// Address icon is a square one twelfth of the screen width, for example 1080/12 = 90 pixels.
	int allwidth = SpotliveTabBarRootActivity.getScreenWidth();
	int picwidth = allwidth / 12;
	LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(picwidth, picwidth);
	allInfoImg.setLayoutParams(imgParams);
	allInfoName = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.shopping_check_order_edit_name"));
	allInfoPhone = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.shopping_check_order_edit_phone"));
	allInfoAddress = (TextView) findViewById(mainLayout, ResourceIds.of("R.id.shopping_check_order_edit_address"));

	allInfoName.setTextSize(currentTxtSize);
	allInfoPhone.setTextSize(currentTxtSize);
	allInfoAddress.setTextSize(currentTxtSize - 2);
    }

    /**
     * Sends a "service" update with state -1 and no extra fields. On success it only redraws the
     * button from the current local status.
     */
    final void orderSuccess() {
	final String orderSerialNumber = orderClass.orderSerialNumber;
	SubsidyUpdateOrderStateTask task = new SubsidyUpdateOrderStateTask(context, "service", orderSerialNumber, -1,
		null, null);
	task.setResponseListener(new ResponseListener() {
	    @Override
	    public void onSuccess(String json) {
		initDoneFunction(orderClass);
	    }

	    @Override
	    public void onFailed(String json) {
		AyDialog.showSimpleMsgOnlyOk(context, "失败");
	    }
	});
	task.execute();
    }

    /**
     * Shipping states written by modifyOrderState. The first two also change which label
     * initDoneFunction shows.
     */
    static final int CPIWHORDER_TYPE_ORDER_PICK = 10;// 开始配送，拣货中
    static final int CPIWHORDER_TYPE_ORDER_ON_WAY = 11;// 上路配送
    static final int CPIWHORDER_TYPE_ORDER_COMPLETE = 14;// 配送完成

    /**
     * Fetches the order log. A success replaces orderClass.notices with copies whose dates are
     * reformatted, then redraws the log list. A null list or a failure leaves the current log
     * unchanged.
     */
    private void postOrderStateRequest() {
	SubsidyGetOrderStateTask task = new SubsidyGetOrderStateTask(context, orderClass.orderSerialNumber);
	task.setGetOrderStateListener(new GetOrderStateListener() {

	    @Override
	    public void onSuccess(List<OrderNotice> notices) {
		if (notices == null)
		    return;
		List<OrderNotice> noticeList = new ArrayList<OrderNotice>();
		for (OrderNotice notice : notices) {
		    OrderNotice newNotice = new OrderNotice();
		    // The server date is passed through getDateFromTime, so the log shows a formatted date
		    // and not the raw value.
		    newNotice.setDate(MousekeTools.getDateFromTime(notice.getDate()));
		    newNotice.setNotice(notice.getNotice());
		    noticeList.add(newNotice);
		}
		orderClass.notices = noticeList;
		updateProcessLayoutValue();
	    }

	    @Override
	    public void onFailed(String json) {
	    }
	});
	task.execute();
    }

    /**
     * The separator line above the button is hidden and shown together with it.
     */
    private void hideDone() {
	done.setVisibility(View.GONE);
	mainLayout.findViewById(ResourceIds.of("R.id.subsidy_order_details_ok_upline")).setVisibility(View.GONE);
    }

    private void showDone() {
	done.setVisibility(View.VISIBLE);
	mainLayout.findViewById(ResourceIds.of("R.id.subsidy_order_details_ok_upline")).setVisibility(View.VISIBLE);
    }

    /**
     * Decides only visibility, in the same branch order as the click handler. For example,
     * paymentStatus 211 with shippingStatus 10 shows the button only in the logistics variant, and
     * shippingStatus 11 shows it for the customer and logistics variants. orderStatus 4 hides it
     * in every case.
     */
    private void controlDoneDisplay(OrderResponseItem responseItem) {
	int paymentStatus = responseItem.paymentStatus;
	int serviceStatus = responseItem.serviceStatus;
	int shippingStatus = responseItem.shippingStatus;

	if (responseItem.orderStatus == 4) {// 已取消
	    hideDone();
	} else {
	    if (serviceStatus == 30) {// 退货
		if (CurrentApp.currentAppIsLanzhuanggui()) {
		    if (shippingStatus == 14) {// 已完成
			showDone();
		    } else {
			hideDone();
		    }
		} else if (CurrentApp.currentAppIsLanzhuanggui_logistics()) {
		    if (shippingStatus == 14) {// 已完成
			// Reads cashTraded from the static orderClass. Every call shown passes that same
			// object as responseItem.
			if(paymentStatus == 211 && orderClass.cashTraded==100){//货到付款
			    showDone();
			}else
			hideDone();
		    } else if (shippingStatus == 20) {// 申请退货 配送员：同意退货
			showDone();
		    } else {
			hideDone();
		    }
		} else if (CurrentApp.currentAppIsLanzhuanggui_booth()) {
		    if (shippingStatus == 21) {// 商家：确认退货
			showDone();
		    } else {
			hideDone();
		    }
		}

	    } else {
		if (paymentStatus == 200) {// 未付款,待付款
		    if (CurrentApp.currentAppIsLanzhuanggui()) {
			showDone();
		    } else {
			hideDone();
		    }
		} else if (paymentStatus == 220 || paymentStatus == 211) {// 已付款或货到付款
		    if (shippingStatus == 10) {// 拣货中
			if (CurrentApp.currentAppIsLanzhuanggui_logistics()) {
			    showDone();
			} else {
			    hideDone();
			}
		    } else {
			if (shippingStatus == 11) {// 配送中 ,确认送达
			    if (CurrentApp.currentAppIsLanzhuanggui() || CurrentApp.currentAppIsLanzhuanggui_logistics()) {
				showDone();
			    } else {
				hideDone();
			    }
			} else {// 未改变状态
			    // When payment is settled but shipping is neither 10 nor 11, the booth variant
			    // always gets the button. The customer variant gets it only for paymentStatus 211,
			    // where it cancels the order.
			    if (CurrentApp.currentAppIsLanzhuanggui_booth()) {// 商家
				showDone();
			    } else if (CurrentApp.currentAppIsLanzhuanggui()) {// 个人
				if (paymentStatus == 220) {// 已付款
				    hideDone();
				} else {
				    showDone();
				}
			    } else {// 配送员
				hideDone();
			    }
			}
		    }
		}
	    }
	}
    }

    /** 取消订单 */
    final void cancelOrder() {
	String date = orderClass.orderDate;
	if (isToday(date) && isBetween(defaultTimeSlot)) {
	    AyDialog.showSimpleMsg(context, "您确定申请取消订单吗？", new OnClickListener() {
		@Override
		public void onClick(View v) {
		    String str = "取消订单";
		    String stateStr = "于订单日" + orderClass.paymentTime.substring(0, 10) + "13:10前未付款!";
		    String finalStr = str + ";" + stateStr;
		    modifyOrderState(CPIWHORDER_TYPE_NEW_AND_PAID_ORDER_CANCEL, finalStr);
		}
	    });
	    return;
	}
	AyDialog.showSimpleMsgOnlyOk(context, "您只能在下单日" + defaultTimeSlot[1] + "点前取消当天的订单！");
    }

    /**
     * Cancel state. A successful modifyOrderState with this state marks the local order with
     * orderStatus 4.
     */
    static final int CPIWHORDER_TYPE_NEW_AND_PAID_ORDER_CANCEL = 106;

    /**
     * Sends a "shipmentStep" update. isPay is "yes" only for the on-way state and "no" for all
     * others. On success, the pick state is stored locally, completion clears the static order and
     * leaves the module, and cancel sets orderStatus 4. Any other state and every failure change
     * nothing locally.
     */
    final void modifyOrderState(final int orderState, final String notice) {
	final String orderSerialNumber = orderClass.orderSerialNumber;
	LazyBossOrderAdapter.invoiceNumber = orderClass.invoiceNumber;
	String isPay = "no";
	switch (orderState) {
	case CPIWHORDER_TYPE_ORDER_ON_WAY:
	    isPay = "yes";
	    break;
	case CPIWHORDER_TYPE_ORDER_PICK:
	    isPay = "no";
	    break;
	}
	SubsidyUpdateOrderStateTask task = new SubsidyUpdateOrderStateTask(context, "shipmentStep", orderSerialNumber, orderState, "1", isPay);
	task.setNotice(notice);
	task.setResponseListener(new ResponseListener() {

	    @Override
	    public void onSuccess(String json) {
		switch (orderState) {
		case CPIWHORDER_TYPE_ORDER_PICK:// 拣货中
		    orderClass.shippingStatus = orderState;
		    initDoneFunction(orderClass);
		    break;
		case CPIWHORDER_TYPE_ORDER_COMPLETE:
		    orderClass.orderStatus = 0;
		    // Once the static order is null, setAndStart builds nothing until another order is
		    // assigned.
		    orderClass = null;
		    spotlive().goBack(context);
		    break;
		case CPIWHORDER_TYPE_NEW_AND_PAID_ORDER_CANCEL:// 取消订单
		    orderClass.orderStatus = 4;
		    initDoneFunction(orderClass);
		    break;
		}
	    }

	    @Override
	    public void onFailed(String json) {
	    }
	});
	task.execute();
    }

    /**
     * 发送退货的请求
     * 
     * @param returnState
     *            20,21,23
     * @param notice
     *            订单日志
     */
    final void sendReturnRequest(final int returnState, final String notice) {
	final String orderSerialNumber = orderClass.orderSerialNumber;
	LazyBossOrderAdapter.invoiceNumber = orderClass.invoiceNumber;
	String isPay = "no";
	switch (returnState) {
	case CPIWHORDER_TYPE_ORDER_ON_WAY:
	    isPay = "yes";
	    break;
	case CPIWHORDER_TYPE_ORDER_PICK:
	    isPay = "no";
	    break;
	}
	SubsidyUpdateOrderStateTask task = new SubsidyUpdateOrderStateTask(context, "return", orderSerialNumber, returnState, "1", isPay);
	task.setNotice(notice);
	task.setResponseListener(new ResponseListener() {

	    @Override
	    public void onSuccess(String json) {
		orderClass.shippingStatus = returnState;
		updateStaticNotice(notice);
		initDoneFunction(orderClass);
	    }

	    @Override
	    public void onFailed(String json) {
	    }
	});
	task.executeFirst(taskTag);
    }

    /**
     * The parameter shadows the static field. Visibility is set first, then the status text and
     * button label. A return order with a shipping status outside 14, 20, 21 and 23 keeps whatever
     * text it had before.
     */
    final void initDoneFunction(final OrderResponseItem orderClass) {
	controlDoneDisplay(orderClass);

	final int paymentStatus = orderClass.paymentStatus;
	int serviceStatus = orderClass.serviceStatus;
	int shippingStatus = orderClass.shippingStatus;

	if (orderClass.orderStatus == 4) {// 已取消
	    state.setText("已取消");
	} else {
	    if (serviceStatus == 30) {// 退货
		if (CurrentApp.currentAppIsLanzhuanggui()) {
		    if (shippingStatus == 14) {// 已完成:
			state.setText("已完成");
			done.setText("申请退货");
		    } else if (shippingStatus == 20) {// 申请退货
			state.setText("申请退货中");
			done.setText("");
		    } else if (shippingStatus == 21) {// 已同意退货
			state.setText("已同意退货");
			done.setText("");
		    } else if (shippingStatus == 23) {// 已完成退货流程,
			state.setText("已完成退货流程");
			done.setText("");
		    }
		} else if (CurrentApp.currentAppIsLanzhuanggui_booth()) {
		    if (shippingStatus == 14) {// 已完成
			state.setText("已完成");
			done.setText("");
		    } else if (shippingStatus == 20) {// 申请退货
			state.setText("申请退货中");
			done.setText("");
		    } else if (shippingStatus == 21) {// 已同意退货
			state.setText("已同意退货");
			done.setText("确认退货");
		    } else if (shippingStatus == 23) {// 已完成退货流程
			state.setText("已完成退货流程");
			done.setText("");
		    }
		} else if (CurrentApp.currentAppIsLanzhuanggui_logistics()) {
		    if (shippingStatus == 14) {// 已完成
			state.setText("已完成");
			done.setText("");
		    } else if (shippingStatus == 20) {// 申请退货 配送员：同意退货
			state.setText("申请退货中");
			done.setText("同意退货");
		    } else if (shippingStatus == 21) {// 已同意退货
			state.setText("已同意退货");
			done.setText("");
		    } else if (shippingStatus == 23) {// 已完成退货流程
			state.setText("已完成退货流程");
			done.setText("");
		    }
		}
	    } else {
		// Shipping states 10 and 11 are checked before payment status, so once picking or delivery
		// has started, the payment-based labels no longer show.
		if (shippingStatus == CPIWHORDER_TYPE_ORDER_PICK) {
		    state.setText("拣货中");
		    done.setText("开始运输");
		} else if (shippingStatus == CPIWHORDER_TYPE_ORDER_ON_WAY) {
		    state.setText("送货中");
		    if (CurrentApp.currentAppIsLanzhuanggui()) {
			done.setText("确认收货");
		    } else {
			// In the delivery state, only non-customer variants separate cash on delivery (211)
			// from other payments when choosing the label.
			if(paymentStatus==211){// 货到付款
			    done.setText("确认收款");
			}else{
			    done.setText("确认送达");
			}
		    }
		} else if (paymentStatus == 200) {
		    done.setText("去付款");
		    state.setText("待付款");
		} else if (paymentStatus == 220) {
		    done.setText("开始拣货");
		    state.setText("已付款");
		} else if (paymentStatus == 211) {
		    state.setText("货到付款");
		    if (CurrentApp.currentAppIsLanzhuanggui()) {
			done.setText("取消订单");
		    } else {
			done.setText("开始拣货");
		    }
		}
	    }
	}
    }

    /**
     * 当前时间是否在给定时段内
     */
    private boolean isBetween(String[] time) {
	String[] startTime = { time[0], time[1] };
	return MerchantsFragment.isShift(System.currentTimeMillis(), startTime);
    }

    /**
     * 判断是否是今天
     * 
     * @param dateStr
     * @return
     */
    public static boolean isToday(String dateStr) {
	String onlyDate = MousekeTools.getDateFromTime(dateStr, "yyyy-MM-dd");
	String currentDate = MousekeTools.getDateFromTime(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
	if (onlyDate.equals(currentDate)) {
	    return true;
	}
	return false;
    }

    /**
     * With true, this only sends the cash notice. cashNotify then calls finishOrder(false) on
     * success, so completion waits for that notice to succeed.
     */
    final void finishOrder(boolean isCacash) {
	if (isCacash) {
	    cashNotify();
	} else {
	    String date = System.currentTimeMillis() / 1000 + "";
	    date = MousekeTools.getDateFromTime(date);
	    String notice = date + ";" + "感谢您在懒掌柜购物，欢迎您再次光临";
	    modifyOrderState(CPIWHORDER_TYPE_ORDER_COMPLETE, notice);
	    updateStaticNotice(notice);
	}
    }

    /**
     * 发送收款通知
     */
    void cashNotify() {
	Task_Body_JsonEntity postEntity = new Task_Body_JsonEntity(context);
	JSONObject object = new JSONObject();
	try {
	    object.put("who", "assignee");
	    object.put("order", orderClass.orderSerialNumber);
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	postEntity.setRequestUrl(DalratorConfSetting.CR_Cash_Notify, object);
	postEntity.setResponseListener(new ResponseListener() {
	    @Override
	    public void onSuccess(String json) {
		if (AyResponseTool.hasError(json)) {
		    AyDialog.showSimpleMsgOnlyOk(context, "失败,请重试");
		} else {
		    finishOrder(false);
		}
	    }

	    @Override
	    public void onFailed(String json) {
		AyDialog.showSimpleMsgOnlyOk(context, "失败,请重试");
	    }
	});
	postEntity.executeFirst(taskTag);
    }

    /**
     * 显示订单日志
     */
    private void updateProcessLayoutValue() {
	if (orderClass != null) {
	    final List<OrderNotice> notices = orderClass.notices;
	    if (notices != null && notices.size() > 0) {
		processLayout.setVisibility(View.VISIBLE);
		LazyBossOrderProcessAdapter adapter = new LazyBossOrderProcessAdapter(context);
		adapter.setNoticeList(notices);
		processListView.setAdapter(adapter);
	    }
	}
    }

    /**
     * Shows only the first address and uses street2 when street is null or empty. getAddresses
     * must not return null, because size() is called on it directly.
     */
    private void updateAddressInfo() {
	if (orderClass != null) {
	    List<SuyunSingleAddressInfo> addresses = orderClass.getAddresses();
	    if (addresses.size() > 0) {
		addressInfoLayout.setVisibility(View.VISIBLE);
		final SuyunSingleAddressInfo info = addresses.get(0);
		allInfoName.setText("联系人: " + info.lastname);
		allInfoPhone.setText(info.phone);
		String address1 = info.street;
		String address2 = info.street2;
		if (address1 == null || address1.equals("")) {
		    address1 = address2;
		}
		allInfoAddress.setText("详细地址: " + address1);
		addressInfoLayout.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			// Copies the shown address into a ShoppingAdressInfo and gives it to the add-address
			// module, when that module is found under AddressListModule.add_address. The location
			// is fixed at "0,0".
			final ShoppingAdressInfo myAddress = new ShoppingAdressInfo();
			myAddress.address = info.street;
			myAddress.area = info.city;
			myAddress.hiddenAddressInfo = info.street;
			myAddress.id = info.id + "";
			myAddress.isSelect = 1;
			myAddress.location = "0,0";
			myAddress.mobile = info.phone;
			myAddress.userName = info.lastname;
			AddressListModule.editAddressFrom = AddressListModule.LazyBossOrderDetail;
			SpotliveModule add_addressModule = spotlive().levelHandler().getModuleFromName(AddressListModule.add_address);
			if (add_addressModule instanceof AddAddressModule) {
			    ((AddAddressModule) add_addressModule).setAddressInfo(AddressListModule.LazyBossOrderDetail, myAddress);
			}
		    }
		});
	    } else {
		addressInfoLayout.setVisibility(View.GONE);
	    }
	} else {
	    addressInfoLayout.setVisibility(View.GONE);
	}
    }

    /**
     * Needs a non-null orderClass. The store block appears only when merchants is present, and the
     * button, address and log are refreshed before the module becomes visible.
     */
    final void updateMainUi() {
	if (orderClass.merchants == null) {
	    installStoreLayout.setVisibility(View.GONE);
	} else {
	    storeIcon.setImageResource(ResourceIds.of("R.drawable.order_details_address"));
	    installStoreLayout.setVisibility(View.VISIBLE);

	    storeName.setText(orderClass.merchants.getName());

	    List<MerchantsAddress> addressesList = orderClass.merchants.getAddressesList();
	    if (addressesList != null && addressesList.size() > 0) {
		MerchantsAddress address = addressesList.get(0);
		String tempAddress = address.streetAddress;
		String telephone = address.contactTelephone;
		storeAddress.setText(tempAddress);
		storeTel.setText(telephone);
	    }
	    installMoney.setText(ShoppingPeople.RMB + 0);
	}

	orderIcon.setImageResource(ResourceIds.of("R.drawable.order_details_icon"));
	stateTitle.setText("订单状态:");
	moneyTitle.setText("订单金额:");
	money.setText(ShoppingPeople.RMB + orderClass.totalDue + "");
	timeTitle.setText("下单时间:");

	time.setText(ShopOrder.getStrTime(orderClass.orderDate));
	storeTitle.setText("安装商家:");
	storeAddressTitle.setText("商家地址:");
	storeTelTitle.setText("商家电话:");
	callStore.setText("联系商家");
	naviStore.setText("地图导航");
	installMoneyTitle.setText("运费:");

	// Runs after the merchants branch, so the shipping amount replaces the zero set there.
	installMoney.setText(ShoppingPeople.RMB + orderClass.shipping + "");
	totalMoneyTitle.setText("总计:");
	totalMoney.setText(ShoppingPeople.RMB + orderClass.totalDue + "");
	payWay.setText("支付方式:支付宝");
	fapiao.setText("发票信息:不要发票");
	orderNumberTitle.setText("订单编号:");
	orderNumber.setText(orderClass.invoiceNumber);
	boothProductsAdapter = new BoothProductsAdapter(context, orderClass);
	goodsListView.setAdapter(boothProductsAdapter);

	// initDoneFunction is called before the layout is made visible, so the button never appears
	// with stale text.
	initDoneFunction(orderClass);
	updateAddressInfo();
	updateProcessLayoutValue();

	currentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 更新订单日志
     * 
     * @param notice
     */
    final void updateStaticNotice(String notice) {
	if (notice != null && !"".equals(notice)) {
	    List<OrderNotice> orderNotices = OrderNotice.getOrderNotices(notice);
	    if (orderClass.notices == null) {
		orderClass.notices = new ArrayList<OrderNotice>();
	    }
	    for (OrderNotice n : orderNotices) {
		orderClass.notices.add(n);
	    }
	    updateProcessLayoutValue();
	}
    }

    /**
     * 按商家分组显示商品的adapter
     */
    class BoothProductsAdapter extends BaseAdapter {
	Context context;
	OrderResponseItem responseItem;
	AyListView ayListView;
	List<OrderByBooth> booths;
	LinearLayout.LayoutParams headIconP;
	Drawable phoneD;

	public BoothProductsAdapter(Context c, OrderResponseItem model) {
	    context = c;
	    responseItem = model;
	    booths = model.getByBooths();
	    // For a 1080-pixel screen: head icon 90, phone icon size 45, margin 15.
	    int width = SpotliveTabBarRootActivity.getScreenWidth() / 12;
	    int sizeRes = width / 2;
	    headIconP = new LinearLayout.LayoutParams(width, width);
	    int margin = width / 6;
	    headIconP.setMargins(margin, margin, margin, margin);

	    phoneD = MousekeTools.setDrawableSize(context, MousekeTools.getRightIconRes(), sizeRes);
	}

	@Override
	public int getCount() {
	    return booths.size();
	}

	@Override
	public Object getItem(int position) {
	    // Rows are not looked up by item or id. getItem returns the position, and every id is 0.
	    return position;
	}

	@Override
	public long getItemId(int position) {
	    return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    BoothViewHolder holder = null;
	    // A new row builds a nested list with its header and footer. A recycled row reuses them
	    // through the holder kept in the view's tag.
	    if (convertView == null) {
		holder = new BoothViewHolder();
		ayListView = new AyListView(context);
		holder.headView = (LinearLayout) View.inflate(context, ResourceIds.of("R.layout.lazy_boss_order_head"), null);
		holder.name = (TextView) holder.headView.findViewById(ResourceIds.of("R.id.lazy_boss_order_head_booth_name"));
		holder.phone = (TextView) holder.headView.findViewById(ResourceIds.of("R.id.lazy_boss_order_head_booth_phone"));
		holder.headIcon = (SpotliveImageView) holder.headView.findViewById(ResourceIds.of("R.id.lazy_boss_order_head_booth_icon"));

		holder.footView = (LinearLayout) View.inflate(context, ResourceIds.of("R.layout.lazy_boss_order_foot"), null);
		holder.heji = (TextView) holder.footView.findViewById(ResourceIds.of("R.id.lazy_boss_order_foot_heji"));

		holder.headIcon.setLayoutParams(headIconP);
		ayListView.addHeaderView(holder.headView);
		ayListView.addFooterView(holder.footView);
		holder.name.setTextSize(currentTxtSize);
		holder.phone.setTextSize(currentTxtSize);
		holder.heji.setTextSize(currentTxtSize);
		holder.phone.setCompoundDrawables(null, null, phoneD, null);
		convertView = ayListView;
		convertView.setTag(holder);
	    } else {
		holder = (BoothViewHolder) convertView.getTag();
	    }
	    final OrderByBooth boothItem = booths.get(position);
	    // Booth details are looked up by the booth id as a string. If none is found, the head
	    // texts keep whatever was set before.
	    final Merchants booth = responseItem.getBoothInfoById("" + boothItem.boothId);
	    if (booth != null) {
		holder.name.setText(booth.getName());
		holder.name.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
			goDetailModule(context, booth);
		    }
		});
		MerchantsImage img = booth.getFirstImg();
		if (img != null) {
		    img.showPimgthumb(holder.headIcon);
		}
		final MerchantsAddress address = booth.getFirstAddress();
		if (address != null) {
		    holder.phone.setText(address.contactTelephone);
		    holder.phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    LazyBossQuestionViewModule.goToTelephone(context, address.contactTelephone);
			}
		    });
		}
	    }

	    List<OrderByProduct> boothProducts = boothItem.boothProducts;
	    // Quantity and subtotal are totalled with DoubleOperationUtil.mul. For example, prices
	    // 12.5 x 2 and 3 x 1 give 4 items and a total of 28.0.
	    if (boothProducts.size() > 0) {
		List<ResponseProduct> responseProducts = responseItem.getResponseProductsByboothProducts(boothProducts);
		double sum = 0;
		int numSum = 0;
		for (ResponseProduct responseProduct : responseProducts) {
		    int num = responseProduct.productOrder.quantity;
		    numSum += num;
		    sum += DoubleOperationUtil.mul(responseProduct.productOrder.price, num);
		}
		holder.heji.setText("共" + numSum + "件商品" + "  " + "合计: " + ShoppingPeople.RMB + sum);
		// The first binding attaches the adapter to the nested list. Later bindings swap in the
		// new product list and notify it.
		if (holder.listAdapter == null) {
		    holder.listAdapter = new GoodsListAdapter(responseProducts);
		    ((AyListView) convertView).setAdapter(holder.listAdapter);
		} else {
		    holder.listAdapter.setCurrentGoodsList(responseProducts);
		    holder.listAdapter.notifyDataSetChanged();
		}
	    }
	    return convertView;
	}

    }

    /**
     * Lists one booth's products with name, quantity, unit price and thumbnail. The list can be
     * replaced through setCurrentGoodsList.
     */
    class GoodsListAdapter extends BaseAdapter {

	List<ResponseProduct> currentGoodsList;
	BitmapDisplaySize displaySize;

	public GoodsListAdapter(List<ResponseProduct> gList) {
	    int srceenWidth = SpotliveTabBarRootActivity.getScreenWidth();
	    // Thumbnail size is one fifth of the screen width, for example 1080/5 = 216 pixels square.
	    int size = srceenWidth / 5;
	    displaySize = new BitmapDisplaySize();
	    displaySize.setHeight(size);
	    displaySize.setWidth(size);
	    currentGoodsList = gList;
	}

	public int getCount() {
	    return currentGoodsList.size();
	}

	public Object getItem(int position) {
	    return position;
	}

	public long getItemId(int position) {
	    return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder = null;
	    if (convertView == null) {
		holder = new ViewHolder();
		convertView = View.inflate(context, ResourceIds.of("R.layout.user_order_details_goodlist"), null);
		holder.goodIcon = (SpotliveImageView) convertView.findViewById(ResourceIds.of("R.id.user_order_details_shoplist_icon"));
		holder.goodName = (TextView) convertView.findViewById(ResourceIds.of("R.id.user_order_details_shoplist_goodsname"));
		holder.goodNum = (TextView) convertView.findViewById(ResourceIds.of("R.id.user_order_details_shoplist_goodsnum"));
		holder.goodPrice = (TextView) convertView.findViewById(ResourceIds.of("R.id.user_order_details_shoplist_goodsprice"));
		holder.goodName.setTextColor(ThemeColors.darkGray);
		holder.goodNum.setTextColor(ThemeColors.darkGray);
		holder.goodPrice.setTextColor(ThemeColors.darkGray);
		holder.goodName.setTextSize(currentTxtSize);
		holder.goodNum.setTextSize(currentTxtSize);
		holder.goodPrice.setTextSize(currentTxtSize);
		convertView.setTag(holder);
	    } else {
		holder = (ViewHolder) convertView.getTag();
	    }
	    ResponseProduct response = currentGoodsList.get(position);
	    holder.goodName.setText(response.product.getName());
	    holder.goodNum.setText("x" + response.productOrder.quantity);
	    holder.goodPrice.setText(ShoppingPeople.RMB + response.productOrder.price);
	    MerchantsImage img = response.product.getProductImg();
	    if (img != null) {
		img.showPimgthumb(holder.goodIcon);
	    }
	    return convertView;
	}

	public void setCurrentGoodsList(List<ResponseProduct> currentGoodsList) {
	    this.currentGoodsList = currentGoodsList;
	}
    }

    /**
     * Holds the views of one product row so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
	SpotliveImageView goodIcon;
	TextView goodName;
	TextView goodNum;
	TextView goodPrice;
	PostImageState pis;
    }

    /**
     * Holds one booth row's head, foot and nested adapter. listAdapter is null until the first
     * binding that has products.
     */
    class BoothViewHolder {
	LinearLayout headView;
	LinearLayout footView;
	TextView name;
	TextView phone;
	SpotliveImageView headIcon;

	GoodsListAdapter listAdapter;

	TextView heji;
    }

    /**
     * Log block views, looked up in initProcessLayout and filled by updateProcessLayoutValue.
     */
    LinearLayout processLayout;
    TextView processTitle;
    AyListView processListView;
}
