// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): a ready banner. showAd puts a plain
// "AD <posId>" view into the container; a tap on it removes it and gives onCloseAd.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.widget.TextView;

public class NGABannerController extends NGAdController {
    NGABannerController(NGABannerProperties properties) {
        super(properties);
    }

    @Override
    public void showAd() {
        TextView view = new TextView(properties.activity);
        view.setText("AD " + properties.posId);
        view.setBackgroundColor(Color.BLUE);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> {
            properties.container.removeView(view);
            properties.listener.onCloseAd();
        });
        properties.container.addView(view);
        properties.listener.onShowAd();
    }
}
