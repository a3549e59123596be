// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): a banner request, shown in container.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties<NGABannerListener> {
    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId, container);
    }

    @Override
    NGAdController createController() {
        return new NGABannerController(this);
    }
}
