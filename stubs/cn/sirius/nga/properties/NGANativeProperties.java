// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): a native ad request; params holds its
// "posId".
package cn.sirius.nga.properties;

import android.app.Activity;

import java.util.Map;

public class NGANativeProperties extends NGAProperties<NGANativeListener> {
    public NGANativeProperties(Activity activity, Map<String, Object> params) {
        super(activity, (String) params.get("posId"), null);
    }

    @Override
    NGAdController createController() {
        return new NGANativeController(this);
    }
}
