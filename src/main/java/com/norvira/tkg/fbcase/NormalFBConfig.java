/*
 * Holds the popup and floating-button settings as one shared instance, loaded from the online
 * parameter FB_CONFIG with a built-in JSON string as fallback. get() creates the instance and,
 * while no online value has arrived and fewer than five loads have run, calls init(). init()
 * fetches the string, records whether it was the fallback and passes it to reConfig(), which
 * parses it with Gson into a temporary instance and copies the fields onto the shared one. start()
 * waits for the main activity to resume before showing the popups.
 */
package com.norvira.tkg.fbcase;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.norvira.tkg.TKGProxy;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

public class NormalFBConfig {

    /**
     * Shared instance, created lazily by get() and filled in by reConfig().
     */
    private static NormalFBConfig mFBConfig;
    private NormalFBConfig(){};

    public static NormalFBConfig get() {
        if (mFBConfig == null) {
            mFBConfig = new NormalFBConfig();
        }

        // Retries only while the fallback is in use. loadNumber rises once per reConfig() call, so
        // after five loads get() returns the current values without fetching again.
        if(!mFBConfig.loadConfigOnlineSucc && mFBConfig.loadNumber < 5) {
            Log.d("PopAutoConfig" ,"广告[没有拿到在线参数]: 重新获取" + mFBConfig.loadNumber);
            mFBConfig.init();
        }
        return mFBConfig;
    }

    /**
     * Stays -1 until a config has been parsed; the fallback sets it to 10.
     */
    public int version = -1;

    public String FB_INSTALLED_TOAST; //安装后的提示语

    public int FB_AUTO_POP_FIRST_DAY_NUM; //首日登录弹出次数（从app启动算起）
    public int FB_AUTO_POP_FIRST_DAY_MAXNUM; //首日登录弹出限制次数
    public int FB_AUTO_POP_MAXNUM; //每日登录弹出限制次数

    public int FB_NO_AD_TIME; //无限制广告时长
    public boolean FB_FLOAT_BUTTON;//是否显示悬浮按钮
    public boolean FB_AUTO_POP;//是否启动自动弹出
    public boolean FB_DEPUTY_DIALOG_CLOSEABLE;//延迟打开的弹窗能否被关闭

    /**
     * The fallback puts the image norvira_ui_btn_two.png, sized 50 by 50, on the right.
     */
    public String FB_FLOAT_BTN_LOCATION;
    public String FB_FLOAT_BTN_IMG;
    public int FB_FLOAT_BTN_IMG_WIDTH;
    public int FB_FLOAT_BTN_IMG_HEIGHT;

    public String POP_TITLE;
    public String POP_CONTENT;
    public String POP_DOWNLOAD_BTN;

    public long SHOW_FB_UI_DELAY; //打开界面按钮的延迟时间
    public long AUTO_SHOW_FB_DIALOG_DELAY; //自动弹窗的延迟时间

    public boolean FB_INSTALLED_ONEVENT_TENJIN = true;//是否触发事件到天鲸
    public boolean FB_INSTALLED_ONEVENT_JULIANG = true;//是否触发事件到巨量

    public int FB_AUTO_POP_TYPE = 1;//哪种类型的自动弹出
    public int FB_BTN_CLICK_TYPE = 1;//点击悬浮按钮之后的弹出类型

    /**
     * Fallback passed to getConfigString. Its trailing defaultValue key is the marker init() uses
     * to tell it from an online value. FB_NO_AD_TIME works out to 2*60*1000 = 120000, and both
     * delays to 3*1000 = 3000.
     */
    private String defaultConfig = "{" +
            "\"version\":" + 10 + "," +

            "\"FB_AUTO_POP_FIRST_DAY_NUM\":" + 3 + "," + //首日登录弹出次数（从app启动算起）
            "\"FB_AUTO_POP_FIRST_DAY_MAXNUM\":" + 1 + "," + //首日登录弹出限制次数
            "\"FB_AUTO_POP_MAXNUM\":" + 1 + "," + //每日登录弹出限制次数
            "\"FB_INSTALLED_TOAST\":\"" + "恭喜您已获得限时无广告的游戏体验"+ "\"," +

            "\"FB_NO_AD_TIME\":" + 2 * 60 * 1000 + "," +//120000 无限制广告时长
            "\"FB_FLOAT_BUTTON\":" + false + "," +//是否显示悬浮按钮
            "\"FB_AUTO_POP\":" + false + "," +//是否启动自动弹出

            "\"POP_TITLE\":\"" + "限时VIP福利" + "\"," +
            "\"POP_CONTENT\":\"" + "只要安装更新游戏全新版本，即可获得5分钟无广告的纯净游戏体验！" + "\"," +
            "\"POP_DOWNLOAD_BTN\":\"" + "立即体验" + "\"," +

