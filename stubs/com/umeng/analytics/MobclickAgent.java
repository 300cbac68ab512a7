package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK, which can't be had here: it sends nothing, and keeps only
 * the last event (or error) it was given, so that a test can see that it went through.
 */
public class MobclickAgent {
	public static String lastEvent;
	public static Map<String, String> lastEventValues;

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		lastEvent = eventId;
		lastEventValues = values;
	}

	public static void reportError(Context context, String error) {
		lastEvent = "error";
		lastEventValues = null;
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
