/*
 * Shows the user's orders in a list that supports pull-to-refresh and paged load-more.
 * currentState, set by the gesture listeners or by loginSuccess, decides which page getOrders
 * requests. It also decides how notifyOrders merges the reply: a refresh replaces both lists,
 * while a load-more appends to allItems and copies them into showItems. After each reply,
 * afterOperationList shows or hides the no-data layout and ends the gesture's animation. Loading
 * starts in setAndStart when no login is needed, or in loginSuccess otherwise.
 */
package com.dalrator.sdk.ui.module.sape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.suyun.order.OrderResponseItem;
import com.dalrator.sdk.ui.module.task.ResponseListener;
import com.dalrator.sdk.ui.module.task.TaskJsonBody;
import com.dalrator.sdk.ui.module.task.Task_Body_JsonEntity;
import com.dalrator.sdk.ui.module.userinfo.UserInfoModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.pulltorefresh.PullToRefreshLayout;
import com.dalrator.sdk.ui.view.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class SapeOrderListModule extends SpotliveModule {

	public SapeOrderListModule(Context context) {
		super(context);
	}

	private static final int REFRESH = 1;
	private static final int LoadMore = 2;
	/**
	 * Read twice: once when the request is built and again when its reply is merged.
	 */
	int currentState = REFRESH;

	private PullableListView pullableListView;
	private PullToRefreshLayout refreshLayout;
	private int firstPage = 1;
	/**
	 * The page to ask for on the next load-more. Each refresh resets it to firstPage + 1, and a
	 * load-more moves it forward only when it returns at least one order. Example: a refresh sets
	 * it to 2; a load-more returning 10 orders requests page 2 and then sets it to 3; an empty
	 * load-more leaves it at 3.
	 */
	private int nextPage = firstPage;
	private List<OrderResponseItem> showItems = new ArrayList<OrderResponseItem>();
	/**
	 * allItems collects orders across all loaded pages. showItems is the list given to the adapter
	 * and is rebuilt from allItems.
	 */
	private List<OrderResponseItem> allItems = new ArrayList<OrderResponseItem>();
	private SapeOrderAdapter sapeOrderAdapter;

	/**
	 * 请求网络列表操作后的善后工作
	 * 
	 * 
	 */
	final void afterOperationList(PullToRefreshLayout refreshLayout) {
		// The no-data message is shown whenever showItems is null or empty, including after an
		// empty refresh.
		checkOrder();
		if (refreshLayout != null) {

			switch (currentState) {
			case REFRESH:
				// 下拉刷新操作
				refreshLayout.refreshFinish(0);
				break;
			case LoadMore:
				// 加载操作
				refreshLayout.loadmoreFinish(0);
				break;
			}
		}
	}

	private void checkOrder() {
		if (showItems != null && showItems.size() > 0) {
			hideNodataLayout();
		} else {
			showNodataLayout();
			setNodataDesc("暂无订单");
		}
	}

	private int getCurrentPage() {
		int currentPage = 0;
		switch (currentState) {
		case REFRESH:
			currentPage = firstPage;
			break;
		case LoadMore:
			currentPage = nextPage;
			break;
		}
		return currentPage;
	}

	/**
	 * Gestures pass true for hideDialog, while the first load and loginSuccess pass false. The
	 * reply is merged first, and then the layout passed in here, if any, is told to finish.
	 */
	final void getOrders(boolean hideDialog, final PullToRefreshLayout refreshLayout) {
		Task_Body_JsonEntity task_Body_JsonEntity = new Task_Body_JsonEntity(context);
		task_Body_JsonEntity.setRequestUrl(DalratorConfSetting.CR_Get_New_Orders, TaskJsonBody.makeLazyBossOrderJson(CurrentApp.currentAppIsSAPE(), getCurrentPage()));
		task_Body_JsonEntity.hideDialog(hideDialog);
		task_Body_JsonEntity.setResponseListener(new ResponseListener() {

			@Override
			public void onResponse(String resultData, int requestCode) {
				notifyOrders(resultData);
				afterOperationList(refreshLayout);
			}
		});
		task_Body_JsonEntity.executeFirst(taskTag);
	}

	/**
	 * 订单列表界面
	 */
	private void initMainLayout() {
		initRefreshListView();
		currentLayout.addView(refreshLayout, params);
		sapeOrderAdapter = new SapeOrderAdapter(context);
		sapeOrderAdapter.setOrders(showItems);
		pullableListView.setAdapter(sapeOrderAdapter);
	}

	/**
	 * 初始化可以刷新的listview
	 */
	private void initRefreshListView() {
		// The root of the inflated layout must be a PullToRefreshLayout for this cast to succeed.
		refreshLayout = (PullToRefreshLayout) View.inflate(context, ResourceIds.of("R.layout.personal_space"), null);

		// 设置下拉刷新监听器
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新
				currentState = REFRESH;
				getOrders(true, pullToRefreshLayout);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				currentState = LoadMore;
				getOrders(true, pullToRefreshLayout);
			}
		});

		pullableListView = (PullableListView) findViewById(refreshLayout, ResourceIds.of("R.id.personal_space_listview"));

		Drawable divider = new ColorDrawable(Color.GRAY);
		divider.setAlpha(50);

		// The divider height is an integer fraction of the screen width: a 1080 px screen gives 13
		// px.
		int width = SpotliveTabBarRootActivity.getScreenWidth() / 80;
		pullableListView.setDivider(divider);
		pullableListView.setDividerHeight(width);
	}

	final void notifyOrders(String resultData) {
		List<OrderResponseItem> responseOrders = OrderResponseItem.getResponseOrders(resultData);

		/**
		 * 没有返回数据时,判定为加载完毕
		 */
		refreshLayout.isTheEnd = responseOrders.size() == 0;
		switch (currentState) {
		case REFRESH:
			// 下拉刷新操作
			allItems.clear();
			showItems.clear();
			for (OrderResponseItem orderResponseItem : responseOrders) {
				showItems.add(orderResponseItem);
				allItems.add(orderResponseItem);
			}
			// Page 1 has just been loaded, so the next load-more asks for page 2.
			nextPage = firstPage + 1;
			break;
		case LoadMore:
			// 加载操作
			for (OrderResponseItem orderResponseItem : responseOrders) {
				allItems.add(orderResponseItem);
			}

			/**
			 * 列表长增加
			 */
			if (responseOrders.size() > 0) {
				nextPage++;
				showItems.clear();
				for (OrderResponseItem orderResponseItem : allItems) {
					showItems.add(orderResponseItem);
				}
			}
			break;
		}
		sapeOrderAdapter.setOrders(showItems);
		sapeOrderAdapter.notifyDataSetChanged();
		// Passing null runs only the no-data check here; the caller ends the gesture animation
		// afterwards.
		afterOperationList(null);
	}

	public void loginSuccess() {
		super.loginSuccess();
		// After login, the first page is loaded again with the progress dialog shown.
		currentState = REFRESH;
		getOrders(false, null);
	}

	/**
	 * 加载页面
	 * 
	 * @param transaction
	 */
	public void setAndStart(AyTransaction transaction) {
		setTitle("我的订单");
		// The list and adapter are built before the login check, so they already exist when
		// loginSuccess loads orders later.
		initMainLayout();
		boolean needLogin = DalratorLoginAdapter.needLogin(transaction, null, true);
		if (needLogin) {
			showLoginUi();
			UserInfoModule.isLogining = true;
		} else {
			getOrders(false, null);
		}
	}

	@Override
	public void spotliveOnResume() {
		super.spotliveOnResume();
		boolean loginOk = DalratorLoginAdapter.hasLogin();
		if (!loginOk) {
			showLoginUi();
		} else {
			hideLoginUi();
			// sapeOrderAdapter stays null until initMainLayout runs in setAndStart.
			if (sapeOrderAdapter != null) {
				sapeOrderAdapter.notifyDataSetChanged();
			}
		}
	}

	public void updateList() {
		super.updateList();
		// The no-data layout is hidden after the base update; checkOrder shows it again on the
		// next reply if the list is empty.
		hideNodataLayout();
	}

}
