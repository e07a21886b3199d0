package com.dalrator.sdk.tools;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the server's answers: a refusal is an object with "error" (a code) and "message". */
public class AyResponseTool {

	public static boolean hasError(String json) {
		if (json == null) {
			return true;
		}
		try {
			return new JSONObject(json).has("error");
		} catch (JSONException e) {
			return true;
		}
	}

	public static int getErrorCode(String json) {
		try {
			return new JSONObject(json).optInt("error");
		} catch (JSONException e) {
			return 0;
		}
	}

	/** The "message" of a refusal, or fallback when there is none. */
	public static String getMessage(String json, String fallback) {
		try {
			return new JSONObject(json).optString("message", fallback);
		} catch (JSONException e) {
			return fallback;
		} catch (NullPointerException e) {
			return fallback;
		}
	}
}
