// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): a splash request. The splash shows in
// container as soon as it is ready, and closes by itself after a few seconds.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NGAWelcomeProperties extends NGAProperties<NGAWelcomeListener> {
    public static final long SHOW_MILLIS = 3000;

    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId, container);
    }

    @Override
    NGAdController createController() {
        NGAdController controller = new NGAdController(this) {
            @Override
            public void showAd() {
                TextView view = new TextView(activity);
                view.setText("SPLASH AD " + posId);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(Color.DKGRAY);
                view.setTextColor(Color.WHITE);
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onShowAd();
                handler.postDelayed(() -> {
                    container.removeView(view);
                    listener.onCloseAd();
                }, SHOW_MILLIS);
            }
        };
        controller.handler.post(controller::showAd);
        return controller;
    }
}
