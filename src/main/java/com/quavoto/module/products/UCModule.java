/*
 * Connects the NGA ad SDK to the plugin's Module contract, loading and showing banner, ScreenAd,
 * video, native and open-screen ads. onActivityCreate starts SDK init with the configured app id,
 * and loadAd and doPlayOpenScreenAd return early until the init callback sets isSDKInitSuccess.
 * For each item, loadAd builds a listener for the item's type, records it in listenerMap and asks
 * the SDK to load, and the listener's onReadyAd hands the SDK controller to setVdView. The doPlay
 * methods later cast getAdView(item) to the matching controller and call showAd, while the
 * listener callbacks report results through onUnitLoadResult, onAdPlaySuc and onAdPlayFail.
 */
package com.quavoto.module.products;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGANativeAdData;
import cn.sirius.nga.properties.NGANativeController;
import cn.sirius.nga.properties.NGANativeListener;
import cn.sirius.nga.properties.NGANativeProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.quavoto.module.products.utils.LoadImageUtil;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.NativeUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.uc.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UCModule extends com.quavoto.plugins.module.products.Module {
    /**
     * Set only from the SDK init success callback, which can run after onActivityCreate has
     * returned. A failed init leaves it false, so loadAd skips every item and doPlayOpenScreenAd
     * returns false.
     */
    private boolean isSDKInitSuccess = false;

    /**
     * app id
     */
    private String appid = "";

    /**
     * listener 对照表
     */
    private Map<ControlItem, Object> listenerMap = new HashMap<>();

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static com.quavoto.plugins.module.products.Module getInstance() {
        if (_instance == null) {
            _instance = new UCModule();
        }
        return _instance;
    }

    private static UCModule _instance = null;


    @Override
    public SProduct getProduct() {
        return SProduct.uc;
    }

    @Override
    public void onActivityCreate(Context activity) {
        // The app id is read once here and reused by every properties object built later,
        // including the native params map.
        appid = getConfig().mAppId;
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appid);
        map.put("debugMode", false);
        // The cast means callers must pass an Activity, not just any Context, or a
        // ClassCastException is thrown. Init runs asynchronously, and its result arrives only
        // through the callback below.
        ngasdk.init((Activity) activity, map, new NGASDK.InitCallback() {
            @Override
            public void success() {
                LogHelper.printI("uc ad init success");
                isSDKInitSuccess = true;
            }

            @Override
            public void fail(Throwable throwable) {
                // A failure is only logged, and isSDKInitSuccess stays false, so no later load or
                // open-screen play goes ahead.
                LogHelper.printI("uc ad init fail:" + throwable.getMessage());

            }
        });
    }

    /**
     * Accepts five types, and any other SType falls through the switch to false.
     */
    @Override
    public boolean hasType(SType type) {
        switch (type) {
            case ScreenAd:
            case Banner:
            case OpenScreen:
            case Video:
            case Native:
                return true;
        }
        return false;
    }

    /**
     * Returns false only for a null or empty list. Otherwise it calls loadAd for each item and
     * returns true, even when loadAd skips them because init has not finished.
     */
    @Override
    protected boolean doLoadBannerAd(List<ControlItem> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            loadAd(list.get(i));
        }
        return true;
    }

    /**
     * Works like doLoadBannerAd. loadAd dispatches on each item's own mType, so nothing here
     * limits the list to screen ads.
     */
    @Override
    protected boolean doLoadScreenAd(List<ControlItem> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            loadAd(list.get(i));
        }
        return true;
    }

    /**
     * Same loop again, and the list is not filtered to video items.
     */
    @Override
    protected boolean doLoadVideoAd(List<ControlItem> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            loadAd(list.get(i));
        }
        return true;
    }

    /**
     * Same loop. Items of other types in this list still load by their own mType.
     */
    @Override
    protected boolean doLoadNativeAd(List<ControlItem> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            loadAd(list.get(i));
        }
        return true;
    }

    @Override
    protected void loadAd(ControlItem item) {
        if (!isSDKInitSuccess) {
            return;
        }
        // OpenScreen items, and any type not listed, match no case, so nothing is loaded for them
        // here. Open-screen ads are requested and shown together in doPlayOpenScreenAd.
        switch (item.mType) {
            case ScreenAd:
                // ScreenAd and Banner reset the item's stored view to null before the new request,
                // while Video and Native do not reset it here.
                setVdView(item, null);
                createScreenAd(item);
                break;
            case Banner:
                setVdView(item, null);
                createBanner(item);
                break;
            case Video:
                createVideo(item);
                break;
            case Native:
                createNative(item);
                break;
        }
    }

    /**
     * Reports ready for every item without checking. Each play method does its own null check on
     * what getAdView returns.
     */
    @Override
    public boolean isLoadReady(ControlItem item) {
        return true;
    }

    /**
     * Loads and shows in one call. The welcome properties receive getRootView() as the container,
     * and no controller is stored for a later play.
     */
    @Override
    protected boolean doPlayOpenScreenAd(Activity activity, ControlItem item) {
        if (!isSDKInitSuccess) {
            return false;
        }

        NGAWelcomeListener listener = new NGAWelcomeListener() {
            @Override
            public void onTimeTickAd(long tick) {
            }

            @Override
            public void onClickAd() {
                LogHelper.printI("onClickAd");
            }

            @Override
            public void onErrorAd(int code, String msg) {
                LogHelper.printI("onErrorAd errorCode:" + code + ", message:" + msg);
                // The message and code are joined, so code 5 with message "timeout" is reported as
                // "timeout,code:5".
                onUnitLoadResult(item, false, msg + ",code:" + code);
            }

            @Override
            public void onShowAd() {
                LogHelper.printI("onShowAd");
            }

            @Override
            public void onCloseAd() {
                LogHelper.printI("onCloseAd");
                // Closing the open-screen ad counts as a successful play.
                onAdPlaySuc(item);
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                LogHelper.printI("onReadyAd");
            }

            @Override
            public void onRequestAd() {
                LogHelper.printI("onRequestAd");
            }
        };

        // Keyed by item, so a later load for an equal item replaces this entry.
        listenerMap.put(item, listener);

        NGAWelcomeProperties properties = new NGAWelcomeProperties(activity, appid, item.mUnitParam, getRootView());
        properties.setListener(listener);

        NGASDKFactory.getNGASDK().loadAd(properties);


        // True only means the request was sent. The outcome arrives later through the listener.
        return true;
    }

    //------------------------------------------banner-------------------------------------------//
    private void createBanner(final ControlItem item) {
        // The banner listener stores the ready controller, and a user close hides the container
        // and reports the unit as failed with "user close". Errors are only logged.
        NGABannerListener listener = new NGABannerListener() {
            @Override
            public void onRequestAd() {
                LogHelper.printI("onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {

                LogHelper.printI("onReadyAd");
                // The controller is stored here, but this listener reports no load result.
                setVdView(item, t);
            }

            @Override
            public void onShowAd() {
                LogHelper.printI("onShowAd");
            }

            @Override
            public void onCloseAd() {
                LogHelper.printI("onCloseAd");
                BannerUtil.hide();
                onUnitLoadResult(item, false, "user close");
            }

            @Override
            public void onErrorAd(int code, String msg) {
                LogHelper.printI("onErrorAd errorCode:" + code + ", message:" + msg);
            }

            @Override
            public void onClickAd() {
                LogHelper.printI("onClickAd");
            }
        };

        // Clears the shared container before it is handed to the SDK below.
        BannerUtil.clear();
        NGABannerProperties properties = new NGABannerProperties(getActivity(), appid, item.mUnitParam, BannerUtil.getContainer());
        properties.setListener(listener);

        listenerMap.put(item, listener);

        NGASDKFactory.getNGASDK().loadAd(properties);

        // Hides the container right after the request, so the banner stays out of sight until
        // doPlayBannerAd calls BannerUtil.show.
        BannerUtil.hide();

    }

    @Override
    protected boolean doPlayBannerAd(int reqId, DisplayInfo info, ControlItem item) {
        // Expects the controller that the banner listener passed to setVdView. Null means no ready
        // banner and is reported as a play failure.
        NGABannerController bannerController = (NGABannerController) getAdView(item);
        if (bannerController == null) {
            onAdPlayFail(item, "banner缓存错误");
            return false;
        }

        bannerController.showAd();
        BannerUtil.show();

        return true;
    }

    //------------------------------------------screenAd-------------------------------------------//
    private void createScreenAd(final ControlItem item) {
        // The listener reports a successful load when the controller is ready and a failed load
        // with the raw message on error. Closing the ad counts as a successful play.
        NGAInsertListener listener = new NGAInsertListener() {
            @Override
            public void onShowAd() {
                LogHelper.printI("onShowAd");
            }

            @Override
            public void onRequestAd() {
                LogHelper.printI("onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                onUnitLoadResult(item, true, "");
                setVdView(item, t);
                LogHelper.printI("onReadyAd");
            }

            @Override
            public void onCloseAd() {
                onAdPlaySuc(item);
            }

            @Override
            public void onClickAd() {
                LogHelper.printI("onClickAd");
            }

            @Override
            public void onErrorAd(int code, String msg) {
                LogHelper.printI("onErrorAd errorCode:" + code + ", message:" + msg);
                onUnitLoadResult(item, false, msg);
            }
        };

        listenerMap.put(item, listener);

        // Passes null as the last argument, whereas the banner passes the shared BannerUtil
        // container.
        NGAInsertProperties properties = new NGAInsertProperties(getActivity(), appid, item.mUnitParam, null);
        properties.setListener(listener);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    @Override
    protected boolean doPlayScreenAd(int reqId, ControlItem item) {
        // Casts only to the base NGAdController, because showAd is the only call needed here.
        NGAdController ngaInsertController = (NGAdController) getAdView(item);
        if (ngaInsertController == null) {
            onAdPlayFail(item, "screenAd缓存错误");
            return false;
        }

        ngaInsertController.showAd();

        return true;
    }

    //------------------------------------------video-------------------------------------------//
    private void createVideo(final ControlItem item) {
        NGAVideoListener listener = new NGAVideoListener() {
            // One flag per listener, so each load tracks its own completion. onCompletedAd sets it
            // and onCloseAd reads it.
            boolean isCompleted = false;

            @Override
            public void onShowAd() {
                LogHelper.printI("onShowAd");
            }

            @Override
            public void onClickAd() {
                LogHelper.printI("onClickAd");
            }

            @Override
            public void onCloseAd() {
                LogHelper.printI("onCloseAd");
                // A close before onCompletedAd counts as a failed play with the reason "未看完". Only
                // a finished video is reported as a success.
                if(isCompleted) {
                    onAdPlaySuc(item);
                }else {
                    onAdPlayFail(item, "未看完");
                }
            }

            @Override
            public void onErrorAd(int code, String msg) {
                LogHelper.printI("onErrorAd code=" + code);
                onUnitLoadResult(item, false, msg);
            }

            @Override
            public void onRequestAd() {
                LogHelper.printI("onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                LogHelper.printI("onReadyAd");
                // The controller is stored before the success is reported, the reverse of the
                // ScreenAd listener's order.
                setVdView(item, t);
                onUnitLoadResult(item, true, "");
            }

            @Override
            public void onCompletedAd() {
                LogHelper.printI("onCompletedAd");
                isCompleted = true;
            }
        };

        listenerMap.put(item, listener);

        NGAVideoProperties properties = new NGAVideoProperties(getActivity(), appid, item.mUnitParam);
        properties.setListener(listener);

        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    @Override
    protected boolean doPlayVideoAd(int reqId, ControlItem item) {
        NGAVideoController videoController = (NGAVideoController) getAdView(item);
        if (videoController == null) {
            onAdPlayFail(item, "videoAd缓存错误");
            return false;
        }

        // The cache state is only logged, and showAd is called whether it is true or false.
        LogHelper.printI("视频是否缓存：" + videoController.hasCacheAd());
        videoController.showAd();

        return true;
    }

    //------------------------------------------native-------------------------------------------//
    private void createNative(final ControlItem item) {
        NGANativeListener listener = new NGANativeListener() {
            @Override
            public void onAdStatusChanged(NGANativeAdData ngaNativeAdData, int status, Map<String, String> map) {
                LogHelper.printI("onAdStatusChanged " + status);
            }

            @Override
            public void onShowAd() {
                LogHelper.printI("onShowAd");
            }

            @Override
            public void onRequestAd() {
                LogHelper.printI("onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                setVdView(item, t);
                onUnitLoadResult(item, true, "");
                LogHelper.printI("onReadyAd");
            }

            @Override
            public void onCloseAd() {
                LogHelper.printI("onCloseAd");
            }

            @Override
            public void onClickAd() {
                LogHelper.printI("onClickAd");
            }

            @Override
            public void onErrorAd(int code, String msg) {
                LogHelper.printI("onErrorAd errorCode:" + code + ", message:" + msg);
                onUnitLoadResult(item, false, msg);
            }
        };

        listenerMap.put(item, listener);

        Map<String, Object> mapParams = new HashMap<>();
        // Asks for one ad, and doPlayNativeAd uses only the first entry of getAdList.
        mapParams.put("key_ad_count", 1);
        mapParams.put("appId", appid);
        // The unit parameter is passed as the position id, where the other ad types take it as a
        // constructor argument.
        mapParams.put("posId", item.mUnitParam);
        NGANativeProperties properties = new NGANativeProperties(getActivity(), mapParams);
        properties.setListener(listener);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    /**
     * Fails the play if no controller is stored or the controller holds no ads. Otherwise it fills
     * a freshly inflated layout from the first ad and hands the view to NativeUtil.
     */
    @Override
    protected boolean doPlayNativeAd(int reqId, DisplayInfo info, ControlItem item) {
        NGANativeController nativeController = (NGANativeController) getAdView(item);
        if (nativeController == null) {
            onAdPlayFail(item, "screenAd缓存错误");
            return false;
        }

        List<NGANativeAdData> adList = nativeController.getAdList();
        if(adList == null || adList.size() == 0) {
            onAdPlayFail(item, "screenAd缓存错误1");
            return false;
        }

        NGANativeAdData mAdDataItem = adList.get(0);
        // Inflated with a null parent and attach set to false, so the container stays detached
        // until NativeUtil.showNative places it.
        RelativeLayout mAdContainer = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.native_ad_contaner, null, false);
        ImageView mIvAppIcon = mAdContainer.findViewById(R.id.iv_app_icon);
        TextView tvTitle = mAdContainer.findViewById(R.id.tv_app_title);
        TextView tvDesc = mAdContainer.findViewById(R.id.tv_app_desc);
        TextView tvScore = mAdContainer.findViewById(R.id.tv_app_score);
        ImageView mIvAppImg = mAdContainer.findViewById(R.id.iv_app_img);
        TextView btnClick = mAdContainer.findViewById(R.id.btn_app_click);
        ImageView mIvAdLogo = mAdContainer.findViewById(R.id.iv_ad_logo);

        // 信息流内容填充
        LoadImageUtil iconLoader = new LoadImageUtil(mAdDataItem.getIconUrl()) {
            @Override
            public void onReceived(Drawable drawable) {
                // Exposure is reported from inside the icon callback, so it fires only after the
                // icon drawable arrives.
                mIvAppIcon.setImageDrawable(drawable);
                //广告展示上报，必须调用
                mAdDataItem.exposure(mAdContainer);
            }
        };
        iconLoader.execute();

        // An ad with no image leaves the image view empty.
        List<String> imgList = mAdDataItem.getImgList();
        LoadImageUtil imgLoader = new LoadImageUtil(imgList == null || imgList.isEmpty() ? null : imgList.get(0)) {
            @Override
            public void onReceived(Drawable drawable) {
                mIvAppImg.setImageDrawable(drawable);
            }
        };
        imgLoader.execute();

        LoadImageUtil logoLoader = new LoadImageUtil(mAdDataItem.getAdLogo()) {
            @Override
            public void onReceived(Drawable drawable) {
                mIvAdLogo.setImageDrawable(drawable);
            }
        };
        logoLoader.execute();

        tvTitle.setText(mAdDataItem.getTitle());
        tvDesc.setText(mAdDataItem.getDesc());
        // A rating above zero is appended after the "评分：" label. Zero or a negative value shows
        // "暂无评分" instead.
        if (mAdDataItem.getRating() > 0){
            tvScore.setText("评分：" + mAdDataItem.getRating());
        }else{
            tvScore.setText("暂无评分");
        }
        btnClick.setText(mAdDataItem.getButtonText());
        btnClick.setBackgroundColor(Color.GRAY);

        // The close callback only logs its boolean result and takes no further action.
        NativeUtil.showNative(mAdContainer, info, new BooleanResultCB() {
            @Override
            public void OnResult(boolean result) {
                LogHelper.printI("原生关闭" + result);
            }
        });
        // Returns true once the view is handed over, while the icon, image and logo loads may
        // still be running.
        return true;
    }

    /**
     * Clears the shown view, closes and drops the controller, then starts loading this item again
     * so a fresh native ad is cached for the next show.
     */
    @Override
    public boolean doHideNativeAd(int reqId, ControlItem item) {
        // The shown view is cleared first, so it goes away even when no controller is stored.
        NativeUtil.hideAdClear();
        NGANativeController nativeController = (NGANativeController) getAdView(item);
        if(nativeController != null){
            nativeController.closeAd();
            // Resetting to null means doPlayNativeAd fails its null check until the reload's
            // onReadyAd stores a new controller.
            setVdView(item, null);
        }

        //加载下一个
        load(item);

        return true;
    }
}
