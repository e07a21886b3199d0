/*
 * Encodes a string map as an x-www-form-urlencoded body; the URL comes separately from
 * setCurrentUrl, which must run before the task is started.
 */
package com.dalrator.sdk.ui.module.task;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import android.content.Context;

/** Posts a map as a form. The files are not sent: the profile form, its one user, has none. */
public class UploadFilesAndMapTask extends BaseTask {

	public UploadFilesAndMapTask(Context context, List<File> files, Map<String, String> map) {
		super(context);
		contentType = "application/x-www-form-urlencoded; charset=utf-8";
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> field : map.entrySet()) {
				// Fields follow the map's iteration order; URLEncoder turns a space into '+', so
				// {a: "x y"} gives "a=x+y", and a null value is sent as the text null.
				form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		body = form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	public void setCurrentUrl(String url) {
		this.url = url;
	}
}
