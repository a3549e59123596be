// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): an interstitial request, shown in a dialog.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties<NGAInsertListener> {
    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId, container);
    }

    @Override
    NGAdController createController() {
        return new NGAdController(this);
    }
}
