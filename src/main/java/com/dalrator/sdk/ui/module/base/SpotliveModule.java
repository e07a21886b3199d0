package com.dalrator.sdk.ui.module.base;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.ayshare.AyShareMenu;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.module.lazyboss.MerchantsDetailsModule;
import com.dalrator.sdk.ui.view.AyButton;
import com.dalrator.sdk.ui.view.GetCodeForSMSButton;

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

	/** Login overlay: page 0 password login, 1 SMS login or registration, 2 profile. */
	ViewPager loginViewpager;
	EditText phone, psd;
	EditText viewpager2_phone, viewpager2_psd, viewpager2_code_num, viewpager2_psd_ag;
	GetCodeForSMSButton viewpager2_getcode;
	EditText lastName, firstName, displayName;
	TextView birth;
	String chinaTag = "+86", franceTag = "+33", phoneTag = chinaTag;
	String loginId, loginPsd, loginSmsCode, loginPsdAg;
	/** Set by the SMS-code answer and the new-user or existing-user buttons. */
	boolean isNewUser;
	/** The last SMS login made a new account: the profile page follows. */
	public boolean register;
	String sexChooseStr = "";
	boolean htmlIsShowing;
	private View loginLayout;
	private TextView viewpager2_title;

	private MediaPlayer music;
	private final View moduleView;
	private final TextView titleText;
	private final TextView nodata;

	public SpotliveModule(Context context) {
		this.context = context;
		moduleView = View.inflate(context, ResourceIds.of("R.layout.spotlive_module"), null);
		title_layout = moduleView.findViewById(ResourceIds.of("R.id.title_layout"));
		titleText = (TextView) findViewById(title_layout, ResourceIds.of("R.id.title_text"));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DalratorConfSetting.window_title_txtsize);
		nodata = (TextView) moduleView.findViewById(ResourceIds.of("R.id.nodata_text"));
		currentLayout = (LinearLayout) moduleView.findViewById(ResourceIds.of("R.id.current_layout"));
		currentApp = new CurrentApp(context);
		taskTag = getClass().getName() + "@" + System.identityHashCode(this);
		currentTxtSize = (int) MousekeTools.getRightSize(15, 13, 17);
		setTitle(currentApp.getName());
	}

	/** The whole screen of this module. */
	public View getModuleView() {
		return moduleView;
	}

	/** Adds a button in the app's default style to the content. */
	protected void addButton(String text, View.OnClickListener onClick) {
		AyButton button = new AyButton(context);
		button.setDefaultView(context);
		button.setText(text);
		button.setOnClickListener(onClick);
		currentLayout.addView(button, params);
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

	/** Clears the login form after a login. */
	public interface ClearSmsLoginUiListener {
		void clear();
	}

	/** Shows the login overlay over the module's content. */
	public void showLoginUi() {
		if (loginLayout == null) {
			initLoginUi();
		}
		loginLayout.setVisibility(View.VISIBLE);
	}

	public void hideLoginUi() {
		if (loginLayout != null) {
			loginLayout.setVisibility(View.GONE);
		}
	}

	private void initLoginUi() {
		View psdPage = View.inflate(context, ResourceIds.of("R.layout.login_page_psd"), null);
		phone = (EditText) findViewById(psdPage, ResourceIds.of("R.id.login_phone"));
		psd = (EditText) findViewById(psdPage, ResourceIds.of("R.id.login_psd"));
		findViewById(psdPage, ResourceIds.of("R.id.login_submit")).setOnClickListener(new SpotliveModule$15(this));
		findViewById(psdPage, ResourceIds.of("R.id.login_new_user")).setOnClickListener(new SpotliveModule$13(this));
		findViewById(psdPage, ResourceIds.of("R.id.login_old_user")).setOnClickListener(new SpotliveModule$14(this));
		findViewById(psdPage, ResourceIds.of("R.id.login_xieyi")).setOnClickListener(new SpotliveModule$12(this));

		View smsPage = View.inflate(context, ResourceIds.of("R.layout.login_page_sms"), null);
		viewpager2_title = (TextView) findViewById(smsPage, ResourceIds.of("R.id.viewpager2_title"));
		viewpager2_phone = (EditText) findViewById(smsPage, ResourceIds.of("R.id.viewpager2_phone"));
		viewpager2_code_num = (EditText) findViewById(smsPage, ResourceIds.of("R.id.viewpager2_code_num"));
		viewpager2_psd = (EditText) findViewById(smsPage, ResourceIds.of("R.id.viewpager2_psd"));
		viewpager2_psd_ag = (EditText) findViewById(smsPage, ResourceIds.of("R.id.viewpager2_psd_ag"));
		viewpager2_getcode = (GetCodeForSMSButton) findViewById(smsPage, ResourceIds.of("R.id.viewpager2_getcode"));
		viewpager2_getcode.setSMSBtnListener(new SpotliveModule$17(this));
		findViewById(smsPage, ResourceIds.of("R.id.viewpager2_submit")).setOnClickListener(new SpotliveModule$19(this));
		findViewById(smsPage, ResourceIds.of("R.id.viewpager2_back")).setOnClickListener(new SpotliveModule$18(this));
		findViewById(smsPage, ResourceIds.of("R.id.viewpager2_xieyi")).setOnClickListener(new SpotliveModule$16(this));

		final TextView[] tags = { (TextView) findViewById(psdPage, ResourceIds.of("R.id.login_phone_tag")), (TextView) findViewById(smsPage, ResourceIds.of("R.id.viewpager2_phone_tag")) };
		for (TextView tag : tags) {
			tag.setText(phoneTag);
			tag.setOnClickListener(view -> {
				phoneTag = phoneTag.equals(chinaTag) ? franceTag : chinaTag;
				for (TextView each : tags) {
					each.setText(phoneTag);
				}
			});
		}

		View profilePage = View.inflate(context, ResourceIds.of("R.layout.login_page_profile"), null);
		lastName = (EditText) findViewById(profilePage, ResourceIds.of("R.id.profile_last_name"));
		firstName = (EditText) findViewById(profilePage, ResourceIds.of("R.id.profile_first_name"));
		displayName = (EditText) findViewById(profilePage, ResourceIds.of("R.id.profile_display_name"));
		birth = (TextView) findViewById(profilePage, ResourceIds.of("R.id.profile_birth"));
		birth.setOnClickListener(new SpotliveModule$20(this));
		((RadioGroup) findViewById(profilePage, ResourceIds.of("R.id.profile_sex"))).setOnCheckedChangeListener((group, checkedId) -> sexChooseStr = ((TextView) group.findViewById(checkedId)).getText().toString());
		findViewById(profilePage, ResourceIds.of("R.id.profile_submit")).setOnClickListener(new SpotliveModule$21(this));

		loginViewpager = new ViewPager(context);
		loginViewpager.setAdapter(new LoginPages(psdPage, smsPage, profilePage));
		loginLayout = loginViewpager;
		((FrameLayout) moduleView.findViewById(ResourceIds.of("R.id.module_stage"))).addView(loginLayout);
	}

	/** The pages of the login overlay. */
	private static class LoginPages extends PagerAdapter {
		private final View[] pages;

		LoginPages(View... pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages[position]);
			return pages[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object page) {
			container.removeView((View) page);
		}

		@Override
		public boolean isViewFromObject(View view, Object page) {
			return view == page;
		}
	}

	/** The id a phone number logs in with: the number without spaces. */
	String getLoginId(String phoneText) {
		return phoneText.replace(" ", "");
	}

	/** Empties the SMS page. */
	void resetViewpager2() {
		viewpager2_code_num.setText("");
		viewpager2_psd.setText("");
		viewpager2_psd_ag.setText("");
		viewpager2_getcode.stopTimer();
	}

	/** Titles the SMS page for a registration or a login. */
	void changeViewPager2(boolean isNewUser) {
		viewpager2_title.setText(isNewUser ? "新用户注册" : "短信验证登录");
	}

	/** Shows the user agreement, once at a time. */
	void showXieyi() {
		if (!htmlIsShowing) {
			htmlIsShowing = true;
			MousekeTools.showHtmlModule(context, "xieyi.htm").afterClose = new SpotliveModule$22(this);
		}
	}

	/** The birthday field's click: a date picker that fills it. */
	static void pickBirthday(SpotliveModule module) {
		Calendar today = Calendar.getInstance();
		new DatePickerDialog(module.context, new SpotliveModule$23(module), today.get(Calendar.YEAR) - 20, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** The gender the profile sends: 1 male, 2 female, 0 not chosen. */
	static int genderCode(SpotliveModule module, String sexChooseStr) {
		return "男".equals(sexChooseStr) ? 1 : "女".equals(sexChooseStr) ? 2 : 0;
	}

	/** Opens the module registered for type on top of this one. */
	void displayNextLevel(Long id, Long parentId, String type, String title, Object extra) {
		spotlive().levelHandler().display(type, id, parentId);
	}

	/** Opens a booth's details. */
	public void goDetailModule(Context context, Merchants booth) {
		((MerchantsDetailsModule) spotlive().levelHandler().getModuleFromName(MerchantsDetailsModule.NAME)).showBooth(booth);
	}

	/**
	 * Starts the module for what it was opened for. One with an item can share it from the title
	 * bar; items of type "22" bring the scan and search buttons, one of type "510" the music.
	 */
	public void setAndStart(AyTransaction transaction) {
		this.transaction = transaction;
		List<Item> search = MousekeTools.getItemsFromType(transaction.getTransactionId(), "22", 0);
		if (!search.isEmpty()) {
			show(title_layout.findViewById(ResourceIds.of("R.id.title_scan"))).setOnClickListener(new SpotliveModule$3(this));
			show(title_layout.findViewById(ResourceIds.of("R.id.title_search"))).setOnClickListener(new SpotliveModule$5(this));
			show(moduleView.findViewById(ResourceIds.of("R.id.search_bar")));
			moduleView.findViewById(ResourceIds.of("R.id.search_bar_scan")).setOnClickListener(new SpotliveModule$4(this));
			TextView searchText = (TextView) moduleView.findViewById(ResourceIds.of("R.id.search_bar_text"));
			searchText.setText(search.get(0).getTitle());
			searchText.setOnClickListener(new SpotliveModule$6(this));
		}
		if (!MousekeTools.getItemsFromType(transaction.getTransactionId(), "510", 0).isEmpty()) {
			new SpotliveModule$10(this).sendEmptyMessage(1);
		}
		if (MousekeTools.getItemWithTransaction(transaction) != null) {
			View share = title_layout.findViewById(ResourceIds.of("R.id.title_share"));
			share.setVisibility(View.VISIBLE);
			share.setOnClickListener(view -> AyShareMenu.show((Activity) context, transaction.getTransactionId(), transaction.getParentId()));
		}
	}

	/** The module is (back) on top. */
	public void spotliveOnResume() {
	}

	/** The module was closed: its music stops. */
	public void ayRecycle() {
		if (music != null) {
			music.release();
			music = null;
		}
	}

	private static View show(View view) {
		view.setVisibility(View.VISIBLE);
		return view;
	}

	/** Plays an item's media over and over; the music button pauses and resumes it. */
	void initMusicPlayer(Item item) {
		music = new MediaPlayer();
		try {
			music.setDataSource(MousekeTools.makeImageUrl(null, item.getTime(), MousekeTools.getImagePis(item.getItemId() + "", "0", "0", "media", "0_0")));
		} catch (IOException e) {
			music = null;
			return;
		}
		music.setLooping(true);
		music.setOnPreparedListener(MediaPlayer::start);
		music.prepareAsync();
		show(title_layout.findViewById(ResourceIds.of("R.id.title_music"))).setOnClickListener(new SpotliveModule$11(this));
	}

	/** The music button's click: pause, or play on. */
	static void playOrPauseMusic(SpotliveModule module) {
		if (module.music.isPlaying()) {
			module.music.pause();
		} else {
			module.music.start();
		}
	}

	/** The user has just logged in. */
	public void loginSuccess() {
	}

	/** The module's list should be reloaded. */
	public void updateList() {
	}
}
