/*
 * Bridges Unity calls to the U8BX ad plugin and sends every ad event back to Unity as one JSON
 * string. initAd initializes U8BX and registers an eCPM listener. The splash, popup and banner
 * methods post their calls onto the current activity's UI thread, each with a listener that
 * forwards events through sendCallbackToUnity, tagged with an ad type. Rewarded video has two
 * paths. One is loadRewardVideoAd followed by showRewardVideoAdForLoad, which share the
 * lastRewardAd field. The other is showRewardVideoAd, which loads and shows in one call.
 */
package com.u8.sdk;

import android.util.Log;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IECPMListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.U8BX;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Description: 广告的包装类，用于unity广告的调用，广告的回调
 */
public class GameAdWrapper {
    /**
     * Used by the error logs; the debug logs use the "TKG" tag instead.
     */
    private final String TAG = "GameAdWrapper";

    public static GameAdWrapper instance;

    /**
     * Creates the instance on first call and returns that same instance afterwards.
     */
    public static GameAdWrapper getInstance() {
        if (instance == null) {
            instance = new GameAdWrapper();
        }
        return instance;
    }

    private GameAdWrapper() {
    }

    public void initAd() {
        Log.d("TKG","u8sdk ad init called.");
        // U8BX is initialized before the eCPM listener is attached to it.
        U8BX.getInstance().init();
        U8BX.getInstance().setEcpmListener(new IECPMListener() {
            @Override
            public void onECPMInfo(ECPMData data) {
                // A null report is only logged; Unity receives nothing.
                if (data == null) {
                    Log.e(TAG, "onECPMInfo called. but data is null");
                    return;
                }
                try {
                    // These fields travel as "params". For a rewarded ad, Unity gets
                    // {"adType":"rewardVideo","eventType":"onECPMInfo","params":{...}}.
                    JSONObject params = new JSONObject();
                    params.put("adPosID", data.getAdPosID());
                    params.put("ecpm", data.getEcpm());
                    params.put("ecpmPrecision", data.getEcpmPrecision());
                    params.put("currency", data.getCurrency());
                    params.put("ecpmLevel", data.getEcpmLevel());
                    switch (data.getAdType()) {
                        case ECPMData.TYPE_AD_SPLASH:// 开屏
                            sendCallbackToUnity("splash", "onECPMInfo", params);
                            break;
                        case ECPMData.TYPE_AD_BANNER: //banner
                            sendCallbackToUnity("banner", "onECPMInfo", params);
                            break;
                        case ECPMData.TYPE_AD_POPUP: //弹窗
                            sendCallbackToUnity("popup", "onECPMInfo", params);
                            break;
                        case ECPMData.TYPE_AD_REWARD: //激励广告
                            sendCallbackToUnity("rewardVideo", "onECPMInfo", params);
                            break;
                        case ECPMData.TYPE_AD_NATIVE: // 信息流
                            sendCallbackToUnity("native", "onECPMInfo", params);
                            break;
                        // Unrecognized ad types send no message.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A JSON failure is printed and no message is sent.
                    e.printStackTrace();
                }
            }

        });
    }

    public void showSplashAd() {
        Log.d("TKG","u8sdk splash ad called.");
        // The U8BX call runs on the UI thread; the listener events are forwarded as they arrive.
        U8UnityContext.getCurrConext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8BX.getInstance().showSplashAd(new IAdListener() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // The code and message go only to the log; Unity receives a bare
                        // "onFailed" without them.
                        Log.e(TAG, "splash ad failed. code:" + code + ";msg:" + msg);
                        sendCallbackToUnity("splash", "onFailed", null);
                    }

                    @Override
                    public void onLoaded() {
                        sendCallbackToUnity("splash", "onLoaded", null);
                    }

                    @Override
                    public void onShow() {
                        sendCallbackToUnity("splash", "onShow", null);
                    }

                    @Override
                    public void onClicked() {
                        sendCallbackToUnity("splash", "onClicked", null);
                    }

                    @Override
                    public void onClosed() {
                        sendCallbackToUnity("splash", "onClosed", null);
                    }

                    @Override
                    public void onSkip() {
                        sendCallbackToUnity("splash", "onSkip", null);
                    }
                });
            }
        });
    }

    public void showPopupAd() {
        Log.d("TKG","u8sdk popup ad called.");
        U8UnityContext.getCurrConext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registers the listener with the load request so that events from both the load
                // and the show reach Unity as "popup".
                U8BX.getInstance().loadPopupAd(new IAdListener() {
                    @Override
                    public void onFailed(int code, String msg) {
                        Log.e(TAG, "pop ad failed. code:" + code + ";msg:" + msg);
                        sendCallbackToUnity("popup","onFailed",null);
                    }

                    @Override
                    public void onLoaded() {
                        sendCallbackToUnity("popup","onLoaded",null);
                    }

                    @Override
                    public void onShow() {
                        sendCallbackToUnity("popup","onShow",null);
                    }

                    @Override
                    public void onClicked() {
                        sendCallbackToUnity("popup","onClicked",null);
                    }

                    @Override
                    public void onClosed() {
                        sendCallbackToUnity("popup","onClosed",null);
                    }

                    @Override
                    public void onSkip() {
                        sendCallbackToUnity("popup","onSkip",null);
                    }
                });
                // Called right after loadPopupAd in the same runnable, without waiting for
                // onLoaded.
                U8BX.getInstance().showPopupAd();
            }
        });
    }


    public void showBannerAd() {
        Log.d("TKG","u8sdk banner ad called.");
        U8UnityContext.getCurrConext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener mirrors the splash one, with every event tagged "banner".
                U8BX.getInstance().showBannerAd(2,new IAdListener() {
                    @Override
                    public void onFailed(int code, String msg) {
                        Log.e(TAG, "banner ad failed. code:" + code + ";msg:" + msg);
                        sendCallbackToUnity("banner","onFailed",null);
                    }

                    @Override
                    public void onLoaded() {
                        sendCallbackToUnity("banner","onLoaded",null);
                    }

                    @Override
                    public void onShow() {
                        sendCallbackToUnity("banner","onShow",null);
                    }

                    @Override
                    public void onClicked() {
                        sendCallbackToUnity("banner","onClicked",null);
                    }

                    @Override
                    public void onClosed() {
                        sendCallbackToUnity("banner","onClosed",null);
                    }

                    @Override
                    public void onSkip() {
                        sendCallbackToUnity("banner","onSkip",null);
                    }
                });
            }
        });
    }

    //激励广告预加载处理逻辑
    private RewardedVideoAd lastRewardAd;

    /**
     * Only loads: the loaded ad waits for showRewardVideoAdForLoad.
     */
    public void loadRewardVideoAd() {
        Log.d("TKG","u8sdk reward video ad load called.");
        // Unlike the splash, popup and banner methods, this runs on the caller's thread.
        U8BX.getInstance().loadRewardVideoAd(new IRewardedAdListener() {
            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "reward ad load failed. code:" + code + ";msg:" + msg);
                sendCallbackToUnity("rewardVideo", "onFailed", null);
            }

            @Override
            public void onLoaded() {
                // Replaces any earlier stored ad, so showRewardVideoAdForLoad always shows the one
                // from the latest successful load. It uses the same item name and count of 5 that
                // showRewardVideoAd passes.
                lastRewardAd = new RewardedVideoAd("关卡药匙", 5);
                sendCallbackToUnity("rewardVideo", "onLoaded", null);
                Log.d("TKG","reward video custom show");
            }

            @Override
            public void onShow() {
                sendCallbackToUnity("rewardVideo", "onShow", null);
            }

            @Override
            public void onClicked() {
                sendCallbackToUnity("rewardVideo", "onClicked", null);
            }

            @Override
            public void onClosed() {
                sendCallbackToUnity("rewardVideo", "onClosed", null);
            }

            @Override
            public void onSkip() {
                sendCallbackToUnity("rewardVideo", "onSkip", null);
            }

            @Override
            public void onReward(String itemName, int count) {
                // The item name and count are dropped; Unity only learns that a reward happened.
                sendCallbackToUnity("rewardVideo", "onReward", null);
            }
        });
    }

    /**
     * Shows the ad kept by loadRewardVideoAd's onLoaded on the UI thread; before any load it does
     * nothing.
     */
    public void showRewardVideoAdForLoad(){
        U8UnityContext.getCurrConext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // lastRewardAd is never cleared, so calling this again reuses the same object.
                if(lastRewardAd != null){
                    lastRewardAd.show(U8UnityContext.getCurrConext());
                }
            }
        });
    }

    /**
     * Same event forwarding as loadRewardVideoAd, then shows at once.
     */
    public void showRewardVideoAd() {
        Log.d("TKG","u8sdk reward video ad called.");
        // This listener does not set lastRewardAd, so this path leaves showRewardVideoAdForLoad
        // unaffected.
        U8BX.getInstance().loadRewardVideoAd(new IRewardedAdListener() {
            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "reward ad load failed. code:" + code + ";msg:" + msg);
                sendCallbackToUnity("rewardVideo", "onFailed", null);
            }

            @Override
            public void onLoaded() {
                sendCallbackToUnity("rewardVideo", "onLoaded", null);
            }

            @Override
            public void onShow() {
                sendCallbackToUnity("rewardVideo", "onShow", null);
            }

            @Override
            public void onClicked() {
                sendCallbackToUnity("rewardVideo", "onClicked", null);
            }

            @Override
            public void onClosed() {
                sendCallbackToUnity("rewardVideo", "onClosed", null);
            }

            @Override
            public void onSkip() {
                sendCallbackToUnity("rewardVideo", "onSkip", null);
            }

            @Override
            public void onReward(String itemName, int count) {
                sendCallbackToUnity("rewardVideo", "onReward", null);
            }
        });
        // Called immediately after the load request on the caller's thread, without waiting for
        // onLoaded.
        U8BX.getInstance().showRewardVideoAd("关卡药匙",5);
    }

    //封装一个广告回调方法
    public void sendCallbackToUnity(String adType, String eventType, JSONObject data) {
        // Builds {"adType":..,"eventType":..} and adds "params" only when data is non-null. For
        // example, a banner click sends {"adType":"banner","eventType":"onClicked"}.
        JSONObject result = new JSONObject();
        try {
            result.put("adType", adType);
            result.put("eventType", eventType);
            if (data != null)
                result.put("params", data);

            Log.d(TAG,"sendCallbackToUnity for ad :"+result.toString());
            // Delivers the string to the OnAdResult method of the Unity object named
            // "(u8sdk_callback)".
            UnityPlayer.UnitySendMessage("(u8sdk_callback)", "OnAdResult", result.toString());
        } catch (Exception e) {
            // A failure is printed and Unity receives nothing for this event.
            e.printStackTrace();
        }

    }
}
