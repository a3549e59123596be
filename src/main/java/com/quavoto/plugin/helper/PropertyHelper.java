/*
 * Looks up one key of the config.properties asset, opening and parsing the whole file again on
 * each call.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the plug-ins' settings from assets/config.properties.
 */
public class PropertyHelper {
	public static String readConfig(Context context, String key, String def) {
		Properties properties = new Properties();
		try (InputStream is = context.getAssets().open("config.properties")) {
			properties.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After a failed open or load the Properties stays empty or partly filled, so a missing
		// key returns def.
		return properties.getProperty(key, def);
	}
}
