/*
 * Lets Java callers reach the Kotlin TKG layer. Ad calls go to LoadAd, which goes through U8BX.
 * Event, vibration, screen and remote config calls go to TKGProxy. Level calls go to LevelEvent.
 * Callback setters store into TKGCallbackManager, which LoadAd's listeners read at each event.
 */
package com.norvira.tkg;

import com.norvira.tkg.idal.ITKGAdCallback;
import com.norvira.tkg.idal.ITKGRewardADCallback;

/**
 * Java facade of the TKG layer; each call is handed on to TKGProxy, LoadAd or LevelEvent.
 */
public class TKGProxyJava {

    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static TKGProxyJava instance;

    public static TKGProxyJava getInstance() {
        if (instance == null) {
            instance = new TKGProxyJava();
        }
        return instance;
    }

    private TKGProxyJava() {
    }

    public void toast(String msg) {
        // INSTANCE is the field through which Java reaches a Kotlin object.
        TKGProxy.INSTANCE.toast(msg);
    }

    public void openUrlBrowser(String url) {
        TKGProxy.INSTANCE.openUrlBrowser(url);
    }

    //------------------Callbacks------------------
    public void setInterstitalAdCallback(ITKGAdCallback callback) {
        // LoadAd looks the callback up at each event, so a callback set after a load still hears
        // that ad's later events.
        TKGCallbackManager.Companion.getInstance().setMInterstitalAdCallback(callback);
    }

    public void setRewardAdCallback(ITKGRewardADCallback callback) {
        TKGCallbackManager.Companion.getInstance().setMRewardAdCallback(callback);
    }

    public void setVideoAdCallback(ITKGAdCallback callback) {
        TKGCallbackManager.Companion.getInstance().setMVideAdCallback(callback);
    }

    public void setBannerAdCallback(ITKGAdCallback callback) {
        TKGCallbackManager.Companion.getInstance().setMBannerAdCallback(callback);
    }

    //------------------Ads------------------
    public void loadInterstitialAD() {
        LoadAd.INSTANCE.loadInterstitialAD();
    }

    public boolean isInterstitialAdReady() {
        return LoadAd.INSTANCE.isInterstitialAdReady();
    }

    /**
     * Applies no interstitial rule, but still counts the show attempt; when not ready, the
     * callback gets onShowFail with code 57.
     */
    public void showInterstitialAd() {
        LoadAd.INSTANCE.showInterstitialAd();
    }

    /**
     * Uses the rule item whose type matches. A refusal is reported through onShowFail with code 57
     * and a message prefixed by the tag.
     */
    public void showInterstitialAd(String tag, int type) {
        LoadAd.INSTANCE.showInterstitialAd(tag, type);
    }

    public void loadRewardAD() {
        LoadAd.INSTANCE.loadRewardAD();
    }

    /**
     * Answers false until the ad SDK reports init success.
     */
    public boolean isRewardAdReady() {
        return LoadAd.INSTANCE.isRewardAdReady();
    }

    /**
     * When not ready, the reward callback gets onShowFail with code 57 at once rather than the
     * show being queued.
     */
    public void showRewardAd(String key, int num) {
        LoadAd.INSTANCE.showRewardAd(key, num);
    }

    public void loadVideoAD() {
        // The load is launched in a main-thread coroutine, so this returns before the load starts.
        LoadAd.INSTANCE.loadVideoAD();
    }

    public boolean isVideoAdReady() {
        return LoadAd.INSTANCE.isVideoAdReady();
    }

    public void showVideoAd(String key, int num) {
        LoadAd.INSTANCE.showVideoAd(key, num);
    }

    /**
     * Only checks that the ad SDK is up; no banner is loaded in advance.
     */
    public boolean isBannerAdReady() {
        return LoadAd.INSTANCE.isBannerAdReady();
    }

    /**
     * Queued in U8BX until the ad SDK is up, with banner events going to the banner callback.
     */
    public void showBannerAd(int position) {
        LoadAd.INSTANCE.showBannerAd(position);
    }

    //------------------Events------------------
    public void onEvent(String eventId) {
        TKGProxy.INSTANCE.onEvent(eventId);
    }

    public void onEvent(String eventId, String value) {
        // Two strings resolve here rather than to the varargs overload, since Java prefers fixed
        // arity.
        TKGProxy.INSTANCE.onEvent(eventId, value);
    }

    public void onEvent(String eventId, String... keyValues) {
        // Keys and values are paired in order, and an odd count leaves the last key with null,
        // e.g. ("k1","v1","k2") sends {k1=v1, k2=null}.
        TKGProxy.INSTANCE.onEvent(eventId, keyValues);
    }

    public void levelStart(String level) {
        LevelEvent.levelStart(level);
    }

    public void levelEnd(String level, boolean success) {
        LevelEvent.levelEnd(level, success);
    }

    public void levelEnd(String level, Integer eventKey) {
        LevelEvent.levelEnd(level, eventKey);
    }

    //------------------Vibration------------------
    public void shake(long milliseconds) {
        // One vibration of the given length at the default amplitude.
        TKGProxy.INSTANCE.shake(milliseconds);
    }

    public void shake(int repeat, long... pattern) {
        // Timings alternate off and on, starting with off, e.g. repeat -1 with 0,200,100,200
        // vibrates 200 ms, pauses 100 ms, then vibrates 200 ms once.
        TKGProxy.INSTANCE.shake(repeat, pattern);
    }

    public void cancelShake() {
        TKGProxy.INSTANCE.cancelShake();
    }

    //------------------Remote config------------------
    public int getConfigInt(String key, int def) {
        return TKGProxy.INSTANCE.getConfigInt(key, def);
    }

    public String getConfigString(String key, String def) {
        return TKGProxy.INSTANCE.getConfigString(key, def);
    }

    public boolean getConfigBool(String key, boolean def) {
        return TKGProxy.INSTANCE.getConfigBool(key, def);
    }
}
