/*
 * Activity lifecycle hooks, a login whose string result reaches a StringResultCB, and exit.
 */
package com.quavoto.plugin.inf;

import android.content.Context;

import com.quavoto.plugins.callbacks.StringResultCB;

public interface ChannelBase {
	void onActivityCreate(Context context);

	void onActivityDestroy(Context context);

	boolean login(Context context, StringResultCB callback);

	boolean exitGame();
}
