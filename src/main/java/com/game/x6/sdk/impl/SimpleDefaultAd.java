package com.game.x6.sdk.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.plugin.U8BX;
import com.norvira.simpledefaultad.SimpleAdSDK;
import com.u8.sdk.U8SDK;

import java.util.List;

/**
 * Ad implementation that forwards interstitial and rewarded ads to SimpleAdSDK in the root
 * package, and outside it reports them as shown and closed at once with no SDK call.
 */
public class SimpleDefaultAd implements IAd {
    private IAdListener mVideoAdListener;

    private IAdListener mPopupAdlistener;
    IRewardedAdListener rewardedAdListener;

    /**
     * Initialisation success is reported three seconds later on the main looper, not during
     * construction, so callers must not expect U8BX to be initialised when the constructor
     * returns.
     */
    public SimpleDefaultAd() {
        try {

            // Binding to the main looper makes onInitSuccess run on the UI thread, whichever
            // thread built this object.
            Handler hr = new Handler(Looper.getMainLooper());
            hr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    U8BX.getInstance().onInitSuccess();
                }

            }, 3000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //------------------横幅广告------------------
    /**
     * @Title: showBannerAd
     * @Description: 显示横幅广告
     * @param pos
     * @return void
     */
    public void showBannerAd(int pos, IAdListener listener) {
        tip("Invoke showBannerAd() success");
    }

    /**
     * @Title: showBannerAd
     * @Description: 显示横幅广告
     * @param adContainer 容器
     * @param listener 回调接口
     * @return void
     */
    public void showBannerAd(final ViewGroup adContainer, IAdListener listener){
        tip("Invoke showBannerAd() success");
    }

    /**
     * @Title: closeBannerAd
     * @Description: 关闭横幅广告
     * @return void
     */
    public void closeBannerAd() {
        tip("Invoke closeBannerAd() success");
    }


    //------------------开屏广告------------------
    /**
     * @Title: loadSplash
     * @Description: 加载开屏广告
     * @return void
     */
    public void loadSplash() {

    }

    /**
     * @Title: isSplashReady
     * @Description: 判断开屏广告是否准备好
     * @return boolean TRUE:准备好 FALSE:未准备好
     */
    public boolean isSplashReady() {
        return true;
    }

    /**
     * @Title: showSplashAd
     * @Description: 显示开屏广告
     * @return void
     */
    public void showSplashAd(IAdListener listener) {
        tip("Invoke showSplashAd() success");
    }

    /**
     * @param isHotLaunch 是否是热启动
     * @Title: showSplashAd
     * @Description: 显示开屏广告
     * @return void
     */
    @Override
    public void showSplashAd(IAdListener listener, boolean isHotLaunch) {
        tip("Invoke showSplashAd() success");
    }

    //------------------插屏广告/插页广告------------------

    /**
     * @Title: isInterstitialAdReady
     * @Description: 判断插页广告是否准备好
     * @return boolean TRUE:准备好 FALSE:未准备好
     */
    public boolean isInterstitialAdReady() {
        return true;
    }

    /**
     * @param listener
     * @Title: loadInterstitialAD
     * @Description: 加载插页广告
     * @return void
     */
    @Override
    public void loadInterstitialAD(IAdListener listener) {
        mPopupAdlistener = listener;
        // Outside the root package no ad is loaded; onShow and then onClosed fire at once, so the
        // caller never waits for a load.
        if (!U8SDK.getInstance().isRootPackage()) {
            if (mPopupAdlistener != null) {
                mPopupAdlistener.onShow();
                mPopupAdlistener.onClosed();
            }
            return;
        }
        // Every callback reads the mPopupAdlistener field, not the listener argument, so a later
        // load call also sends these events to the newer listener.
        SimpleAdSDK.getAdSDK().loadIvAd(new  com.norvira.simpledefaultad.IAdListener() {

            @Override
            public void onShow() {
                if (mPopupAdlistener != null) {
                    mPopupAdlistener.onShow();
                }
            }

            @Override
            public void onClose() {
                if (mPopupAdlistener != null) {
                    mPopupAdlistener.onClosed();
                }
            }

            // Interstitials give no reward, so this event is ignored.
            @Override
            public void onReward() {

            }
            @Override
            public void onLoaded() {
                if (mPopupAdlistener != null) {
                    mPopupAdlistener.onLoaded();
                }
            }
            @Override
            public void onSkip() {
                if (mPopupAdlistener != null) {
                    mPopupAdlistener.onSkip();
                }
            }
            @Override
            public void onClick() {
                if (mPopupAdlistener != null) {
                    mPopupAdlistener.onClicked();
                }
            }
        });
    }

    /**
     * @Title: showInterstitialAd
     * @Description: 显示插页广告
     * @return void
     */
    @Override

    public void showInterstitialAd() {
        // Unlike loading, this has no root package check, so it calls the SDK in every package.
        SimpleAdSDK.getAdSDK().showIvAd();
    }

    //------------------视频贴片/视频广告------------------

    /**
     * @Title: isVideoAdReady
     * @Description: 判断视频广告是否准备好
     * @return boolean TRUE:准备好 FALSE:未准备好
     */
    public boolean isVideoAdReady() {
        return true;
    }

