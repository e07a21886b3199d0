package com.dalrator.sdk.ui.stage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.task.BaseTask;

/**
 * The launcher: starts the engine and shows the module its Intent names ("type", with "itemId" and
 * "parentId"; the cart when none is named) for the app variant "app_id" (else the resource).
 */
public class SpotliveTabBarRootActivity extends FragmentActivity {

	private static int screenWidth;
	private FrameLayout stage;
	/** The start's item-list request. */
	public BaseTask startTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		stage = new FrameLayout(this);
		setContentView(stage);
		Intent intent = getIntent();
		SpotLiveEngine.AppId = intent.getIntExtra(DalratorConfSetting.KEY_APPID, getResources().getInteger(ResourceIds.of("R.integer.app_id")));
		String type = intent.getStringExtra(DalratorConfSetting.sharedPreferences_type_key);
		if (type == null) {
			type = String.valueOf(DalratorConfSetting.Spotlayout_Shopping_cat_new);
		}
		startTask = SpotLiveEngine.engine().start(this, type,
				intent.getLongExtra(DalratorConfSetting.sharedPreferences_itemId_key, DalratorConfSetting.HomePageId),
				intent.getLongExtra(DalratorConfSetting.sharedPreferences_parentId_key, DalratorConfSetting.defaultId));
	}

	/** Screen width in pixels. */
	public static int getScreenWidth() {
		return screenWidth;
	}

	/** Puts a module's screen on the stage. */
	public void showModule(SpotliveModule module) {
		View view = module.getModuleView();
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		stage.removeAllViews();
		stage.addView(view);
	}

	@Override
	public void onBackPressed() {
		SpotLiveEngine.engine().goBack(this);
	}
}
