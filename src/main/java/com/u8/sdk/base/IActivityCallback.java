/*
 * Mirrors the host activity's lifecycle, results and permission replies for SDK parts that need
 * them. U8SDK sends onCreate from init, or at once to a callback added after init.
 */
package com.u8.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Host activity lifecycle, forwarded by U8SDK to every callback set with setActivityCallback.
 */
public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent newIntent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void attachBaseContext(Context newBase);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
