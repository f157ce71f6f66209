/*
 * An Android activity that works as a manual test screen for the TKG proxy and the U8 SDK beneath
 * it. onCreate loads a layout looked up by resource name, initializes U8SDK and U8Platform with a
 * listener, and then initializes TKGProxy. After that, each public method that takes a View makes
 * one proxy call (ad loading, showing and readiness checks, events, level tracking, vibration,
 * online config or dialogs) and reports the result through debugLog as both a toast and a log
 * line. Lifecycle events, activity results, new intents and permission results are forwarded to
 * U8SDK, and the back key goes through U8Platform.exitSDK to an exit confirmation dialog.
 */
package com.norvira.tkg.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norvira.tkg.R;
import com.norvira.tkg.TKGProxy;
import com.norvira.tkg.TKGProxyJava;
import com.norvira.tkg.fbcase.PopDialog;
import com.norvira.tkg.fbcase.PopDialogListener;
import com.norvira.tkg.idal.ITKGAdCallback;
import com.norvira.tkg.idal.ITKGProxyCallback;
import com.norvira.tkg.idal.ITKGRewardADCallback;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8SpecialInterface;
import com.u8.sdk.utils.ResourceHelper;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

import org.json.JSONObject;

/**
 * The public methods that take a single View match the signature Android requires for onClick
 * handlers named in a layout, so they are reached by taps rather than by other code here; init is
 * the exception, because onCreate also calls it directly.
 */
public class TKG extends Activity {

    /**
     * Public string constants that name a callback target object and the callback method names for
     * login, account switch, payment, init and logout. None of them is read inside this class.
     */
    public static final String CALLBACK_GAMEOBJECT_NAME    = "(u8sdk_callback)";
    public static final String CALLBACK_LOGIN              = "OnLoginSuc";
    public static final String CALLBACK_SWITCH_LOGIN       = "OnSwitchLogin";
    public static final String CALLBACK_PAY                = "OnPaySuc";
    public static final String CALLBACK_INIT               = "OnInitSuc";
    public static final String CALLBACK_LOGOUT             = "OnLogout";

    /**
     * Callback method names for ad results and ad eCPM results, in the same naming scheme as the
     * constants above.
     */
    public static final String CALLBACK_AD                 = "OnAdResult";
    public static final String CALLBACK_AD_ECPM            = "OnAdEcpmResult";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout id is resolved at run time from its resource name through ResourceHelper
        // rather than a generated R field, so a renamed layout file is not caught at compile time.
        setContentView(ResourceHelper.getIdentifier(this,"R.layout.tkg_tips_layout"));
        
