package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.plugin.helper.AppConfig;

/**
 * The banner container: a FrameLayout at the bottom of the current activity's content view.
 */
public class BannerUtil {
	private static FrameLayout container = null;

	/**
	 * Makes the container anew when AppConfig's context is another activity than the one it was made in.
	 */
	public static FrameLayout getContainer() {
		Activity activity = (Activity) AppConfig.getContext();
		if (container == null || container.getContext() != activity) {
			container = new FrameLayout(activity);
			ViewGroup content = activity.findViewById(android.R.id.content);
			content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
		return container;
	}

	public static void clear() {
		getContainer().removeAllViews();
	}

	public static void show() {
		getContainer().setVisibility(View.VISIBLE);
	}

	public static void hide() {
		getContainer().setVisibility(View.GONE);
	}
}
