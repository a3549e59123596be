package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.DisplayInfo;

/**
 * Shows one native ad view at a time in the current activity's content view.
 */
public class NativeUtil {
	private static View shownView = null;
	private static BooleanResultCB closeCallback = null;

	/**
	 * Replaces the shown view with view, at the info's place and size; callback is called when it is hidden.
	 */
	public static void showNative(View view, DisplayInfo info, BooleanResultCB callback) {
		removeShown();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(info.mWidth, info.mHeight);
		params.leftMargin = info.mX;
		params.topMargin = info.mY;
		ViewGroup content = ((Activity) AppConfig.getContext()).findViewById(android.R.id.content);
		content.addView(view, params);
		shownView = view;
		closeCallback = callback;
	}

	public static void hideAdClear() {
		if (removeShown()) {
			closeCallback.OnResult(true);
		}
	}

	private static boolean removeShown() {
		if (shownView == null) {
			return false;
		}
		((ViewGroup) shownView.getParent()).removeView(shownView);
		shownView = null;
		return true;
	}
}