    /**
     * @Title: loadVideoAd
     * @Description: 加载视频贴片/视频广告
     * @param listener
     * @return void
     */
    public void loadVideoAd(IAdListener listener) {
        // Only stores the listener; nothing is loaded, and showVideoAd closes at once.
        mVideoAdListener = listener;
    }

    /**
     * @Title: showVideoAd
     * @Description: 显示视频贴片/视频广告
     * @return void
     */
    public void showVideoAd() {
        tip("Invoke showVideoAd() success");

        // Only onClosed fires; onShow and onLoaded never do for video ads.
        if (mVideoAdListener!=null) {
            mVideoAdListener.onClosed();
        }
    }

    //------------------激励视频------------------
    public boolean isRewardVideoReady() {
        return true;
    }

    /**
     * @Title: showRewardVideoAd
     * @Description: 显示激励视频广告
     * @return void
     */
    String itemName;
    int itemNum;

    /**
     * The item name and count are saved first because the SDK reward callback takes no arguments
     * and reads them back from these fields.
     */
    public void showRewardVideoAd(String itemName, int itemNum) {

        this.itemName = itemName;
        this.itemNum = itemNum;

        // Outside the root package the reward is granted at once, before onClosed, with no ad
        // shown.
        if (!U8SDK.getInstance().isRootPackage()) {
            if (rewardedAdListener != null) {
                rewardedAdListener.onReward(itemName, itemNum);
                rewardedAdListener.onClosed();
            }
            return;
        }
        // Needs a prior loadRewardVideoAd; otherwise rewardedAdListener stays null and no events
        // reach the game.
        SimpleAdSDK.getAdSDK().showRvAd();

    }


    /**
     * @param listener
     * @Title: loadRewardVideoAd
     * @Description: 加载激励视频广告
     * @return void
     */
    @Override
    public void loadRewardVideoAd(IRewardedAdListener listener) {
        rewardedAdListener = listener;

        // Unlike interstitials, this always loads through the SDK, with no root package check.
        SimpleAdSDK.getAdSDK().loadRvAd(new  com.norvira.simpledefaultad.IAdListener() {

            @Override
            public void onShow() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onShow();
                }
            }

            @Override
            public void onClose() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onClosed();
                }
            }

            @Override
            public void onReward() {


                if (rewardedAdListener != null) {
                    // Passes the values from the latest showRewardVideoAd call, or null and 0 if
                    // none was made.
                    rewardedAdListener.onReward(itemName,itemNum);
                }


            }
            @Override
            public void onLoaded() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onLoaded();
                }
            }
            @Override
            public void onSkip() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onSkip();
                }
            }
            @Override
            public void onClick() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onClicked();
                }
            }
        });
    }

    //---------------原生广告---------
    //模板方式
    /**
     * @Title: loadNativeTemplateAD
     * @Description: 加载原生广告
     * @return void
     */
    public void loadNativeTemplateAD(Activity context, INativeAdListener listener) {

    }

    /**
     * @Title: hideNativeTemplateAD
     * @Description: 关闭原生广告
     * @return void
     */
    public void hideNativeTemplateAD(Activity context) {
        tip("Invoke hideNativeTemplateAD() success");
    }

    /**
     * @Title: showNativeTemplateAD
     * @Description: 显示原生广告
     * @param activity Activity
     * @param adObj NativeAdData
     * @param adContainer 容器
     * @param clickableViews 点击的view
     * @param activityAdClose 关闭按钮
     * @param listener 回调接口
     * @return boolean
     */
    public boolean showNativeTemplateAD(Activity activity, NativeAdData adObj,
                                        ViewGroup adContainer, List<View> clickableViews, View activityAdClose, IAdListener listener) {
        tip("Invoke showNativeTemplateAD(...) success");
        return true;

    }

    /**
     * @Title: isNativeTemplateADReady
     * @Description: 判断原生广告是否准备好
     * @return boolean TRUE:准备好 FALSE:未准备好
     */
    public boolean isNativeTemplateADReady() {
        return true;
    }

    //新模板方式
    /**
     * loadNativeRenderAD等三个接口配合使用
     * step 1  SDK多源加载（透传到具体渠道)
     * @param listener
     */
    @Override
    public void loadNativeRenderAD(Activity activity, INativeAdListener listener) {}

    /**
     * step2 SDK多源展示（透传到具体渠道)
     * @param activity
     * @param adObj  该对象从listener的onAdReady返回
     * @param adContainer 广告容器，展示在此容器上，填充满adContainer
     * @param clickableViews 点击的view
     * @param activityAdClose 关闭按钮
     * @param listener 展示回调
     */
    @Override
    public void showNativeRenderAD(Activity activity, NativeAdData adObj, ViewGroup adContainer, List<View> clickableViews, View activityAdClose, IAdListener listener){
        tip("Invoke showNativeRenderAD(...) success");
    }

    /**
     * step3 对应step
     * @param activity
     */
    @Override
    public void hideNativeRenderAD(Activity activity){
        tip("Invoke showNativeRenderAD(Activity context) success");

    };

    @Override
    public boolean isNativeRenderADReady(){
        return true;
    };
    // ---------------------------

    /**
     * 是否支持接入方法
     * @param methodName
     * @return
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        // Reports every method as supported, whatever name is given, null included.
        return true;
    }

    /**
     * Does nothing, so every tip call in this class has no effect.
     */
    private void tip(String tip) {
    }
}
