package com.dalrator.sdk.tools;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the server's answers: a refusal is an object with "error" (a code) and "message". */
public class AyResponseTool {

	/** The answer as an object, or null when it is none. */
	private static JSONObject parse(String json) {
		try {
			return json == null ? null : new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	public static boolean hasError(String json) {
		JSONObject answer = parse(json);
		return answer == null || answer.has("error");
	}

	public static int getErrorCode(String json) {
		JSONObject answer = parse(json);
		return answer == null ? 0 : answer.optInt("error");
	}

	/** The "message" of a refusal, or fallback when there is none. */
	public static String getMessage(String json, String fallback) {
		JSONObject answer = parse(json);
		return answer == null ? fallback : answer.optString("message", fallback);
	}
}
