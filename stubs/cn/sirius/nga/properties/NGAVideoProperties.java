// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): a rewarded video request, shown in a dialog.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties<NGAVideoListener> {
    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, posId, null);
    }

    @Override
    NGAdController createController() {
        return new NGAVideoController(this);
    }
}