            "\"FB_DEPUTY_DIALOG_CLOSEABLE\":" + true + "," +//延迟打开的弹窗能否被关闭

            "\"FB_FLOAT_BTN_IMG\":\"norvira_ui_btn_two.png\"," +
            "\"FB_FLOAT_BTN_IMG_WIDTH\":" + 50 + "," +
            "\"FB_FLOAT_BTN_IMG_HEIGHT\":" + 50 + "," +
            "\"FB_FLOAT_BTN_LOCATION\":\"" + "right" + "\"," +

            "\"FB_INSTALLED_ONEVENT_TENJIN\":"+true+"," +
            "\"FB_INSTALLED_ONEVENT_JULIANG\":"+true+"," +

            "\"FB_AUTO_POP_TYPE\":"+1+"," +
            "\"FB_BTN_CLICK_TYPE\":"+1+"," +

            "\"SHOW_FB_UI_DELAY\":" + 3 * 1000 + "," + //打开界面按钮的延迟时间
            "\"AUTO_SHOW_FB_DIALOG_DELAY\":" + 3 * 1000 + "," + //自动弹窗的延迟时间
            "\"defaultValue\":" + true +
            "}";
    /**
     * Counts reConfig() calls, including those whose JSON fails to parse; get() stops retrying at
     * 5.
     */
    private int loadNumber = 0;
    /**
     * Set by init(): true only when the fetched string lacks the text defaultValue.
     */
    private boolean loadConfigOnlineSucc = false;


    /**
     * 从在线获取配置，然后刷新
     * 或者获取本地数据
     */
    public void init() {
        try {
            String jsonConfig =  TKGProxy.INSTANCE.getConfigString("FB_CONFIG",defaultConfig);

            Log.d("NormalFBConfig  json:" + jsonConfig);

            // Any string containing the text defaultValue, online or not, is treated as the
            // fallback and schedules another fetch.
            if(jsonConfig.contains("defaultValue")) {
                loadConfigOnlineSucc = false;
                delayGetConfig();
            }else {
                loadConfigOnlineSucc = true;
            }

            // The fallback is still applied, so the fields hold usable values before an online
            // value arrives.
            reConfig(jsonConfig);
        }catch (Exception e) {
            // An exception before reConfig() means loadNumber does not advance for that attempt.
            e.printStackTrace();
        }
    }


