// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): a ready native ad, whose one ad data the
// game shows itself.
package cn.sirius.nga.properties;

import java.util.Collections;
import java.util.List;

public class NGANativeController extends NGAdController {
    private final List<NGANativeAdData> adList;

    NGANativeController(NGANativeProperties properties) {
        super(properties);
        adList = Collections.singletonList(new NGANativeAdData(properties));
    }

    public List<NGANativeAdData> getAdList() {
        return adList;
    }

    public void closeAd() {
        properties.listener.onCloseAd();
    }
}
