package com.u8.sdk;

import android.app.Activity;

/**
 * The activity the Unity bridge works on: the current activity of the game.
 */
public class U8UnityContext {

    public static Activity getCurrConext() {
        // May differ from the game activity when another tracked activity is on top. Null only
        // before any activity and before init.
        return U8SDK.getInstance().currentActivity();
    }
}
