// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): the listener of a native ad.
package cn.sirius.nga.properties;

import java.util.Map;

public interface NGANativeListener extends NGAdListener {
    void onAdStatusChanged(NGANativeAdData data, int status, Map<String, String> map);
}
