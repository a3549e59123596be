// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): the callbacks that every ad's listener gets.
package cn.sirius.nga.properties;

public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onCloseAd();

    void onErrorAd(int code, String message);

    void onClickAd();
}
