package com.dalrator.sdk.ui.module.html;

import android.content.Context;
import android.webkit.WebView;

import com.dalrator.sdk.ui.module.base.SpotliveModule;

/** Shows an HTML page of the app's assets. */
public class HtmlModule extends SpotliveModule {

	public static final String NAME = "html";

	/** Runs when the page is closed. */
	public Runnable afterClose;
	private final WebView webView;

	public HtmlModule(Context context) {
		super(context);
		webView = new WebView(context);
		currentLayout.addView(webView, params);
	}

	public void showAsset(String assetHtmlName) {
		webView.loadUrl("file:///android_asset/" + assetHtmlName);
	}

	@Override
	public void ayRecycle() {
		if (afterClose != null) {
			afterClose.run();
		}
	}
}
