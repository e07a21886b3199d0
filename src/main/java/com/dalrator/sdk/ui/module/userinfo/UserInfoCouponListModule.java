/*
 * Shows the user's coupons in a plain text list and, in choosing mode, lets a tap pick one.
 * setAndStart requests the coupons without a dialog, and the answer fills the coupons list and the
 * adapter in the same order, so a row's position is also its coupon's index. The two static fields
 * are shared by every instance: showAllCouponItem must be false before a tap can choose, and
 * chooseCoupon keeps the choice after this screen is left.
 */
package com.dalrator.sdk.ui.module.userinfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AyResponseTool;
import com.dalrator.sdk.ui.module.task.BaseTask;
import com.dalrator.sdk.ui.module.userinfo.coupon.CouponItem;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.view.AyListView;

/** The user's coupons from the server; unless all are shown, a tap chooses one and goes back. */
public class UserInfoCouponListModule extends SpotliveModule {

	/** The coupon last chosen here. */
	public static CouponItem chooseCoupon;
	/** false: the list is for choosing a coupon. */
	public static boolean showAllCouponItem = true;

	private final List<CouponItem> coupons = new ArrayList<CouponItem>();
	private final ArrayAdapter<String> adapter;

	public UserInfoCouponListModule(Context context) {
		super(context);
		setTitle("优惠券");
		AyListView list = new AyListView(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> {
			if (!showAllCouponItem) {
				chooseCoupon = coupons.get(position);
				spotlive().goBack(context);
			}
		});
		currentLayout.addView(list, params);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		super.setAndStart(transaction);
		BaseTask task = new BaseTask(context);
		// The body is an empty JSON object; execute queues the task on AsyncTask's serial executor
		// behind others started the same way.
		task.setRequest(DalratorConfSetting.CR_Get_YOUhuiquan_URL, "{}");
		task.hideDialog(true);
		task.setResponseListener(new BaseTask.ResponseListener() {
			@Override
			public void onSuccess(String json) {
				try {
					coupons.addAll(CouponItem.getCoupons(json));
				} catch (JSONException e) {
					onFailed(json);
					return;
				}
				for (CouponItem coupon : coupons) {
					// A row reads title, two spaces, ShoppingPeople.RMB, then the value as Java
					// prints a double, so 5 shows as 5.0.
					adapter.add(coupon.title + "  " + ShoppingPeople.RMB + coupon.value);
				}
				if (coupons.isEmpty()) {
					// An empty list shows the no-data layout the same way a failed request does.
					onFailed("{}");
				}
			}

			@Override
			public void onFailed(String json) {
				setNodataDesc(AyResponseTool.getMessage(json, "暂无优惠券"));
				showNodataLayout();
			}
		});
		task.execute();
	}
}
