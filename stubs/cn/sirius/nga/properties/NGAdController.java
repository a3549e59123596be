// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): a ready ad. Here, as for an interstitial,
// showAd opens a dialog whose close button gives onCloseAd.
package cn.sirius.nga.properties;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class NGAdController {
    final NGAProperties<?> properties;
    final Handler handler = new Handler(Looper.getMainLooper());
    AlertDialog dialog;

    NGAdController(NGAProperties<?> properties) {
        this.properties = properties;
    }

    public void showAd() {
        dialog = new AlertDialog.Builder(properties.activity).setMessage("AD " + properties.posId)
                .setPositiveButton("Close", (d, which) -> properties.listener.onCloseAd())
                .setCancelable(false).show();
        properties.listener.onShowAd();
    }
}
