package com.game.x6.sdk.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.plugin.U8BX;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import java.util.List;

/**
 * Version with no ad SDK: every load only stores its listener, and every show fires its completion
 * callbacks at once.
 */
public class SimpleDefaultAd_Bak implements IAd {


    private IAdListener mVideoAdListener;

    private IAdListener mPopupAdlistener;
    IRewardedAdListener rewardedAdListener;

    /**
     * Reports initialisation success on the main looper three seconds after construction.
     */
    public SimpleDefaultAd_Bak() {
        try {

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
    public void loadInterstitialAD(IAdListener listener)  {
        tip("Invoke loadInterstitialAD(IAdListener listener) success,param listener:"+listener);
        // Only stores the listener; onLoaded and onShow never fire, and the game sees only
        // onClosed once it calls show.
        mPopupAdlistener = listener;
        Log.d("SDAD","1 mPopupAdlistener:"+mPopupAdlistener);
    }


    /**
     * @Title: showInterstitialAd
     * @Description: 显示插页广告
     * @return void
     */
    @Override

    public void showInterstitialAd() {

        tip("Invoke \"showInterstitialAd()\" success");

        Log.d("SDAD","2 mPopupAdlistener:"+mPopupAdlistener);
        // Without a prior loadInterstitialAD nothing is reported, since the listener is still
        // null.
        if (mPopupAdlistener!=null) {
            mPopupAdlistener.onClosed();
        }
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
        mVideoAdListener = listener;
    }

    /**
     * @Title: showVideoAd
     * @Description: 显示视频贴片/视频广告
     * @return void
     */
    public void showVideoAd() {
        tip("Invoke showVideoAd() success");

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
     * The values are also saved to fields, though this class reads them only here.
     */
    public void showRewardVideoAd(String itemName,int itemNum) {

        this.itemName = itemName;
        this.itemNum = itemNum;

        tip("Invoke showRewardVideoAd() success,Simulation callback display, reward and close will complete immediately");
        Log.d("SDAD","2 rewardedAdListener:"+rewardedAdListener);
        // Reward comes before close, so the game grants the item before it handles the close; no
        // onShow is sent.
        if (rewardedAdListener!=null) {
            rewardedAdListener.onReward(itemName,itemNum);
            rewardedAdListener.onClosed();
        }



    }

    /**
     * @param listener
     * @Title: loadRewardVideoAd
     * @Description: 加载激励视频广告
     * @return void
     */
    @Override
    public void loadRewardVideoAd(IRewardedAdListener listener) {
        // Only stores the listener; no ad is loaded and no onLoaded event fires.
        rewardedAdListener = listener;

        Log.d("SDAD","1 rewardedAdListener:"+rewardedAdListener);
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
        // Claims support for any method name.
        return true;
    }

    private void tip(String tip) {
        // A toast appears only in a root package that is not a white package; elsewhere tips are
        // silent.
        if(!U8SDK.getInstance().isWhitePackage() && U8SDK.getInstance().isRootPackage())
            Toast.makeText(U8SDK.getInstance().getContext(), tip, Toast.LENGTH_SHORT).show();
    }
}
