/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.quavoto.plugin.util;

import android.util.Log;

public class LogHelper {
	private static final String TAG = "quavoto";

	public static void printI(String msg) {
		Log.i(TAG, msg);
	}
}
