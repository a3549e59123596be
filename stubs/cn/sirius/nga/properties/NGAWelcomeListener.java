// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): the listener of a splash ad.
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {
    void onTimeTickAd(long tick);
}
