/*
 * Shares an item to a WeChat chat or to WeChat Moments as a web-page link, and gives a share menu
 * the label and icon for that target. The constructor picks the target from send_where, loads its
 * label and logo, and creates the IWXAPI that sends every request. showSendUi loads the item and
 * chooses a thumbnail: the item's cached image, or else the app logo. It fills a WXMediaMessage
 * with text for the chosen target, wraps it in a SendMessageToWX.Req with the matching scene, and
 * sends it. bmpToByteArray compresses the thumbnail to JPEG, aiming near 32 KB.
 */
package com.dalrator.sdk.tools.ayshare.Items;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.ayshare.interfaces.AyShareItemFunctionInterface;
import com.dalrator.sdk.tools.imagecache.SpotliveBitmap;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class AyWeixin extends DalratorShare implements AyShareItemFunctionInterface {
	private int share_where = share_haoyou;
	private String name;
	private Bitmap bm;
	public final static int share_pengyouquan = 0;
	public final static int share_haoyou = 1;
	private IWXAPI api;

	public AyWeixin(Context context, int send_where) {
		share_where = send_where;
		switch (share_where) {
		case share_haoyou:
			name = "微信好友";
			bm = DalratorConfSetting.readlLocalBitMap(context,
					ResourceIds.of("R.drawable.logo_wechat"));
			break;
		case share_pengyouquan:
			name = "微信朋友圈";
			bm = DalratorConfSetting.readlLocalBitMap(context,
					ResourceIds.of("R.drawable.logo_wechatmoments"));
			break;
		}

		api = WXAPIFactory.createWXAPI(context, "");
	}

	@Override
	public String getAyTitle() {
		return name;
	}

	@Override
	public Bitmap getBitmap() {
		return bm;
	}

	static Long itemId;
	static Long parentId;

	/**
	 * The logistics app uses its own about-page logo in place of the generic app logo.
	 */
	private int getAppIconRes() {
		int resId = ResourceIds.of("R.drawable.app_logo");
		if (CurrentApp.currentAppIsWuliushijie()) {
			resId = ResourceIds.of("R.drawable.wuliushijie_logo_in_about");
		}
		return resId;
	}

	@Override
	public void showSendUi(Context con, Long itemId, Long parentId) {
		Item item = MousekeTools.getItemFromItemId(itemId, parentId);

		WXWebpageObject webpage = new WXWebpageObject();

		webpage.webpageUrl = "http://share.example/zapp/app";
		WXMediaMessage msg = new WXMediaMessage(webpage);

		// This overwrites bm, the menu icon field, so after a share getBitmap returns this
		// thumbnail, not the WeChat logo.
		bm = SpotliveBitmap.webImageCache.getBitmapWithItemId(itemId);
		if (bm == null) {
			int resId = getAppIconRes();
			bm = DalratorConfSetting.readlLocalBitMap(con, resId);
		}

		// thumbData is set only when a bitmap was found; otherwise the message goes without a
		// thumbnail.
		if (bm != null) {
			msg.thumbData = bmpToByteArray(bm, false);
		}

		switch (share_where) {
		case share_pengyouquan:
			// Moments gets only a title, made from the title, or the title and subtitle on two
			// lines. A blank title leaves des empty, so the title becomes "" even when a subtitle
			// exists.
			StringBuffer des = new StringBuffer();
			String emty = "物流世界，车主，货主，物流公司信息共享并支付平台! 体验好，定位准，有保障。";
			if (item != null) {

				String title = "";
				title = item.getTitle();
				if (title.trim().length() != 0) {
					des.append(title);

					String subTitle = item.getSubtitle();
					if (subTitle.trim().length() != 0) {
						des.append("\n" + subTitle);
					}
				}

				msg.title = des.toString();
			} else if (CurrentApp.currentAppIsWuliushijie()) {
				msg.title = emty;
			} else {
				msg.title = MousekeTools.getTextFromResId(con,
						ResourceIds.of("R.string.baobeijihua_app_name"));
			}
			break;
		// A chat shows the title and description separately, so the cleaned HTML description goes
		// in its own field.
		case share_haoyou:
			String summery = "";
			if (item != null) {
				msg.title = item.getTitle();
				summery = item.getDescription().replaceAll("<p>", "")
						.replaceAll("</p>", "");
				summery = Html.fromHtml(summery) + "";
				msg.description = summery;
			} else if (CurrentApp.currentAppIsWuliushijie()) {
				msg.title = "物流世界";
				msg.description = "物流世界，车主，货主，物流公司信息共享并支付平台! 体验好，定位准，有保障。";
			} else {
				msg.title = MousekeTools.getTextFromResId(con,
						ResourceIds.of("R.string.baobeijihua_app_name"));
			}
			break;
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// The scene must match share_where: Timeline posts to Moments and Session sends to a chat.
		switch (share_where) {
		case share_pengyouquan:
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			break;
		case share_haoyou:
			req.scene = SendMessageToWX.Req.WXSceneSession;
			break;
		}
		api.sendReq(req);
	}

	/**
	 * The tag is the type followed by the current millis, for example "webpage" plus the clock
	 * value, so two requests in the same millisecond share a tag.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * When needRecycle is true, bmp is recycled after compressing and must not be drawn again.
	 * showSendUi passes false because it keeps the bitmap in bm.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		// This is the uncompressed byte count; a 100x100 ARGB_8888 bitmap has 400-byte rows, so
		// size is 40000. When size is 0 the division below gives Infinity, which casts to
		// Integer.MAX_VALUE and is clamped to 100.
		int size = bmp.getRowBytes() * bmp.getHeight();
		// The quality that brings the thumbnail near 32 KB, between 10 and 100 (compress takes no
		// more than 100). A bitmap of 40000 bytes gives 81; one of 16384 bytes gives 100.
		int percent = (int) (32 * 1024 * 100.0 / size);
		// Large bitmaps hit this floor; a 1000x1000 ARGB_8888 bitmap is 4000000 bytes, which gives
		// 0, raised to 10.
		if (percent < 10)
			percent = 10;
		if (percent > 100)
			percent = 100;
		bmp.compress(Bitmap.CompressFormat.JPEG, percent, output);
		if (needRecycle) {
			bmp.recycle();
		}

		// toByteArray returns a copy, and closing a ByteArrayOutputStream has no effect, so result
		// stays valid.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
