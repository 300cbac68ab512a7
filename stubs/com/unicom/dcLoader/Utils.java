package com.unicom.dcLoader;

import android.content.Context;

/** Stand-in for the Unicom billing SDK, which can't be had here: initialising it does nothing. */
public class Utils {
	private static final Utils instance = new Utils();

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, int packageType) {
	}
}
