package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.U8SDK;
import com.u8.sdk.base.AbsIU8SDKListener;
import com.u8.sdk.log.Log;

/**
 * The game's entry to the SDK: hands the SDK's results on to the game's U8InitListener.
 */
public class U8Platform {

    public static final int CODE_INIT_SUCCESS = 1;

    private static U8Platform instance;
    private U8InitListener initListener;
    /**
     * Only onResult is forwarded. It reads initListener when the result arrives, so init must run
     * before the SDK reports anything.
     */
    private final AbsIU8SDKListener sdkListener = new AbsIU8SDKListener() {
        @Override
        public void onResult(int code, String msg) {
            initListener.onResult(code, msg);
        }
    };

    public static U8Platform getInstance() {
        if (instance == null) {
            instance = new U8Platform();
        }
        return instance;
    }

    private U8Platform() {
    }

    /**
     * Needs U8SDK.init(activity) first. Answers onInitResult at once; later results follow as the
     * SDK reports them.
     */
    public void init(Activity activity, U8InitListener listener) {
        // Set before the SDK listener is registered, so any result reported from then on finds a
        // listener.
        this.initListener = listener;
        U8SDK.getInstance().setSDKListener(sdkListener);
        // Answered before init returns, without waiting on the SDK; listener must not be null.
        listener.onInitResult(CODE_INIT_SUCCESS, "init success");
    }

    /**
     * This channel has no exit screen of its own, so the game's exit flow runs at once.
     */
    public void exitSDK(U8ExitListener listener) {
        if (listener != null) {
            listener.onGameExit();
        }
    }

    /**
     * This channel has no login plugin; the request is only logged.
     */
    public void login(Activity activity) {
        Log.d("U8SDK", "login requested; no login plugin in this channel");
    }
}
