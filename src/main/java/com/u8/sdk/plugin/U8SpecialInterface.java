package com.u8.sdk.plugin;

import android.app.Activity;

import com.u8.sdk.U8SDK;

/**
 * Created on the first call; gives the game values that depend on the channel.
 */
public class U8SpecialInterface {

    private static U8SpecialInterface instance;

    public static U8SpecialInterface getInstance() {
        if (instance == null) {
            instance = new U8SpecialInterface();
        }
        return instance;
    }

    /**
     * The channel this package was built for, from the SDK params.
     */
    public String getOtherChannel(Activity activity) {
        return U8SDK.getInstance().getChannel();
    }
}
