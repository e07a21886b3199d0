package com.dalrator.sdk.ui.module.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.sdk.engine.A;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.settings.DalratorConfSetting;

/**
 * A screen: a title bar (title_layout), the content (currentLayout, children added with params) and
 * a "no data" text.
 */
public class SpotliveModule {

	protected Context context;
	protected AyTransaction transaction;
	protected LinearLayout currentLayout;
	protected LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	protected View title_layout;
	protected CurrentApp currentApp;
	/** Groups the tasks this module runs first (Task_Body_JsonEntity.executeFirst). */
	protected String taskTag;
	/** Text size of the content, in sp. */
	protected int currentTxtSize;

	private final View moduleView;
	private final TextView titleText;
	private final TextView nodata;

	public SpotliveModule(Context context) {
		this.context = context;
		moduleView = View.inflate(context, A.Y("R.layout.spotlive_module"), null);
		title_layout = moduleView.findViewById(A.Y("R.id.title_layout"));
		titleText = (TextView) findViewById(title_layout, A.Y("R.id.title_text"));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DalratorConfSetting.window_title_txtsize);
		nodata = (TextView) moduleView.findViewById(A.Y("R.id.nodata_text"));
		currentLayout = (LinearLayout) moduleView.findViewById(A.Y("R.id.current_layout"));
		currentApp = new CurrentApp(context);
		taskTag = getClass().getName() + "@" + System.identityHashCode(this);
		currentTxtSize = (int) MousekeTools.getRightSize(15, 13, 17);
		setTitle(currentApp.getName());
	}

	/** The whole screen of this module. */
	public View getModuleView() {
		return moduleView;
	}

	public View findViewById(View parent, int id) {
		return parent.findViewById(id);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void showNodataLayout() {
		nodata.setVisibility(View.VISIBLE);
	}

	public void hideNodataLayout() {
		nodata.setVisibility(View.GONE);
	}

	public void setNodataDesc(String desc) {
		nodata.setText(desc);
	}

	public SpotLiveEngine spotlive() {
		return SpotLiveEngine.engine();
	}

	/** Opens the module registered for type on top of this one. */
	void displayNextLevel(Long id, Long parentId, String type, String title, Object extra) {
		spotlive().levelHandler().display(type, id, parentId);
	}

	/** Starts the module for what it was opened for. */
	public void setAndStart(AyTransaction transaction) {
		this.transaction = transaction;
	}

	/** The module is (back) on top. */
	public void spotliveOnResume() {
	}

	/** The module was closed. */
	public void ayRecycle() {
	}

	/** The user has just logged in. */
	public void loginSuccess() {
	}

	/** The module's list should be reloaded. */
	public void updateList() {
	}
}