        // U8SDK and U8Platform are set up before the TKG proxy, and init gets null because it
        // never reads its View parameter.
        initSDK();
        init(null);
    }

    //初始化sdk
    public void init(View view)
    {
        // All six proxy hooks are empty, so init success or failure and the proxy's pause and
        // resume requests produce no effect in this activity.
        TKGProxy.INSTANCE.init(new ITKGProxyCallback() {
            @Override
            public void onInitSuccess() { }

            @Override
            public void onInitFail(int code, String msg) {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void resumeGame() {

            }

            @Override
            public void pauseGame() {

            }

        });

    }

    /**
     * Sends every test message two ways: as an on-screen toast through TKGProxyJava and as a debug
     * log line, which keeps results readable even when the toast disappears.
     */
    private void debugLog(String msg){
        TKGProxyJava.getInstance().toast(msg);
        Log.d("测试:",msg);
    }

    public void showToast(View view)
    {
        TKGProxy.INSTANCE.toast("杀手杀手试试撒娃娃");
    }

    public void showRadTips(View view)
    {

        // The tips text comes from the reward-load-failure string resource and is passed as the
        // first argument of dialogTips.
        TKGProxy.INSTANCE.dialogTips( getResources().getString(R.string.tkg_reward_load_fail),"");

    }

    public void OpenUrl(View view)
    {
        TKGProxy.INSTANCE.openWebUrl("http://www.baidu.com");
    }

    public void openPrivacyDialog(View view){
        TKGProxy.INSTANCE.openPrivacyDialog();
    }

    public void openUrlBrowser(View view){
        //打开浏览器的接口
        TKGProxyJava.getInstance().openUrlBrowser("http://www.baidu.com");
    }

    public void setInterstitalAdCallback(View view){
        // Each interstitial callback only logs its event name. Only onShowFail includes the code
        // and msg, while onLoadFail here logs the bare event name.
        TKGProxyJava.getInstance().setInterstitalAdCallback(new ITKGAdCallback() {
            @Override
            public void onClosed() {
                debugLog("插屏  onClosed");
            }

            @Override
            public void onClicked() {
                debugLog("插屏  onClicked");
            }

            @Override
            public void onSkip() {
                debugLog("插屏  onSkip");
            }

            @Override
            public void onLoaded() {
                debugLog("插屏  onLoaded");
            }

            @Override
            public void onLoadFail(int code, String msg) {
                debugLog("插屏  onLoadFail");
            }

            @Override
            public void onShow() {
                debugLog("插屏  onShow");
            }

            @Override
            public void onShowFail(int code, String msg) {
                debugLog("插屏  onShowFail code" + code + "  msg:" + msg);
            }
        });
    }

    public void setRewardAdCallback(View view){

        // onReward logs all three values it receives: the string key, the int and the reward flag,
        // so a test can check what the proxy reports when a reward video ends.
        TKGProxyJava.getInstance().setRewardAdCallback(new ITKGRewardADCallback() {
            @Override
            public void onReward(String key, int msg, boolean isReward) {
                debugLog("激励视频  onReward  key: "+ key + "  msg: "+msg+"  isReward: "+isReward);
            }

            @Override
            public void onClosed() {
                debugLog("激励视频  onClosed() ");
            }

            @Override
            public void onClicked() {
                debugLog("激励视频  onClicked()");
            }

            @Override
            public void onSkip() {
                debugLog("激励视频  onSkip()");
            }

            @Override
            public void onLoaded() {
                debugLog("激励视频  onLoaded()");
            }

            @Override
            public void onLoadFail(int code, String msg) {
                debugLog("激励视频  onLoadFail() code" + code + "  msg:" + msg);
            }

            @Override
            public void onShow() {
                debugLog("激励视频   onShow()");
            }

            @Override
            public void onShowFail(int code, String msg) {
                debugLog("激励视频  onShowFail() code" + code + "  msg:" + msg);
            }
        });



    }

    public void setVideoAdCallback(View view){
        TKGProxyJava.getInstance().setVideoAdCallback(new ITKGAdCallback() {
            @Override
            public void onClosed() {
                debugLog("全屏视频   onClosed()");
            }

            @Override
            public void onClicked() {
                debugLog("全屏视频   onClicked()");
            }

            @Override
            public void onSkip() {
                debugLog("全屏视频   onSkip()");
            }

            @Override
            public void onLoaded() {
                debugLog("全屏视频   onLoaded()");
            }

            @Override
            public void onLoadFail(int code, String msg) {
                debugLog("全屏视频   onLoadFail() code" + code + "  msg:" + msg);
            }

            @Override
            public void onShow() {
                debugLog("全屏视频   onShow()");
            }

            @Override
            public void onShowFail(int code, String msg) {
                debugLog("全屏视频   onShowFail() code" + code + "  msg:" + msg);
            }
        });
    }

    public void setBannerAdCallback(View view){

        // Registers its callback the same way as the other ad types: a listener object that only
        // logs each event.
        TKGProxyJava.getInstance().setBannerAdCallback(new ITKGAdCallback() {
            @Override
            public void onClosed() {
                debugLog("全屏视频   onClosed()");
            }

            @Override
            public void onClicked() {
                debugLog("全屏视频   onClicked()");
            }

            @Override
            public void onSkip() {
                debugLog("全屏视频   onSkip()");
            }

            @Override
            public void onLoaded() {
                debugLog("全屏视频   onLoaded()");
            }

            @Override
            public void onLoadFail(int code, String msg) {
                debugLog("全屏视频   onLoadFail() code" + code + "  msg:" + msg);
            }

            @Override
            public void onShow() {
                debugLog("全屏视频   onShow()");
            }

            @Override
            public void onShowFail(int code, String msg) {
                debugLog("全屏视频   onShowFail() code" + code + "  msg:" + msg);
            }
        });

    }
    public void loadInterstitialAD(View view)
    {

        TKGProxyJava.getInstance().loadInterstitialAD();
    }

    /**
     * The readiness check returns a boolean at once, and debugLog displays it, so this tells
     * whether a load call has finished filling an interstitial.
     */
    public void isInterstitialAdReady(View view)
    {
        //检查是否准备好插屏
        debugLog("插屏准备: "+ TKGProxyJava.getInstance().isInterstitialAdReady());
    }

    /**
     * Two show variants are exercised: the no-argument overload here, and the overload below that
     * takes a string and an int.
     */
    public void showInterstitialAd(View view)
    {
        TKGProxyJava.getInstance().showInterstitialAd();
    }
    public void showInterstitialAds(View view)
    {
        TKGProxyJava.getInstance().showInterstitialAd("auto",1);
    }


    public void loadRewardAD(View view)
    {
        //加载激励
        TKGProxyJava.getInstance().loadRewardAD();
    }
    public void isRewardAdReady(View view)
    {
        //检查是否准备好激励视频
        debugLog("激励视频准备: "+ TKGProxyJava.getInstance().isRewardAdReady());
    }

    /**
     * The reward and full-screen video show calls both take a string and an int, and each handler
     * passes its own fixed pair.
     */
    public void showRewardAd(View view)
    {
        TKGProxyJava.getInstance().showRewardAd("msg1",1);
    }

    public void loadVideoAD(View view)
    {
        //加载全屏
        TKGProxyJava.getInstance().loadVideoAD();
    }

    public void isVideoAdReady(View view)
    {

        //检查是否准备好全屏视频
        debugLog("全屏视频准备: "+ TKGProxyJava.getInstance().isVideoAdReady());
    }

    public void showVideoAd(View view)
    {
        TKGProxyJava.getInstance().showVideoAd("msg222",2);
    }

    /***********************横幅广告**********************************/
    public void  isBannerAdReady(View view)
    {
        //检查是否准备好横幅
        debugLog("Banner准备: "+ TKGProxyJava.getInstance().isBannerAdReady());
    }


    /**
     * The top and bottom banner handlers differ only in the int passed to showBannerAd, 1 in this
     * one and 2 in the next.
     */
    public void showBannerAdTop(View view)
    {
        TKGProxyJava.getInstance().showBannerAd(1);
    }

    public void showBannerAdBottom(View view)
    {
        TKGProxyJava.getInstance().showBannerAd(2);
    }


    /****************************************事件****************************************/
    public void onEvent1(View view)
    {
        TKGProxyJava.getInstance().onEvent("测试事件1");
    }

    /**
     * onEvent is exercised in three overloads: a name alone, a name with one value, and a name
     * followed by alternating key and value strings.
     */
    public void onEvent2(View view)
    {
        TKGProxyJava.getInstance().onEvent("测试事件2","value2");
    }

    public void onEvent3(View view)
    {
        TKGProxyJava.getInstance().onEvent("测试事件3","key1_1", "value1_1", "key2_2", "value2_2");
    }


    /****************************************关卡****************************************/
    public void levelStart(View view)
    {
       // levelStart and levelEnd use the same level id string, so the two calls refer to one
       // level; levelEnd also passes true as its boolean.
       TKGProxyJava.getInstance().levelStart("1");
    }

    public void levelEnd(View view)
    {
        TKGProxyJava.getInstance().levelEnd("1", true);
    }

    /********************************震动**********************/
    public void shake1(View view)
    {
        TKGProxyJava.getInstance().shake(1000);
    }

    public void shake2(View view)
    {
        TKGProxyJava.getInstance().shake(-1,100,1000,3300,2222,3300,2222,3300,2222,3300,2222,3300,2222,3300,2222,1000,1000);
    }

    public void cancelShake(View view)
    {
        TKGProxyJava.getInstance().cancelShake();
    }

    /*****************************在线参数****************/
    public void getConfigInt(View view)
    {
        //int 返回   参数 key  默认值
        debugLog("int 在线参数:"+TKGProxyJava.getInstance().getConfigInt("",-10));
    }

    /**
     * Like getConfigInt, the second argument is the fallback value, so a missing online parameter
     * shows that fallback in the toast.
     */
    public void getConfigString(View view)
    {
        //返回值 string
        debugLog("String 在线参数:"+TKGProxyJava.getInstance().getConfigString("","没有拿到"));
    }
    public void getConfigBool(View view)
    {
        //返回值 bool
        debugLog("Bool 在线参数:"+TKGProxyJava.getInstance().getConfigBool("",false));
    }





    /**
     * Both login paths in the U8 listener end here. The switch-account callback passes true, and a
     * login result with code 4 passes false.
     */
    public void sendLoginResult(UToken authResult, boolean isSwitchAccount) {

    }

    //初始化SDK
    private void initSDK(){

        U8SDK.getInstance().init(TKG.this);
        U8Platform.getInstance().init(TKG.this, new U8InitListener() {
            @Override
            public void onSwitchAccount(UToken data) {
                // A null token from an account switch returns early, so the switch path never
                // hands null to sendLoginResult.
                if(data == null){
                    return;
                }
                sendLoginResult(data, true);
            }

            @Override
            public void onPayResult(int code, String msg) {

                try {
                    JSONObject jso = new JSONObject();
                    // success is true only for code 10. For example, code 10 gives success true,
                    // and code 11 gives false with the same message.
                    jso.put("success", code == 10);
                    jso.put("message", msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    android.util.Log.e("TKG", e.getMessage());
                }
                android.util.Log.d("TKG", "pay result. code:" + code + ";msg:" + msg);
                switch (code) {
                    default:
                        break;
                }
            }

            @Override
            public void onRealnameResult(URealNameInfo realNameInfo) {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onLoginResult(int code, UToken data) {

                // Only code 4 leads to a call; every other login result code falls into the empty
                // default branch.
                switch (code){

                    // 登录成功
                    case 4:
                        sendLoginResult(data, false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onInitResult(int code, String msg) {

                android.util.Log.d("TKG", "init result.code:" + code + ";msg:" + msg);
                switch (code) {
                    default:
                        break;
                }
            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> result) {

            }

            @Override
            public void onDestroy() {
                android.util.Log.d("TKG", "game exit callback called.");
            }

            @Override
            public void onSinglePayResult(int code, U8Order order) {
                android.util.Log.d("TKG", "single pay callback. code:" + code);
            }

            @Override
            public void onResult(int code, String msg) {
                switch (code){
                    default:
                        break;
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result is handed to U8SDK first so its plugins can consume results from activities
        // they started, and then the framework default runs.
        U8SDK.getInstance().onActivityResult(requestCode,resultCode,data);


        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStart() {

        android.util.Log.d("TKG", "onStart");
        // Each lifecycle override follows the same pattern: log the event under the tag TKG,
        // forward it to the matching U8SDK method, then call super.
        U8SDK.getInstance().onStart();

        super.onStart();
    }

    @Override
    public void onPause() {
        android.util.Log.d("TKG", "onPause");
        U8SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        android.util.Log.d("TKG", "onResume");
        U8SDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        android.util.Log.d("TKG", "onNewIntent");
        U8SDK.getInstance().onNewIntent(newIntent);
        super.onNewIntent(newIntent);
    }

    @Override
    public void onStop() {

        android.util.Log.d("TKG", "onStop");
        U8SDK.getInstance().onStop();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        android.util.Log.d("TKG", "onDestroy");
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRestart(){
        android.util.Log.d("TKG", "onReStart");
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Only the framework default runs on a configuration change, and U8SDK is not notified.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Permission results go only to U8SDK, and the Activity's own implementation is not
        // called.
        U8SDK.getInstance().onRequestPermissionResult(requestCode,permissions,grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //添加退出接口启动
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出游戏，将会退出游戏并关闭当前界面
     */
    public void exit() {

        // The dialog is built only when U8Platform calls onGameExit, so if the SDK shows its own
        // exit flow and does not call back, no dialog appears.
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {

                AlertDialog.Builder builder = new AlertDialog.Builder(TKG.this);
                builder.setTitle("退出确认");
                builder.setMessage("主公，现在还早，要不要再玩一会？");
                // A cancelable dialog can be dismissed with back or an outside tap, which keeps
                // the game running like the positive button does.
                builder.setCancelable(true);
                // The positive button has an empty listener, so pressing it just closes the dialog
                // and play continues.
                builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                builder.setNeutralButton(
                        "一会再玩",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // finish closes this activity, and System.exit(0) then ends the
                                // whole process, so no later lifecycle callbacks should be relied
                                // on.
                                TKG.this.finish();
                                System.exit(0);
                            }
                        });
                builder.show();
            }
        });
    }

    private void login() {


        // The other-channel id is looked up and logged before login for diagnostics; its value
        // does not affect the login call.
        String otherChannelID = U8SpecialInterface.getInstance().getOtherChannel(TKG.this);
        android.util.Log.d("TKG", "sdk other channel id:" + otherChannelID);
        // The login call is posted to the UI thread so it runs there whatever thread calls login;
        // it uses the context held by U8SDK rather than this activity directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8Platform.getInstance().login(U8SDK.getInstance().getContext());
            }
        });
    }


    public void popshow(View view)
    {

        // PopDialog is a shared instance that takes a title, content, button text, a boolean flag
        // and a listener; all three listener hooks are empty here.
        PopDialog.getInstance().showPopDialog("标题", "内容", "立即更新", true, new PopDialogListener() {
            @Override
            public void onButtonClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDismiss() {

            }
        });

    }


}
