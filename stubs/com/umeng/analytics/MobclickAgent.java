package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Stand-in for the Umeng analytics SDK, which can't be had here: it records and sends nothing. */
public class MobclickAgent {
	public static void onEvent(Context context, String eventId, Map<String, String> values) {
	}

	public static void reportError(Context context, String error) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