    /**
     * 获取在线参数
     * 隔一段时间拿
     */
    private void delayGetConfig() {
        // Without that SDK no timed retry is scheduled, and later get() calls are the only retry
        // path.
        if(!TwReflectionUtils.hasTwSDK()) {
            return;
        }

        // Runs init() again after 10000 ms on the main thread. init() does not check loadNumber,
        // so this chain repeats every 10 s for as long as the fallback keeps coming back.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NormalFBConfig.this.init();
            }
        }, 10*1000);
    }


    /**
     * 重刷配置
     */
    public void reConfig(String configString) {

        Log.d("NormalFBConfig  reConfig:"+configString);

        // Counted before parsing, so a failed parse still uses up one of get()'s five retries.
        loadNumber++;
        NormalFBConfig config = null;
        try {
            Gson gson = new Gson();
            // Gson builds a fresh instance through the no-argument constructor. A key missing from
            // the JSON therefore keeps that field's initializer: FB_AUTO_POP_TYPE stays 1, and an
            // int without an initializer stays 0.
            config = gson.fromJson(configString, NormalFBConfig.class);
        }catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if(mFBConfig == null) {
            get();
        }

        // fromJson returns null for an empty string, and the shared values are then left
        // unchanged.
        if(config == null) {
            return;
        }

        // Copies field by field into the shared instance rather than replacing it, so references
        // held elsewhere see the new values.
        mFBConfig.version = config.version;
        mFBConfig.FB_AUTO_POP_FIRST_DAY_NUM = config.FB_AUTO_POP_FIRST_DAY_NUM;
        mFBConfig.FB_AUTO_POP_FIRST_DAY_MAXNUM = config.FB_AUTO_POP_FIRST_DAY_MAXNUM;
        mFBConfig.FB_AUTO_POP_MAXNUM = config.FB_AUTO_POP_MAXNUM;
        mFBConfig.FB_INSTALLED_TOAST = config.FB_INSTALLED_TOAST;
        mFBConfig.FB_NO_AD_TIME = config.FB_NO_AD_TIME;
        mFBConfig.FB_FLOAT_BUTTON = config.FB_FLOAT_BUTTON;
        mFBConfig.FB_AUTO_POP = config.FB_AUTO_POP;
        mFBConfig.POP_TITLE = config.POP_TITLE;
        mFBConfig.POP_CONTENT = config.POP_CONTENT;
        mFBConfig.POP_DOWNLOAD_BTN = config.POP_DOWNLOAD_BTN;
        mFBConfig.FB_FLOAT_BTN_IMG = config.FB_FLOAT_BTN_IMG;
        mFBConfig.FB_FLOAT_BTN_IMG_WIDTH = config.FB_FLOAT_BTN_IMG_WIDTH;
        mFBConfig.FB_FLOAT_BTN_IMG_HEIGHT = config.FB_FLOAT_BTN_IMG_HEIGHT;
        mFBConfig.FB_FLOAT_BTN_LOCATION = config.FB_FLOAT_BTN_LOCATION;
        mFBConfig.FB_DEPUTY_DIALOG_CLOSEABLE = config.FB_DEPUTY_DIALOG_CLOSEABLE;
        // These two flags go to the receiver, not mFBConfig. The two are the same object when
        // reached through get() or the delayed retry.
        this.FB_INSTALLED_ONEVENT_TENJIN = config.FB_INSTALLED_ONEVENT_TENJIN;
        this.FB_INSTALLED_ONEVENT_JULIANG = config.FB_INSTALLED_ONEVENT_JULIANG;
        mFBConfig.SHOW_FB_UI_DELAY = config.SHOW_FB_UI_DELAY;
        mFBConfig.AUTO_SHOW_FB_DIALOG_DELAY = config.AUTO_SHOW_FB_DIALOG_DELAY;
        mFBConfig.FB_AUTO_POP_TYPE = config.FB_AUTO_POP_TYPE;
        mFBConfig.FB_BTN_CLICK_TYPE = config.FB_BTN_CLICK_TYPE;

        Log.d("NormalFBConfig  toString(): "+mFBConfig.toString());

    }


    /**
     * 开始
     */
    public void start() {
        boolean isResume = TKGProxy.INSTANCE.getMMainActivityResume();

        // There is no retry cap: the check repeats every 10000 ms until the activity is resumed.
        if(isResume) {
            //如果MainActivity onResume了，就启动弹窗逻辑
            NormalPopLibUtil.show(U8SDK.getInstance().currentActivity());
        }else{
            //如果MainActivity 没有onResume呢，就延迟一定时间后检查
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            }, 10*1000);
        }

    }

    /**
     * Includes the private load counters so the log line in reConfig() shows retry progress.
     */
    @Override
    public String toString() {
        return "NormalFBConfig{" +
                "version=" + version +
                ", FB_AUTO_POP_FIRST_DAY_NUM=" + FB_AUTO_POP_FIRST_DAY_NUM +
                ", FB_AUTO_POP_FIRST_DAY_MAXNUM=" + FB_AUTO_POP_FIRST_DAY_MAXNUM +
                ", FB_AUTO_POP_MAXNUM=" + FB_AUTO_POP_MAXNUM +
                ", FB_INSTALLED_TOAST='" + FB_INSTALLED_TOAST + '\'' +
                ", FB_NO_AD_TIME=" + FB_NO_AD_TIME +
                ", FB_FLOAT_BUTTON=" + FB_FLOAT_BUTTON +
                ", FB_AUTO_POP=" + FB_AUTO_POP +
                ", POP_TITLE='" + POP_TITLE + '\'' +
                ", POP_CONTENT='" + POP_CONTENT + '\'' +
                ", POP_DOWNLOAD_BTN='" + POP_DOWNLOAD_BTN + '\'' +
                ", FB_FLOAT_BTN_IMG='" + FB_FLOAT_BTN_IMG + '\'' +
                ", FB_FLOAT_BTN_LOCATION='" + FB_FLOAT_BTN_LOCATION + '\'' +
                ", FB_FLOAT_BTN_IMG_WIDTH=" + FB_FLOAT_BTN_IMG_WIDTH +
                ", FB_FLOAT_BTN_IMG_HEIGHT=" + FB_FLOAT_BTN_IMG_HEIGHT +
                ", SHOW_FB_UI_DELAY=" + SHOW_FB_UI_DELAY +
                ", AUTO_SHOW_FB_DIALOG_DELAY=" + AUTO_SHOW_FB_DIALOG_DELAY +
                ", FB_DEPUTY_DIALOG_CLOSEABLE=" + FB_DEPUTY_DIALOG_CLOSEABLE +
                ", FB_INSTALLED_ONEVENT_TENJIN="+FB_INSTALLED_ONEVENT_TENJIN+
                ", FB_INSTALLED_ONEVENT_JULIANG="+FB_INSTALLED_ONEVENT_JULIANG+
                ", FB_AUTO_POP_TYPE="+FB_AUTO_POP_TYPE +
                ", FB_BTN_CLICK_TYPE="+FB_BTN_CLICK_TYPE +
                ", loadNumber=" + loadNumber +
                ", loadConfigOnlineSucc=" + loadConfigOnlineSucc +
                '}';
    }
}
