/*
 * Sets out the calls an ad plugin answers for banner, splash, interstitial, full-screen video,
 * rewarded video and native ads, with load, readiness and show steps for most kinds. U8BX runs the
 * calls it wraps only after onInitSuccess, holding earlier ones in its queue.
 */
package com.game.x6.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.u8.sdk.IPlugin;

import java.util.List;

/**
 * Ad plugin that U8BX drives; it reports U8BX.onInitSuccess once its ad SDK is up.
 */
public interface IAd extends IPlugin {

    /**
     * U8BX passes on the position it was given unchanged.
     */
    void showBannerAd(int pos, IAdListener listener);

    void showBannerAd(ViewGroup adContainer, IAdListener listener);

    void closeBannerAd();

    void loadSplash();

    boolean isSplashReady();

    void showSplashAd(IAdListener listener);

    /**
     * Overload of the splash show with a hot-launch flag; U8BX calls only the one-argument form.
     */
    void showSplashAd(IAdListener listener, boolean isHotLaunch);

    /**
     * U8BX asks this only once inited is true and otherwise answers false itself.
     */
    boolean isInterstitialAdReady();

    void loadInterstitialAD(IAdListener listener);

    void showInterstitialAd();

    boolean isVideoAdReady();

    void loadVideoAd(IAdListener listener);

    void showVideoAd();

    boolean isRewardVideoReady();

    /**
     * Takes the same item name and count pair that IRewardedAdListener.onReward reports back.
     */
    void showRewardVideoAd(String itemName, int itemNum);

    /**
     * The show call takes no listener, so the listener given here is the only one the plugin holds
     * for rewarded events.
     */
    void loadRewardVideoAd(IRewardedAdListener listener);

    void loadNativeTemplateAD(Activity context, INativeAdListener listener);

    void hideNativeTemplateAD(Activity context);

    boolean showNativeTemplateAD(Activity activity, NativeAdData adObj, ViewGroup adContainer, List<View> clickableViews, View activityAdClose, IAdListener listener);

    boolean isNativeTemplateADReady();

    void loadNativeRenderAD(Activity activity, INativeAdListener listener);

    void showNativeRenderAD(Activity activity, NativeAdData adObj, ViewGroup adContainer, List<View> clickableViews, View activityAdClose, IAdListener listener);

    void hideNativeRenderAD(Activity activity);

    boolean isNativeRenderADReady();
}
