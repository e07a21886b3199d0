/*
 * Shares an item to QQ friends or QQ Zone through the Tencent SDK, and gives a share menu the
 * label and icon for that target. The constructor picks the target from sendWhere and loads the
 * matching label and logo. showSendUi loads the item by id and derives a title and a plain-text
 * summary from it, or fixed text when there is no item. It writes the app logo to a file on the
 * sdcard and passes a Bundle to shareToQzone or shareToQQ. When the share UI ends, BaseUiListener
 * notifies afterShareInterface.
 */
package com.dalrator.sdk.tools.ayshare.Items;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.helpers.PostImageState;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.ormdb.entities.CoreData.VarSetting;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AyLog;
import com.dalrator.sdk.tools.ayshare.interfaces.AyShareItemFunctionInterface;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AyQQ extends DalratorShare implements AyShareItemFunctionInterface {
	/**
	 * Holds share_kongjian (0) or share_haoyou (1); the same value picks the menu label, the icon
	 * and the Tencent call.
	 */
	private int share_where = share_haoyou;
	private String name;
	private Bitmap bm;
	public final static int share_kongjian = 0;
	public final static int share_haoyou = 1;

	Tencent mTencent;

	public AyQQ(Context context, int sendWhere, Tencent tencent) {
		share_where = sendWhere;
		mTencent = tencent;

		// A sendWhere that matches neither constant leaves name and bm null.
		switch (share_where) {
		case share_haoyou:
			name = "QQ好友";
			bm = DalratorConfSetting.readlLocalBitMap(context,
					ResourceIds.of("R.drawable.logo_qq"));
			break;
		case share_kongjian:
			name = "QQ空间";
			bm = DalratorConfSetting.readlLocalBitMap(context,
					ResourceIds.of("R.drawable.logo_qzone"));
			break;
		}
	}

	/**
	 * Reads the stored modify time, or uses "0" when that setting is missing, as the timestamp of
	 * the URL for the app's "transitionicon" image.
	 */
	private String getGuodutuUrl() {
		PostImageState pis = MousekeTools.getImagePis(SpotLiveEngine.AppId + ""
				, "0", DalratorConfSetting.backGroundImageSize, "transitionicon",
				"0_0");
		VarSetting v = MousekeTools.getAppSettingHandler()
				.readSingleSettingWithKey("modify_time_Name",
						"modify_time_Domain");
		String timeTimp = "0";
		if (v != null)
			timeTimp = v.getValue();
		String guoduTuUrl = MousekeTools.makeImageUrl(null, timeTimp, pis);

		v = MousekeTools.getAppSettingHandler().readSingleSettingWithKey(
				"first_in_Name", "first_in_Domain");
		return guoduTuUrl;
	}

	// 把应用图标保存到本地，供QQ分享使用
	private String saveLogo2Local(Context con)
	{
		Bitmap bitmap=BitmapFactory.decodeResource(con.getResources(), ResourceIds.of("R.drawable.app_logo"));
		
		// mkdirs simply returns false when the folder already exists, so later shares reuse it.
		File file =new File("/sdcard/Images/");
		file.mkdirs();
		
		// The fixed name means each share overwrites the logo file written by the previous one.
		String fileName="/sdcard/Images/"+"share2qq"+".png";
		int quality=5;
		FileOutputStream baos=null;
		try 
		{
			baos=new FileOutputStream(fileName);
			bitmap.compress(Bitmap.CompressFormat.PNG,quality,baos);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			fileName = null;
		}
		finally
		{
			if (baos != null)
			{
				try 
				{
					baos.flush();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
				
				try 
				{
					baos.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		// null when the write failed, so QQ is not handed a file that does not exist.
		return fileName;
	}
	@Override
	public String getAyTitle() {
		return name;
	}

	@Override
	public Bitmap getBitmap() {
		return bm;
	}

	/**
	 * Cancel, complete and error all call afterShareInterface.onSuccess, so the callback fires
	 * once however the QQ screen was closed.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onCancel() {
			if (afterShareInterface != null) {
				afterShareInterface.onSuccess();
			}
		}

		@Override
		public void onComplete(Object response) {
			AyLog.d("QQ分享", response.toString());
			if (afterShareInterface != null) {
				afterShareInterface.onSuccess();
			}
		}

		@Override
		public void onError(UiError error) {
			AyLog.d("QQ分享", "error => " + error.errorMessage);
			if (afterShareInterface != null) {
				afterShareInterface.onSuccess();
			}
		}

	}

	@Override
	public void showSendUi(Context con, Long itemId, Long parentId) {
		// item may be null; the else branches then use the fixed text or the app-name string
		// resource instead.
		Item item = MousekeTools.getItemFromItemId(itemId, parentId);

		getGuodutuUrl();
		String title = "";
		String summery = "";
		if (item != null) {
			title = item.getTitle();
			// The paragraph tags are removed first, then fromHtml decodes the remaining markup and
			// entities; for example "<p>A &amp; B</p>" ends up as "A & B".
			summery = item.getDescription().replaceAll("<p>", "")
					.replaceAll("</p>", "");
			summery = Html.fromHtml(summery) + "";
			PostImageState pis = MousekeTools.getImagePis(item.getItemId()
					+ "", "0", DalratorConfSetting.backGroundImageSize,
					"explorer", "0_0");

			MousekeTools.makeImageUrl(null, item.getTime(), pis);
		} else if (CurrentApp.currentAppIsWuliushijie()) {
			title = "物流世界";
			summery = "物流世界，车主，货主，物流公司信息共享并支付平台! 体验好，定位准，有保障。";
		} else {
			title = MousekeTools.getTextFromResId(con,
					ResourceIds.of("R.string.baobeijihua_app_name"));
		}

		// Both targets send this same saved app logo, not the item's own image, or no image when it
		// could not be saved.
		String wholeFileName=saveLogo2Local(con);
		// Zone takes a list of image paths and QQ friends a single local path; a share_where
		// outside the two constants sends nothing.
		switch (share_where) {
		case share_kongjian:
			ArrayList<String> imageUrl = new ArrayList<String>();
			// When the logo could not be saved, Zone gets an empty image list.
			if (wholeFileName != null)
				imageUrl.add(wholeFileName);
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", summery);
			params.putString("targetUrl", "http://share.example/zapp/app");
			params.putStringArrayList("imageUrl", imageUrl);
			// The cast requires con to be an Activity; any other Context throws ClassCastException
			// here.
			mTencent.shareToQzone((Activity) con, params, new BaseUiListener());
			break;

		case share_haoyou:
			
			Bundle bundle = new Bundle();

			bundle.putInt("req_type", 1);
			// 分享的标题。
			bundle.putString("title", title);
			// 分享的摘要。
			bundle.putString("summary", summery);
			// 这条分享消息被好友点击后的跳转URL。
			bundle.putString("targetUrl", "http://share.example/zapp/app");
			// This is null when saveLogo2Local failed.
			bundle.putString("imageLocalUrl", wholeFileName);
			bundle.putString("appName",
					con.getResources()
							.getString(ResourceIds.of("R.string.baobeijihua_app_name")));

			mTencent.shareToQQ((Activity) con, bundle, new BaseUiListener());

			break;
		}

	}
}
