/*
 * Two call paths feed this singleton: U8Application drives the onApp methods, which load the
 * params and drive the proxies, and the game activity calls init and then the activity lifecycle
 * methods, which fan out to every IActivityCallback in the order added. State set early is read
 * later: the application and params must exist before isNewLocalUser or getChannel are used, and
 * the game activity from init backs currentActivity and runOnGameActivityUiThread. Results reach
 * listeners only through a post to the main looper.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.base.IActivityCallback;
import com.u8.sdk.base.IU8SDKListener;
import com.u8.sdk.log.Log;
import com.u8.sdk.permission.U8AutoPermission;
import com.u8.sdk.permission2.U8Protocol2Dialog;
import com.u8.sdk.plugin.U8Agreement;
import com.u8.sdk.plugin.U8CommonPlugin;
import com.u8.sdk.plugin.U8LocalPush;
import com.u8.sdk.plugin.U8Review;
import com.u8.sdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK core: holds the application, the game activity and the SDK params, runs the application
 * proxies, loads the plugins, asks for the privacy agreement and hands results and lifecycle
 * events on to the registered listeners.
 */
public class U8SDK {

    /**
     * Result reported once the user has agreed to the privacy agreement.
     */
    public static final int CODE_AGREEMENT_AGREED = 6000;

    /**
     * Asset read twice: on attach through the application, and again in init through the activity,
     * the second replacing the first.
     */
    private static final String PARAMS_FILE = "developer_config.properties";
    private static final String PREFS_NAME = "u8sdk";
    /**
     * Set true only after the user agrees in the dialog; once set, later inits report 6000 at
     * once.
     */
    private static final String KEY_AGREED = "protocol_agreed";
    /**
     * Holds the date of the first init on this device and is never rewritten.
     */
    private static final String KEY_FIRST_DAY = "first_start_day";

    /**
     * Set in onAppAttachBaseContext, or in init from the activity when no U8Application attached
     * it.
     */
    private Application application;
    private Activity context;
    private SDKParams sdkParams;

    private final List<IApplicationListener> applicationListeners = new ArrayList<>();
    /**
     * Copy-on-write lists let a listener or callback be added while a loop over them runs, without
     * ConcurrentModificationException.
     */
    private final List<IU8SDKListener> listeners = new CopyOnWriteArrayList<>();
    private final List<IActivityCallback> activityCallbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected U8SDK() {
    }

    /**
     * One instance answers for both U8SDK and U8SDKEx.
     */
    public static U8SDK getInstance() {
        return U8SDKEx.getInstance();
    }

    //------------------Application------------------
    public void onAppAttachBaseContext(Application application, Context base) {
        this.application = application;
        this.sdkParams = loadSDKParams(application);
        // Comma-separated class names, e.g. "a.One, b.Two" gives two proxies; each needs a public
        // no-argument constructor.
        String proxies = sdkParams.getString("APPLICATION_PROXY_NAME");
        if (proxies != null) {
            for (String name : proxies.split(",")) {
                try {
                    applicationListeners.add((IApplicationListener) Class.forName(name.trim()).newInstance());
                } catch (Exception e) {
                    // A missing class, a failed constructor or a class that is not an
                    // IApplicationListener is logged and skipped.
                    Log.w("U8SDK", "application proxy not created: " + name + " " + e);
                }
            }
        }
        // Sorted before the first call, so every later lifecycle step runs the proxies in the same
        // order.
        Collections.sort(applicationListeners, new PriorityComparator());
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate() {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyCreate();
        }
        // Registered only after every proxy's onProxyCreate has returned.
        application.registerActivityLifecycleCallbacks(new U8ActivityLifecycleCallbacks());
    }

