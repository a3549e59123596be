// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): the listener of a rewarded video ad.
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
    /**
     * The video has been watched to its end.
     */
    void onCompletedAd();
}
