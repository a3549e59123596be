/*
 * Base for one product's ad module. A caller loads the units of a type with load, then shows one
 * unit with play. The subclass answers through onUnitLoadResult, which sets the unit's mLoaded,
 * and through onAdPlaySuc or onAdPlayFail, which pass the result to the callback that play stored.
 * Both maps key units by object identity because ControlItem does not override equals, so the same
 * ControlItem object must go through load, play and the result calls. The activity and the config
 * both come from AppConfig's current context.
 */
package com.quavoto.plugins.module.products;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ModuleConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An ad module of one product: the game loads and plays its ad units through load and play.
 */
public abstract class Module {
    /**
     * The play callback of each item, called on the play's result.
     */
    private Map<ControlItem, BooleanResultCB> playCallbacks = new HashMap<>();

    /**
     * The ad controller (or view) of each item.
     */
    private Map<ControlItem, Object> adViews = new HashMap<>();

    public abstract SProduct getProduct();

    public abstract void onActivityCreate(Context activity);

    public abstract boolean hasType(SType type);

    protected abstract boolean doLoadBannerAd(List<ControlItem> list);

    protected abstract boolean doLoadScreenAd(List<ControlItem> list);

    protected abstract boolean doLoadVideoAd(List<ControlItem> list);

    protected abstract boolean doLoadNativeAd(List<ControlItem> list);

    protected abstract void loadAd(ControlItem item);

    /**
     * This is the gate for play: when it is false, play returns false at once, stores no callback
     * and reaches no doPlay method.
     */
    public abstract boolean isLoadReady(ControlItem item);

    protected abstract boolean doPlayOpenScreenAd(Activity activity, ControlItem item);

    protected abstract boolean doPlayBannerAd(int reqId, DisplayInfo info, ControlItem item);

    protected abstract boolean doPlayScreenAd(int reqId, ControlItem item);

    protected abstract boolean doPlayVideoAd(int reqId, ControlItem item);

    protected abstract boolean doPlayNativeAd(int reqId, DisplayInfo info, ControlItem item);

    public abstract boolean doHideNativeAd(int reqId, ControlItem item);

    /**
     * Loads the units of one type; OpenScreen units are loaded when they are played.
     */
    public boolean load(SType type, List<ControlItem> list) {
        // A null type throws NullPointerException here. OpenScreen has no case, so it falls
        // through to false.
        switch (type) {
            case Banner:
                return doLoadBannerAd(list);
            case ScreenAd:
                return doLoadScreenAd(list);
            case Video:
                return doLoadVideoAd(list);
            case Native:
                return doLoadNativeAd(list);
        }
        return false;
    }

    /**
     * Reloads a single unit, dispatching on the unit's own mType.
     */
    protected boolean load(ControlItem item) {
        return load(item.mType, Collections.singletonList(item));
    }

    /**
     * Plays item; callback gets its result through onAdPlaySuc or onAdPlayFail.
     */
    public boolean play(int reqId, ControlItem item, DisplayInfo info, BooleanResultCB callback) {
        if (!isLoadReady(item)) {
            return false;
        }
        // The callback is stored before the doPlay call, so a result the subclass reports during
        // that call still finds it. A second play of the same item replaces the earlier callback.
        playCallbacks.put(item, callback);
        switch (item.mType) {
            case OpenScreen:
                // OpenScreen gets the current activity instead of reqId or info.
                return doPlayOpenScreenAd(getActivity(), item);
            case Banner:
                return doPlayBannerAd(reqId, info, item);
            case ScreenAd:
                return doPlayScreenAd(reqId, item);
            case Video:
                return doPlayVideoAd(reqId, item);
            case Native:
                return doPlayNativeAd(reqId, info, item);
        }
        return false;
    }

    protected void onUnitLoadResult(ControlItem item, boolean ok, String msg) {
        item.mLoaded = ok;
        // The line reads "<product> unit <posId> loaded:<ok> <msg>". For example, product uc,
        // posId s1 and ok true give "uc unit s1 loaded:true " followed by msg.
        LogHelper.printI(getProduct() + " unit " + item.mUnitParam + " loaded:" + ok + " " + msg);
    }

    protected void onAdPlaySuc(ControlItem item) {
        LogHelper.printI(getProduct() + " unit " + item.mUnitParam + " play success");
        // This needs a callback that play stored for this very item; otherwise get returns null
        // and the call throws NullPointerException. The entry is not removed, so later results for
        // the item reach the same callback.
        playCallbacks.get(item).OnResult(true);
    }

    protected void onAdPlayFail(ControlItem item, String msg) {
        LogHelper.printI(getProduct() + " unit " + item.mUnitParam + " play fail:" + msg);
        playCallbacks.get(item).OnResult(false);
    }

    protected void setVdView(ControlItem item, Object view) {
        // Keeps the controller the subclass made for the item and replaces any earlier one.
        // getAdView returns null for an item that was never set.
        adViews.put(item, view);
    }

    protected Object getAdView(ControlItem item) {
        return adViews.get(item);
    }

    protected Activity getActivity() {
        // Returns null before AppConfig.setContext, and throws ClassCastException when the stored
        // context is not an Activity.
        return (Activity) AppConfig.getContext();
    }

    protected ViewGroup getRootView() {
        return getActivity().findViewById(android.R.id.content);
    }

    protected ModuleConfig getConfig() {
        ModuleConfig config = new ModuleConfig();
        // The key is the product name plus "_ad_appid", so SProduct.uc gives "uc_ad_appid". An
        // absent key or an unreadable file gives an empty app id.
        config.mAppId = PropertyHelper.readConfig(getActivity(), getProduct() + "_ad_appid", "");
        return config;
    }
}
