package com.dalrator.sdk.engine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.helpers.PostImageState;
import com.dalrator.sdk.ormdb.entities.CoreData;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.ui.module.html.HtmlModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

/** The engine's helpers for modules. */
public class MousekeTools {

	/** A string resource by its name. */
	public static String getTextFromResId(Context context, String name) {
		return context.getString(ResourceIds.of("R.string." + name));
	}

	public static String getTextFromResId(Context context, int resId) {
		return context.getString(resId);
	}

	/** Opens the module registered for a UI id. */
	public static void displayNextUi(Long itemId, Long parentId, int uiType, String title, Object extra, Object userInfo, Context context) {
		SpotLiveEngine.engine().levelHandler().display(String.valueOf(uiType), itemId, parentId);
	}

	/** The items of a type under a transaction's item, from the index'th on. */
	public static List<Item> getItemsFromType(Long transactionId, String type, int index) {
		return CoreData.get(SpotLiveEngine.appContext).itemsOfType(transactionId, type, index);
	}

	public static Item getItemFromItemId(Long itemId, Long parentId) {
		return CoreData.get(SpotLiveEngine.appContext).item(itemId, parentId);
	}

	/** The item a module was opened for. */
	public static Item getItemWithTransaction(AyTransaction transaction) {
		return getItemFromItemId(transaction.getTransactionId(), transaction.getParentId());
	}

	/** Which image of an item (kind: "transitionicon", "explorer", ...) at which size. */
	public static PostImageState getImagePis(String id, String exact, String size, String kind, String cut) {
		return new PostImageState(id, exact, size, kind, cut);
	}

	/** The server address of an image, as changed at time. */
	public static String makeImageUrl(Object extra, String time, PostImageState pis) {
		return DalratorConfSetting.GetGuodutu_URL + pis.id + "&kind=" + pis.kind + "&size=" + pis.size + "&exact=" + pis.exact + "&cut=" + pis.cut + "&time=" + time;
	}

	/** The app's settings, which the server's item list brings. */
	public static CoreData getAppSettingHandler() {
		return CoreData.get(SpotLiveEngine.appContext);
	}

	/** Epoch seconds as "yyyy-MM-dd HH:mm". */
	public static String getDateFromTime(String epochSeconds) {
		return getDateFromTime(epochSeconds, "yyyy-MM-dd HH:mm");
	}

	public static String getDateFromTime(String epochSeconds, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(epochSeconds.trim()) * 1000L));
	}

	/** Opens an HTML page of the assets. */
	public static HtmlModule showHtmlModule(Context context, String assetHtmlName) {
		HtmlModule module = (HtmlModule) SpotLiveEngine.engine().levelHandler().getModuleFromName(HtmlModule.NAME);
		module.showAsset(assetHtmlName);
		return module;
	}

	public static void showToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** The size for this screen: normal, or small below 480 px, or large from 1080 px wide. */
	public static float getRightSize(float normal, float small, float large) {
		int width = SpotliveTabBarRootActivity.getScreenWidth();
		if (width < 480) {
			return small;
		}
		return width >= 1080 ? large : normal;
	}

	/** A drawable resource, size by size pixels, ready for setCompoundDrawables. */
	public static Drawable setDrawableSize(Context context, int resId, int size) {
		Drawable drawable = context.getResources().getDrawable(resId, null);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}

	/** The arrow shown at the right of a link. */
	public static int getRightIconRes() {
		return ResourceIds.of("R.drawable.right_icon");
	}

	/** Makes a list inside a scrolling screen as tall as its rows. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			row.measure(0, 0);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	/** Opens the dialler on a phone number. */
	public static void call(Context context, String phone) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
