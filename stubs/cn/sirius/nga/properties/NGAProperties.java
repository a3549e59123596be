// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): one ad request; NGASDK.loadAd answers it
// with request().
package cn.sirius.nga.properties;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

public abstract class NGAProperties<L extends NGAdListener> {
    public static final int ERROR_NO_POS_ID = 1001;

    final Activity activity;
    final String posId;
    final ViewGroup container;
    L listener;

    NGAProperties(Activity activity, String posId, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * The controller of the ready ad.
     */
    abstract NGAdController createController();

    /**
     * An empty posId gives onErrorAd, any other a ready ad.
     */
    public void request() {
        listener.onRequestAd();
        if (TextUtils.isEmpty(posId)) {
            listener.onErrorAd(ERROR_NO_POS_ID, "empty posId");
            return;
        }
        listener.onReadyAd(createController());
    }
}
