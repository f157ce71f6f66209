/*
 * Lets callers use the ad plugin before its SDK is ready. init creates the plugin through
 * PluginFactory, and the plugin later calls onInitSuccess. Until then, each load or show call is
 * wrapped in a Runnable and queued. The ready checks answer false until then. ECPM reports pass
 * straight through to whichever listener is set.
 */
package com.game.x6.sdk.plugin;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IECPMListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade over the ad plugin named in the plugin config (popup = interstitial). Calls made before
 * the plugin reports onInitSuccess wait and run, in order, once it does.
 */
public class U8BX {

    /**
     * Plugin type of the ad plugin in plugin_config.properties.
     */
    public static final int PLUGIN_TYPE = 12;

    /**
     * Created lazily in getInstance under the class lock and kept for the process.
     */
    private static U8BX instance;
    /**
     * Set by init. Queued calls and ready checks use it once inited is true, so init must come
     * before the plugin reports onInitSuccess.
     */
    private IAd adPlugin;
    /**
     * Set only by onInitSuccess and never reset, so the queue is drained at most once.
     */
    private boolean inited;
    private IECPMListener ecpmListener;
    /**
     * Calls made before init success, kept in arrival order.
     */
    private final List<Runnable> pendingCalls = new ArrayList<>();

    public static synchronized U8BX getInstance() {
        if (instance == null) {
            instance = new U8BX();
        }
        return instance;
    }

    private U8BX() {
    }

    /**
     * Creates the ad plugin once; a second call keeps the first.
     */
    public void init() {
        if (adPlugin == null) {
            adPlugin = (IAd) PluginFactory.getInstance().initPlugin(PLUGIN_TYPE);
            Log.d("U8SDK", "ad plugin: " + adPlugin);
        }
    }

    public void onInitSuccess() {
        Log.d("U8SDK", "ad sdk init success");
        // Set before the loop so that a queued call which itself calls whenReady runs at once
        // instead of adding to the list being iterated.
        inited = true;
        for (Runnable call : pendingCalls) {
            call.run();
        }
        // Cleared only after every queued call has run, so none is dropped or run twice.
        pendingCalls.clear();
    }

    public boolean isInited() {
        return inited;
    }

    private void whenReady(Runnable call) {
        if (inited) {
            call.run();
        } else {
            pendingCalls.add(call);
        }
    }

    public void setEcpmListener(IECPMListener listener) {
        this.ecpmListener = listener;
    }

    /**
     * Called by the ad plugin with each impression's revenue.
     */
    public void onECPMInfo(ECPMData data) {
        // With no listener set, the report is dropped rather than kept.
        if (ecpmListener != null) {
            ecpmListener.onECPMInfo(data);
        }
    }

    public void showSplashAd(IAdListener listener) {
        whenReady(() -> adPlugin.showSplashAd(listener));
    }

    public void showBannerAd(int pos, IAdListener listener) {
        whenReady(() -> adPlugin.showBannerAd(pos, listener));
    }

    public void loadPopupAd(IAdListener listener) {
        whenReady(() -> adPlugin.loadInterstitialAD(listener));
    }

    public void showPopupAd() {
        whenReady(() -> adPlugin.showInterstitialAd());
    }

    public boolean isPopupAdReady() {
        // The short-circuit keeps adPlugin untouched before init success; then this returns false
        // even if the plugin exists.
        return inited && adPlugin.isInterstitialAdReady();
    }

    public void loadRewardVideoAd(IRewardedAdListener listener) {
        whenReady(() -> adPlugin.loadRewardVideoAd(listener));
    }

    public void showRewardVideoAd(String itemName, int itemNum) {
        whenReady(() -> adPlugin.showRewardVideoAd(itemName, itemNum));
    }

    public boolean isRewardVideoReady() {
        return inited && adPlugin.isRewardVideoReady();
    }

    public void loadVideoAd(IAdListener listener) {
        whenReady(() -> adPlugin.loadVideoAd(listener));
    }

    public void showVideoAd() {
        whenReady(() -> adPlugin.showVideoAd());
    }

    public boolean isVideoAdReady() {
        return inited && adPlugin.isVideoAdReady();
    }
}