    public void onAppConfigurationChanged(Configuration newConfig) {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyTerminate();
        }
    }

    //------------------Game activity------------------
    /**
     * Keeps the game activity, loads the SDK params and plugins, tells the activity callbacks of
     * the create, then asks for the privacy agreement: result 6000 follows the user's agreement,
     * or comes at once when it was given on an earlier start.
     */
    public void init(Activity activity) {
        this.context = activity;
        if (application == null) {
            // Covers hosts whose Application is not U8Application, so getApplication is not null
            // after init.
            application = activity.getApplication();
        }
        // Reloaded from the activity, replacing any params read on attach.
        this.sdkParams = loadSDKParams(activity);
        SharedPreferences sp = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Written only when absent: a first start on day D stores D, and a start on a later day
        // keeps D.
        if (!sp.contains(KEY_FIRST_DAY)) {
            sp.edit().putString(KEY_FIRST_DAY, DateUtils.getTodayDateStr()).apply();
        }

        // Started only after the params above are loaded and the application is known.
        U8CommonPlugin.getInstance().init();
        U8Agreement.getInstance().init();
        U8Review.getInstance().init();
        U8LocalPush.getInstance().init();

        // Callbacks added before init hear onCreate here; ones added later hear it in
        // setActivityCallback.
        for (IActivityCallback callback : activityCallbacks) {
            callback.onCreate();
        }

        // The return skips the dialog entirely, so a user who has agreed does not see it again.
        if (sp.getBoolean(KEY_AGREED, false)) {
            onResult(CODE_AGREEMENT_AGREED, "agreement accepted");
            return;
        }
        U8Protocol2Dialog.showDialog(activity, U8AutoPermission.getInstance().getProtocolUrl(),
                sdkParams.getString("ORIENTATION"), null, () -> {
                    // Saved before the result is posted, so any later init takes the early return
                    // above.
                    sp.edit().putBoolean(KEY_AGREED, true).apply();
                    onResult(CODE_AGREEMENT_AGREED, "agreement accepted");
                });
    }

    private SDKParams loadSDKParams(Context ctx) {
        try {
            return new SDKParams(SDKTools.getAssetPropConfig(ctx, PARAMS_FILE));
        } catch (Exception e) {
            // Any read failure, including a missing asset, leaves empty params: getString gives
            // null, getBoolean false and getInt its default.
            Log.w("U8SDK", "load " + PARAMS_FILE + " failed: " + e);
            return new SDKParams(null);
        }
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public String getChannel() {
        // Null when U8_CHANNEL is absent; throws if called before any params are loaded.
        return sdkParams.getString("U8_CHANNEL");
    }

    public boolean isRootPackage() {
        // False when the key is absent or its value is not "true" in any letter case.
        return sdkParams.getBoolean("U8_ROOT_PACKAGE");
    }

    public boolean isWhitePackage() {
        return sdkParams.getBoolean("U8_WHITE_PACKAGE");
    }

    /**
     * A user is new on the day of the first start on this device.
     */
    public boolean isNewLocalUser() {
        String firstDay = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_FIRST_DAY, null);
        // No stored day counts as new; otherwise the stored day string must equal today's, so a
        // first init yesterday gives false.
        return firstDay == null || firstDay.equals(DateUtils.getTodayDateStr());
    }

    public Activity getContext() {
        return context;
    }

    public Activity currentActivity() {
        // Top of the activity stack, else the game activity, else null before init with an empty
        // stack.
        Activity top = U8ActivityStackManager.getAppManager().currentActivity();
        return top != null ? top : context;
    }

    public void runOnMainThread(Runnable runnable) {
        // Already on the main thread: run inline; otherwise post, so it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void runOnGameActivityUiThread(Runnable runnable) {
        // Before init there is no game activity, so the main thread is used instead.
        if (context != null) {
            context.runOnUiThread(runnable);
        } else {
            runOnMainThread(runnable);
        }
    }

    //------------------Results------------------
    /**
     * Every listener is kept; the same listener is kept once.
     */
    public void setSDKListener(IU8SDKListener listener) {
        // Null is ignored; listeners are called in the order added.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Posted to the main thread, so listeners set later in the same main-thread task still hear it.
     */
    public void onResult(final int code, final String msg) {
        // Logged at once on the calling thread, while delivery waits for the main looper.
        Log.d("U8SDK", "onResult code:" + code + " msg:" + msg);
        mainHandler.post(() -> {
            for (IU8SDKListener listener : listeners) {
                // Each listener gets every result, in the order added, on the main thread.
                listener.onResult(code, msg);
            }
        });
    }

    //------------------Activity lifecycle------------------
    /**
     * A callback set after init hears onCreate at once; the same callback is kept once.
     */
    public void setActivityCallback(IActivityCallback callback) {
        if (callback == null || activityCallbacks.contains(callback)) {
            return;
        }
        activityCallbacks.add(callback);
        // A non-null game activity means init has already run and sent onCreate to the earlier
        // callbacks.
        if (context != null) {
            callback.onCreate();
        }
    }

    /**
     * Each forwarder below calls every callback in the order added, on the caller's thread.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStart() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStart();
        }
    }

    public void onPause() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onPause();
        }
    }

    public void onResume() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onResume();
        }
    }

    public void onNewIntent(Intent newIntent) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onNewIntent(newIntent);
        }
    }

    public void onStop() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStop();
        }
    }

    public void onDestroy() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onDestroy();
        }
    }

    public void onRestart() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onRestart();
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
