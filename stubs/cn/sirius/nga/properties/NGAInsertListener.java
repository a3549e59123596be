// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): the listener of an interstitial ad.
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
