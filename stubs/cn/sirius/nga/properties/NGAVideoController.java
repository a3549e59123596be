// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): a ready rewarded video, shown in a dialog;
// onCompletedAd comes a few seconds after it showed, if it is still open.
package cn.sirius.nga.properties;

public class NGAVideoController extends NGAdController {
    public static final long VIDEO_MILLIS = 3000;

    NGAVideoController(NGAVideoProperties properties) {
        super(properties);
    }

    public boolean hasCacheAd() {
        return true;
    }

    @Override
    public void showAd() {
        super.showAd();
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                ((NGAVideoListener) properties.listener).onCompletedAd();
            }
        }, VIDEO_MILLIS);
    }
}
