package com.quavoto.plugin.helper;

import android.content.Context;

/**
 * Holds the current activity, which the plug-ins use as their context.
 */
public class AppConfig {
	private static Context context = null;

	public static void setContext(Context context) {
		AppConfig.context = context;
	}

	public static Context getContext() {
		return context;
	}
}
