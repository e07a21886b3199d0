/*
 * Shows a booking form for the current product with contact name, phone, appointment time and
 * address fields. Tapping submit checks that all four fields are filled in. It then either sends a
 * one-unit order built from the product and the form's address, or, when
 * CurrentApp.currentAppIsJZ() is true, only passes the transaction to onTranCompletedListener. The
 * fields are filled from the saved address after login or resume, and sendInitImageMessage fills
 * in the time. setAndStart builds the views, so it must run before any method that reads them.
 */
package com.dalrator.sdk.ui.module.sape;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.pay.AddressInfo;
import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.fragment.GetUserInfoInterface;
import com.dalrator.sdk.ui.module.base.merchants.BaseProductDetailsModule;
import com.dalrator.sdk.ui.module.subsidy.MakeProductOrderTask;
import com.dalrator.sdk.ui.module.subsidy.MerchantsGoodsDetailsModule;
import com.dalrator.sdk.ui.module.suyun.SuyunSubmitTask;
import com.dalrator.sdk.ui.module.suyun.SuyunSubmitTask.SuyunSubmitSuccessListener;
import com.dalrator.sdk.ui.module.suyun.order.OrderSubmitItem;
import com.dalrator.sdk.ui.module.suyun.order.SuyunSingleAddressInfo;
import com.dalrator.sdk.ui.module.userinfo.UserInfoModule;
import com.dalrator.sdk.ui.view.AyButton;
import com.dalrator.sdk.ui.view.AyDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SapeAppointmentModule extends BaseProductDetailsModule implements
		GetUserInfoInterface {
	private TextView nameTitle;
	private TextView name;
	private TextView phoneTitle;
	private TextView phone;
	private TextView timeTitle;
	private TextView time;
	private TextView addressTitle;
	private TextView address;
	private AyButton submit;
	private LinearLayout mainLayout;
	private AyButton addressBtn;
	private List addressList;

	public SapeAppointmentModule(Context context) {
		super(context);
	}

	/**
	 * Sends an order for exactly one unit of currentProduct and returns early when there is no
	 * product. The task's success callback stores the returned order number, and its finish
	 * callback reports the transaction to onTranCompletedListener if one is set.
	 */
	final void appointment() {
		if (currentProduct == null)
			return;
		// This must come before getOrderSubmitItem and makeSubmitOptionsJson, because both read
		// addressList.
		initAddressList();
		Goods goods = MerchantsGoodsDetailsModule.getGoodsFromMerchantsGoods(
				currentProduct, null);
		goods.setGoodsNum(1);
		List goodsList = new ArrayList();
		goodsList.add(goods);
		OrderSubmitItem submitItem = MakeProductOrderTask.getOrderSubmitItem(
				goodsList, addressList);
		submitItem.setOptions(makeSubmitOptionsJson());
		SuyunSubmitTask submitTask = new SuyunSubmitTask(context, submitItem);
		submitTask
				.setRequestUrl(DalratorConfSetting.CR_New_Goods_OrderNumber_Zhifubao);
		submitTask
				.setSuyunSubmitSuccessListener(new SuyunSubmitSuccessListener() {

					public void onSubmitFinishListener() {
						if (onTranCompletedListener != null)
							onTranCompletedListener
									.onTranCompleted(SapeAppointmentModule.this.transaction);
					}

					public void onSubmitSuccess(String orderNumber) {
						SapeAppointmentModule.this.orderNumber = orderNumber;
					}
				});
		submitTask.execute();
	}

	/**
	 * Stays null until a submit task reports success, and then holds the order number the server
	 * returned.
	 */
	String orderNumber;

	/**
	 * 检测联系人,手机号,预约时间,上门地址是否已填写
	 * 
	 * @return 是否填写
	 */
	final boolean checkInfo() {
		// Only the first empty field, checked in the order name, phone, time, address, produces a
		// dialog, so the user sees one prompt per attempt. Text made only of whitespace counts as
		// empty because of trim().
		boolean checkResult = true;
		if ("".equals(name.getText().toString().trim())) {
			checkResult = false;
			AyDialog.showSimpleMsgOnlyOk(context, "请输入联系人");
		} else if ("".equals(phone.getText().toString().trim())) {
			checkResult = false;
			AyDialog.showSimpleMsgOnlyOk(context, "请输入手机号");
		} else if ("".equals(time.getText().toString().trim())) {
			checkResult = false;
			AyDialog.showSimpleMsgOnlyOk(context, "请选择预约时间");
		} else if ("".equals(address.getText().toString().trim())) {
			checkResult = false;
			AyDialog.showSimpleMsgOnlyOk(context, "请输入上门地址");
		}
		return checkResult;
	}

	/**
	 * 设置地址按钮
	 */
	private void editRightBtn2Address() {
		// Reuses the right-hand button already in title_layout instead of creating a new one, and
		// relabels it for addresses.
		addressBtn = (AyButton) title_layout.findViewById(ResourceIds.of("R.id.title_right"));
		addressBtn.setVisibility(View.VISIBLE);
		addressBtn.setText("地址");
		addressBtn.setTranBgBtn(context);
		addressBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
	}
	
	/**
	 * 设定地址信息
	 */
	private void initAddressList() {
		// Each call starts a new list with one entry built from the current field values.
		addressList = new ArrayList();
		// Only the name, phone and street are copied from the form; the chosen time is not part of
		// the address entry.
		SuyunSingleAddressInfo addressInfo = new SuyunSingleAddressInfo();
		addressInfo.firstname = name.getText().toString().trim();
		addressInfo.phone = phone.getText().toString().trim();
		addressInfo.street = address.getText().toString().trim();
		addressList.add(addressInfo);
	}

	/**
	 * 请稍后预约/下订单界面
	 */
	private void initMainLayout() {
		// The inflated form is attached to currentLayout before its fields are looked up. Every
		// field used by checkInfo, initAddressList and updateAddress is assigned only here.
		mainLayout = (LinearLayout) View.inflate(context,
				ResourceIds.of("R.layout.sape_appointment"), null);
		currentLayout.addView(mainLayout, params);
		editRightBtn2Address();
		nameTitle = (TextView) findViewById(mainLayout,ResourceIds.of("R.id.sape_appointment_name_title"));
		name = (TextView) findViewById(mainLayout,ResourceIds.of("R.id.sape_appointment_name"));

		phoneTitle = (TextView) findViewById(mainLayout,ResourceIds.of("R.id.sape_appointment_phone_title"));
		phone = (TextView) findViewById(mainLayout,ResourceIds.of("R.id.sape_appointment_phone"));

		timeTitle = (TextView) findViewById(mainLayout,ResourceIds.of("R.id.sape_appointment_time_title"));
		time = (TextView) findViewById(mainLayout,ResourceIds.of("R.id.sape_appointment_time"));

		addressTitle = (TextView) findViewById(mainLayout,ResourceIds.of("R.id.sape_appointment_address_title"));
		address = (TextView) findViewById(mainLayout,ResourceIds.of("R.id.sape_appointment_address"));

		submit = (AyButton) findViewById(mainLayout,ResourceIds.of("R.id.sape_appointment_submit"));
		submit.setDefaultView(context);
		submit.setText("立即预约");

		submit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!checkInfo())
					return;
				// When currentAppIsJZ is true no order is sent, and the listener receives the
				// transaction straight away.
				if (!CurrentApp .currentAppIsJZ()) {
					appointment();
				} else {
					if (onTranCompletedListener != null) {
						onTranCompletedListener.onTranCompleted(transaction);
					}
				}
			}
		});
		time.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
		// Moving focus to time and clearing it before focusing the tapped field forces a focus
		// change even if that field already had focus. The titles are also reset to their labels.
		name.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				time.requestFocus();
				time.clearFocus();
				name.requestFocus();
				nameTitle.setText("联系人：");
				timeTitle.setText("预约时间：");
			}
		});
		phone.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				time.requestFocus();
				time.clearFocus();
				phone.requestFocus();
				phoneTitle.setText("手机号：");
				timeTitle.setText("预约时间：");
			}
		});
		address.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				time.requestFocus();
				time.clearFocus();
				address.requestFocus();
				addressTitle.setText("上门地址：");
				timeTitle.setText("预约时间：");
			}
		});
	}

	/**
	 * Builds the options object attached to the order with two string keys. Any exception from put
	 * is swallowed, and the object built so far is returned.
	 */
	private JSONObject makeSubmitOptionsJson() {
		StringBuffer attBuffer = new StringBuffer();
		if (addressList.size() > 0) {

		}
		JSONObject optionsJson = null;
		try {
			optionsJson = new JSONObject();
			optionsJson.put("运货路线", attBuffer.toString());
			optionsJson.put("服务方式", "");
		} catch (Exception e) {
		}
		return optionsJson;
	}
	//获取用户数据
	private void updateAddress() {
		// name is null until initMainLayout has run, so this guard skips calls that arrive before
		// the form exists. phone and address are assigned together with name.
		if (name != null) {
			AddressInfo addressInfo = ShoppingPeople.shoppingPeople.getAddressInfoFromShared();
			if (addressInfo != null) {
				name.setText(addressInfo.username);
				phone.setText(addressInfo.phone);
				address.setText(addressInfo.address);
			} else {
				name.setText("");
				phone.setText("");
				address.setText("");
			}
		}
	}
	
	@Override
	public void afterGetUserInfo(String resultData) {
		updateAddress(); 
	}

	@Override
	public void sendInitImageMessage(String messages) {
		super.sendInitImageMessage(messages);
		// 截去最后一个冒号及其之后的部分
		chooseTime = messages.substring(0, messages.lastIndexOf(':'));
		time.setText(chooseTime);
	}
	
	/**
	 * Holds the last time string chosen, already cut in sendInitImageMessage; it starts empty.
	 */
	String chooseTime = "";

	/**
	 * 加载页面
	 * @param transaction 
	 */
	public void setAndStart(AyTransaction transaction) {
		this.transaction = transaction;
		// When login is needed, the base setAndStart is skipped and the login screen is shown
		// instead. The title and form are built in both cases.
		boolean needLogin = DalratorLoginAdapter.needLogin(transaction,null, true);
		if (needLogin) {
		    showLoginUi();
		    UserInfoModule.isLogining = true;
    	} else {
    		super.setAndStart(transaction);
    	}
		item = MousekeTools.getItemWithTransaction(transaction);
		if (item != null)
			setTitle(item.getTitle());

		initMainLayout();
	}
    
    @Override
    public void spotliveOnResume() {
    	super.spotliveOnResume();
		// Returning from the login screen passes through here. A logged-in user gets the login
		// screen hidden and the form refilled from the saved address.
		boolean loginOk = DalratorLoginAdapter.hasLogin();
		if (!loginOk) {
		    showLoginUi();
		} else {
		    hideLoginUi();
		    updateAddress();
		}
    }
}
