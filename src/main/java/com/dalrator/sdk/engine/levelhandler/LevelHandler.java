/*
 * Turns a module id or name into a screen and keeps the shown modules as a stack. A static map
 * gives the module class for each key. display creates, starts, shows and resumes a module. goBack
 * recycles the top module and brings back the one below. setRoot must be called before display,
 * because every module is built on the root and shown by it. SpotLiveEngine.start calls setRoot
 * before anything is displayed.
 */
package com.dalrator.sdk.engine.levelhandler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import android.content.Context;

import com.dalrator.sdk.pay.CartModule;
import com.dalrator.sdk.pay.PayModule;
import com.dalrator.sdk.pay.ShopDetailsModule;
import com.dalrator.sdk.pay.paymoduleitem.PayCallBackModule;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.abreast.AbreastTwoFragment;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.html.HtmlModule;
import com.dalrator.sdk.ui.module.lazyboss.AddAddressModule;
import com.dalrator.sdk.ui.module.lazyboss.AddressListModule;
import com.dalrator.sdk.ui.module.lazyboss.LazyBossOrderDetailsModule;
import com.dalrator.sdk.ui.module.lazyboss.MerchantsDetailsModule;
import com.dalrator.sdk.ui.module.sape.SapeAppointmentModule;
import com.dalrator.sdk.ui.module.search.SearchModule;
import com.dalrator.sdk.ui.module.sape.SapeOrderListModule;
import com.dalrator.sdk.ui.module.userinfo.UserInfoCouponListModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

/** The stack of shown modules, and the module class behind each id or name. */
public class LevelHandler {

	/**
	 * Keys are strings, so numeric ids are stored through String.valueOf, and
	 * display(String.valueOf(uiType)) matches them. SearchModule is reachable under two keys.
	 */
	private static final Map<String, Class<? extends SpotliveModule>> modules = new HashMap<String, Class<? extends SpotliveModule>>();

	/** The name LazyBossOrderDetailsModule is opened by. */
	public static final String ORDER_DETAILS = "order_details";

	static {
		modules.put(HtmlModule.NAME, HtmlModule.class);
		modules.put(String.valueOf(DalratorConfSetting.Spotlayout_shangcheng_paycost), PayModule.class);
		modules.put(PayCallBackModule.NAME, PayCallBackModule.class);
		modules.put(AddressListModule.add_address, AddAddressModule.class);
		// A later put with the same key replaces the earlier class.
		modules.put("10070", UserInfoCouponListModule.class);
		modules.put(String.valueOf(DalratorConfSetting.Spotlayout_Shopping_cat_new), CartModule.class);
		modules.put(String.valueOf(DalratorConfSetting.Spotlayout_AbreastTwoModule), AbreastTwoFragment.class);
		modules.put(ShopDetailsModule.NAME, ShopDetailsModule.class);
		modules.put(String.valueOf(DalratorConfSetting.Spotlayout_Sape_Appointment), SapeAppointmentModule.class);
		modules.put(String.valueOf(DalratorConfSetting.SL_Sape_BoothOrderList), SapeOrderListModule.class);
		modules.put(ORDER_DETAILS, LazyBossOrderDetailsModule.class);
		modules.put(MerchantsDetailsModule.NAME, MerchantsDetailsModule.class);
		modules.put("10096", SearchModule.class);
		modules.put("22", SearchModule.class);
		modules.put("10095", SearchModule.Booths.class);
	}

	/**
	 * The head is the top: push, peek and pop all work on the first element.
	 */
	private final LinkedList<SpotliveModule> stack = new LinkedList<SpotliveModule>();
	private SpotliveTabBarRootActivity root;

	public void setRoot(SpotliveTabBarRootActivity root) {
		this.root = root;
		// Each old module is recycled as the root changes, so the new root starts with an empty
		// stack.
		while (!stack.isEmpty()) {
			stack.pop().ayRecycle();
		}
	}

	/**
	 * Creates the module for an id (a Spotlayout id, a UI id or an item type) or a name, starts it
	 * and shows it on top. An id with no module shows an empty screen.
	 */
	public SpotliveModule display(String idOrName, Long itemId, Long parentId) {
		Class<? extends SpotliveModule> moduleClass = modules.get(idOrName);
		SpotliveModule module;
		try {
			// Each registered class needs a public constructor that takes exactly one Context
			// parameter. A missing constructor or a failing one becomes an IllegalStateException
			// that names the key.
			module = moduleClass == null ? new SpotliveModule(root) : moduleClass.getConstructor(Context.class).newInstance(root);
		} catch (Exception e) {
			throw new IllegalStateException("module " + idOrName, e);
		}
		// An unknown key gets a plain SpotliveModule that shows its no-data layout.
		if (moduleClass == null) {
			module.showNodataLayout();
		}
		// The module is pushed before it starts, so top() already returns it during setAndStart.
		stack.push(module);
		module.setAndStart(new AyTransaction(itemId, parentId));
		root.showModule(module);
		module.spotliveOnResume();
		return module;
	}

	public SpotliveModule getModuleFromName(String name) {
		// Displays the module as well, so each call pushes a new instance.
		// MousekeTools.showHtmlModule relies on this.
		return display(name, null, null);
	}

	public SpotliveModule top() {
		return stack.peek();
	}

	/** Pops the top module; the one below comes back, or the root closes. */
	public void goBack() {
		if (stack.isEmpty()) {
			return;
		}
		stack.pop().ayRecycle();
		SpotliveModule top = stack.peek();
		// Popping the last module finishes the root activity.
		if (top == null) {
			root.finish();
		} else {
			root.showModule(top);
			top.spotliveOnResume();
		}
	}
}
