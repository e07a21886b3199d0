/*
 * Builds a dialog of four share targets, two QQ and two WeChat, showing each one's title and icon.
 * Choosing a row attaches a toast that fires when sharing ends, then hands the item and parent ids
 * to that target's showSendUi.
 */
package com.dalrator.sdk.tools.ayshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.tools.ayshare.Items.AyQQ;
import com.dalrator.sdk.tools.ayshare.Items.AyWeixin;
import com.dalrator.sdk.tools.ayshare.Items.DalratorShare;
import com.dalrator.sdk.tools.ayshare.interfaces.AyShareItemFunctionInterface;
import com.tencent.tauth.Tencent;

/** The share menu: QQ friends, QQ zone, WeChat friends and Moments, each with its icon. */
public class AyShareMenu {

	/** Offers the targets for an item; the chosen one shares it. */
	public static void show(final Activity activity, final Long itemId, final Long parentId) {
		// One Tencent instance serves both QQ targets.
		Tencent tencent = new Tencent("");
		final AyShareItemFunctionInterface[] targets = { new AyQQ(activity, AyQQ.share_haoyou, tencent), new AyQQ(activity, AyQQ.share_kongjian, tencent),
				new AyWeixin(activity, AyWeixin.share_haoyou), new AyWeixin(activity, AyWeixin.share_pengyouquan) };
		// Icons are a tenth of the screen width, e.g. 108 px on a 1080 px wide screen.
		final int iconSize = activity.getResources().getDisplayMetrics().widthPixels / 10;
		ArrayAdapter<AyShareItemFunctionInterface> adapter = new ArrayAdapter<AyShareItemFunctionInterface>(activity, android.R.layout.simple_list_item_1, targets) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The base adapter inflates or reuses a simple_list_item_1 TextView; its text and
				// left icon are then replaced for this target.
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setText(targets[position].getAyTitle());
				Drawable icon = new BitmapDrawable(activity.getResources(), targets[position].getBitmap());
				icon.setBounds(0, 0, iconSize, iconSize);
				// setCompoundDrawables draws by the drawable's own bounds, which is why setBounds
				// must come first; without it the icon has zero size.
				row.setCompoundDrawables(icon, null, null, null);
				return row;
			}
		};
		// which indexes targets in the same order as the adapter. The cast on the next line needs
		// every target to extend DalratorShare.
		new AlertDialog.Builder(activity).setTitle("分享").setAdapter(adapter, (dialog, which) -> {
			((DalratorShare) targets[which]).setAfterShareInterface(() -> MousekeTools.showToast("分享结束", activity));
			targets[which].showSendUi(activity, itemId, parentId);
		}).show();
	}
}
