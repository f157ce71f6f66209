/*
 * Starts the SDK as a process-wide singleton. `init` checks the thread, context, config and config
 * validity, then hands off to the synchronized `doInit`. `doInit` builds the shared OkHttp client,
 * runs cleanup and reporting on a background pool, and resolves the OAID either from config or
 * from an async callback. It also registers install and network listeners and starts the download
 * manager. A main-looper handler repeats message 1001 at a configurable interval to run data
 * posting, and the `initialized` flag turns later `init` calls into a success callback plus a
 * restart of that loop.
 */
package com.tencent.klevin;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.klevin.ads.bean.TrackBean;
import com.tencent.klevin.ads.error.AdErrorCode;
import com.tencent.klevin.ads.receiver.InstallBroadcastReceiver;
import com.tencent.klevin.base.core.BaseInitializer;
import com.tencent.klevin.base.event.EventReporter;
import com.tencent.klevin.base.http.HttpClientHolder;
import com.tencent.klevin.base.install.InstallChecker;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.base.observer.ConnectivityObserver;
import com.tencent.klevin.base.observer.NetworkStateObserver;
import com.tencent.klevin.base.post.DataPostTask;
import com.tencent.klevin.base.post.PostConfig;
import com.tencent.klevin.download.DownloadInfo;
import com.tencent.klevin.download.DownloadListener;
import com.tencent.klevin.download.DownloadManager;
import com.tencent.klevin.download.DownloadStatus;
import com.tencent.klevin.download.FileType;
import com.tencent.klevin.download.task.DownloadTask;
import com.tencent.klevin.listener.InitializationListener;
import com.tencent.klevin.utils.ApkUtils;
import com.tencent.klevin.utils.ClassUtils;
import com.tencent.klevin.utils.FileUtils;
import com.tencent.klevin.utils.HandlerUtils;
import com.tencent.klevin.utils.RequestEventTracker;
import com.tencent.klevin.utils.SpUtils;
import com.tencent.klevin.utils.StringUtils;
import com.tencent.klevin.utils.ThreadPool;
import com.tencent.klevin.utils.TrackCache;
import com.tencent.klevin.utils.TrackReporter;
import com.tencent.tgpa.lite.Callback;
import com.tencent.tgpa.lite.TGPAManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.json.JSONObject;

/**
 * KlevinSdk初始化
 */
public class KlevinSdk {

    private static final String TAG = "KLEVINSDK_ads";

    // sdk配置
    private KlevinConfig config;

    // 是否已初始化成功
    private Boolean initialized = false;

    /**
     * Cached directories that are created lazily; their getters rebuild them if they are null or
     * were deleted from disk.
     */
    private File sdkDir;
    private File apkDir;

    /**
     * Holds the application context stored by `init`, or the application that `getContext` finds
     * through reflection when `init` was never called.
     */
    private Context context;

    /**
     * Starts as an empty string rather than null, so `notifyOaid` can call `length()` without a
     * null check; `getOaid` falls back to the persisted value while it is still empty.
     */
    private String oaid = "";

    /**
     * Runs on the thread pool so file cleanup and reflection stay off the main thread. One try
     * block covers all four steps, so an exception in an earlier step skips the later ones.
     */
    private Runnable cleanupTask = new Runnable() {
        @Override
        public void run() {
            try {
                initBaseComponents(getContext());

                reportBuglyInit(getContext());
                checkX5Version();
                cleanOldApks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Bound to the main looper, so message 1001 runs on the main thread even though
     * `initBaseComponents` sends it from a pool thread.
     */
    private final MessageHandler handler = new MessageHandler(Looper.getMainLooper());

    private static class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // Message 1001 reschedules itself after each run, which keeps a repeating loop alive.
            // For example, an interval of 60 seconds re-sends it after 60000 ms, and each pass
            // re-reads the interval and log level from `PostConfig`, so changes take effect on the
            // next tick.
            switch (message.what) {
                case 1001:
                    DataPostTask.getInstance().start();
                    ARMLog.setLogLevel(PostConfig.getInstance().getLogLevel());
                    getInstance().handler.sendEmptyMessageDelayed(1001, PostConfig.getInstance().getIntervalSeconds() * 1000L);
                    break;
            }
        }
    }

    /**
     * Holder-class idiom: the JVM creates the instance on the first `getInstance` call, and class
     * initialization makes that thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final KlevinSdk instance = new KlevinSdk();
    }

    private KlevinSdk() {
    }

    /**
     * 获取KlevinSdk实例对象
     *
     * @return KlevinSdk实例对象
     */
    public static KlevinSdk getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * An OAID counts as valid only when it has at least 6 characters. For example, "abc" gives
     * `onIdentifier(false, "abc")` and is not persisted, while a longer value is saved under
     * "OAID" for `getOaid` to read back later. This can run after `onSuccess` when the value
     * arrives asynchronously.
     */
    private void notifyOaid(Context context, InitializationListener callback) {
        boolean isOaidValid = false;
        if (oaid.length() >= 6) {
            isOaidValid = true;
            SpUtils.putString(context, "OAID", oaid);
        }
        if (callback != null) {
            callback.onIdentifier(isOaidValid, oaid);
        }
        ARMLog.v(TAG, "oaid: " + oaid);
    }

    /**
     * Logs a timestamped line for the ad request endpoint and for `.mp4` and `.jpg` URLs, and
     * ignores other traffic. The catch-all keeps a logging failure from throwing out of the OkHttp
     * event listener into the call.
     */
    private void trackNetworkEvent(Call call, String method) {
        try {
            if (call == null || call.request() == null ||
                call.request().url() == null || StringUtils.isEmpty(method)) {
                return;
            }

            String url = call.request().url().toString();

            if (StringUtils.isNotEmpty(url)) {
                if (url.endsWith("v2/ssp/get/ads")
                    || url.endsWith(".mp4")
                    || url.endsWith(".jpg")) {
                    ARMLog.i("network_track", "[" + url + "][" + System.currentTimeMillis() + "]" + method);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化klevin base
     *
     * @param context Context
     */
    private void initBase(Context context) {
        BaseInitializer.init(context);
    }

    /**
     * 初始化Klevin广告
     *
     * @param context      Context
     * @param config       klevin配置类
     * @param initListener 初始化回调
     */
    private synchronized void doInit(final Context context, KlevinConfig config, InitializationListener initListener) {
        // Synchronized so two overlapping calls cannot both see `initialized` as false and
        // register receivers and observers twice.
        try {
            // 已初始化，不需再初始化
            if (initialized) {
                // A repeat call still reports success. `init` has already replaced `config`, so
                // only the environment log reflects the new setting; setup itself is not repeated.
                if (initListener != null) {
                    initListener.onSuccess();
                }
                ARMLog.s(TAG, (config.isTestEnv() ? "已切换为测试环境" : "已切换为正式环境"));
                // Removing the pending message before sending a new one restarts the loop
                // immediately. Otherwise the old delayed message and the new one would each
                // reschedule, leaving two loops running.
                handler.removeMessages(1001);
                handler.sendEmptyMessage(1001);
                return;
            }
            ARMLog.s(TAG, "开始初始化" + (config.isTestEnv() ? "-当前为测试环境" : "-当前为正式环境"));

            ARMLog.enableLog(config.isDebugMode());

            // The directories and the shared HTTP client are set up before the background task and
            // the download manager start, so work that runs later finds them assigned.
            initAppDirs();
            initHttpClient();

            ThreadPool.getInstance().execute(cleanupTask);

            // A developer-supplied OAID is used synchronously. Otherwise the value comes from the
            // `TGPAManager` callback, which may fire later or not at all, and only its "OAID" key
            // is acted on.
            if (!TextUtils.isEmpty(config.getCustomController().getDevOaid())) {
                oaid = this.config.getCustomController().getDevOaid();
                notifyOaid(context, initListener);
            } else {
                TGPAManager.init("YOUR_TGPA_APP_ID", context, new Callback() {
                    @Override
                    public void getInfo(String key, String value) {
                        if ("OAID".equals(key)) {
                            KlevinSdk.this.oaid = value;
                            KlevinSdk.this.notifyOaid(context, initListener);
                        }
                    }
                });
            }

            registerInstallReceiver(context);
            registerNetworkObserver(context);

            TrackReporter.getInstance().init(context);

            initBase(context);
            initDownloadManager(context);

            ARMLog.s(TAG, "初始化成功");
            // Reached only when every step above succeeded. Any exception jumps to the catch
            // block, reports `SDK_INIT_EXCEPTION` and leaves the flag false.
            initialized = true;

            if (initListener != null) {
                initListener.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (initListener != null) {
                initListener.onError(AdErrorCode.SDK_INIT_EXCEPTION.code, AdErrorCode.SDK_INIT_EXCEPTION.message);
            }
            ARMLog.s(TAG, "初始化错误");
        }
    }

    /**
     * Initializes the data post task before sending the first 1001 message, because each tick
     * calls `DataPostTask.start()`.
     */
    private void initBaseComponents(Context context) {
        DataPostTask.getInstance().init(context);

        handler.sendEmptyMessage(1001);
    }

    /**
     * Runs only when the crash-report class is on the classpath. It writes an entry into that
     * library's shared preferences file and logs a "has_bugly" init event after a 2 second delay.
     */
    private void reportBuglyInit(Context ctx) {
        if (ClassUtils.exists("com.tencent.bugly.crashreport.CrashReport")) {
            SharedPreferences preferences = ctx.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("YOUR_BUGLY_SDK_APP_ID", "2.4.2.4");
            editor.apply();

            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventReporter.trackEvent("init", "", "has_bugly"
                            , 0, "", "", 2, ""
                            , "", null, 0);
                }
            }, 2 * 1000L);
        }
    }

    private void registerInstallReceiver(Context context) {
        InstallBroadcastReceiver installBroadcastReceiver = new InstallBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        // The receiver is registered on the application context, which init() hands on. Because
        // of the initialized guard, this happens once per process.
        context.registerReceiver(installBroadcastReceiver, intentFilter);
    }

    /**
     * Registers two separate observers, one from `ConnectivityObserver` and one from
     * `NetworkStateObserver`.
     */
    private void registerNetworkObserver(Context context) {
        // 注册网络观察者
        ConnectivityObserver.getInstance().register(context);

        // 注册网络观察者
        NetworkStateObserver.getInstance().register(context);
    }

    /**
     * Compares the main looper's thread with the calling thread; `init` rejects any call from
     * another thread.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 初始化Klevin内的网络请求配置
     */
    private void initHttpClient() {
        // Assigned to a static holder, so every SDK request shares one client with 10 s connect
        // and write timeouts, a 30 s read timeout and retry on connection failure. The listener
        // only forwards selected phases to `trackNetworkEvent`, and each override calls super
        // first.
        HttpClientHolder.client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .eventListener(new EventListener() {
                    @Override
                    public void callStart(Call call) {
                        super.callStart(call);
                        trackNetworkEvent(call, "callStart");
                    }

                    @Override
                    public void secureConnectEnd(Call call, Handshake handshake) {
                        super.secureConnectEnd(call, handshake);
                        trackNetworkEvent(call, "secureConnectEnd");
                    }

                    @Override
                    public void dnsStart(Call call, String domainName) {
                        super.dnsStart(call, domainName);
                        trackNetworkEvent(call, "dnsStart");
                    }

                    @Override
                    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
                        super.dnsEnd(call, domainName, inetAddressList);
                        trackNetworkEvent(call, "dnsEnd");
                    }

                    @Override
                    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
                        super.connectStart(call, inetSocketAddress, proxy);
                        trackNetworkEvent(call, "connectStart");
                    }

                    @Override
                    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
                        super.connectEnd(call, inetSocketAddress, proxy, protocol);
                        trackNetworkEvent(call, "connectEnd");
                    }

                    @Override
                    public void secureConnectStart(Call call) {
                        super.secureConnectStart(call);
                        trackNetworkEvent(call, "secureConnectStart");
                    }

                    @Override
                    public void responseHeadersStart(Call call) {
                        super.responseHeadersStart(call);
                        trackNetworkEvent(call, "responseHeadersStart");
                    }

                    @Override
                    public void responseBodyStart(Call call) {
                        super.responseBodyStart(call);
                        trackNetworkEvent(call, "responseBodyStart");
                    }
                })
                .build();
    }

    /**
     * Builds the apk directory early so it already exists before any download writes to it.
     */
    private void initAppDirs() {
        getApkDir();
    }

    private File getApkDir() {
        // The result is cached, but the path is rebuilt and recreated if the directory was
        // deleted. The layout is `<apk root>/klevin/apk`.
        if (apkDir == null || !apkDir.exists()) {
            File dir = FileUtils.getApkRootDir(getContext());
            dir = new File(dir, "klevin");
            apkDir = new File(dir, "apk");
            if (!apkDir.exists()) {
                apkDir.mkdirs();
            }
        }
        return apkDir;
    }

    /**
     * Looks up the class and its static version method through reflection, so the SDK has no
     * compile-time dependency on it. If the class is absent, the exception is caught and logged
     * and no event is sent. Otherwise the version is reported as `{"version": ...}` after 2 s.
     */
    private void checkX5Version() {
        try {
            Class<?> clazz = Class.forName("com.tencent.smtt.sdk.QbSdk");
            Method method = clazz.getDeclaredMethod("getTbsSdkVersion");
            Object version = method.invoke(clazz);
            JSONObject reportData = new JSONObject();
            reportData.put("version", version.toString());
            final String extStr = reportData.toString();
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventReporter.logEvent("init", "", "x5sdk_msg"
                            , 0, "", extStr, 0, ""
                            , "error", null, 0);
                }
            }, 2 * 1000L);
        } catch (Exception e) {
            ARMLog.e(TAG, "checkX5Version failed : " + e.toString());
        }
    }

    private void cleanOldApks() {
        try {
            // `getExternalCacheDir()` can return null when external storage is unavailable; the
            // surrounding catch then ends the cleanup quietly.
            File apkCacheDir = new File(getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "klevin_apkDownload");
            if (!apkCacheDir.exists()) {
                return;
            }

            File[] list = apkCacheDir.listFiles();
            // The length check counts every entry, not only apks. For example, 3 entries holding 1
            // apk give n = -1, and nothing is deleted.
            if (list != null && list.length > 2) {
                // 按修改时间排序，删除较旧的apk
                Map<File, File> map = new TreeMap<>(Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
                for (File file : list) {
                    if (file.getName().endsWith(".apk")) {
                        // Keyed by modification time, then name, so apks with the same timestamp
                        // each keep an entry.
                        map.put(file, file);
                    }
                }
                // Every apk except the two newest is deleted; other files don't count.
                int n = map.size() - 2;
                // The TreeMap iterates from oldest to newest. For example, 5 apks give n = 3, so
                // the three oldest are deleted and the two newest are kept.
                for (Map.Entry<File, File> file : map.entrySet()) {
                    if (n <= 0) {
                        break;
                    }
                    FileUtils.delete(file.getValue());
                    --n;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so it can be called on its own, but `doInit` runs it last. The listener is added
     * before `start()`, so completions after start are not missed.
     */
    public void initDownloadManager(Context context) {
        DownloadManager.getInstance().init(context.getApplicationContext(), null);

        // Scans stored tasks off the main thread and starts an `InstallChecker` for each apk that
        // had already finished downloading before this start.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<DownloadTask> downloadInfoList = DownloadManager.getInstance().getTasks();
                for (DownloadTask info : downloadInfoList) {
                    if (info.getFileType() == FileType.APK && info.isComplete()) {
                        InstallChecker listener = new InstallChecker(context, info);
                        listener.start();
                    }
                }
            }
        });

        DownloadManager.getInstance().resumeTasks();
        DownloadManager.getInstance().addListener(new DownloadListener() {
            @Override
            public void onDownloadStatusChanged(DownloadStatus downloadStatus, DownloadInfo downloadInfo) {
                // Only finished apk downloads trigger tracking, logging, installation and request
                // tracking; every other status or file type is ignored.
                if (downloadInfo.fileType == FileType.APK && downloadStatus == DownloadStatus.COMPLETE) {
                    // When the download info carries no tracking URLs, they are recovered from the
                    // cached track entry by `trackId`. If that cache entry is missing, no
                    // completion event is reported, but installation still proceeds.
                    if (downloadInfo.trackUrls == null) {
                        TrackBean trackBean = TrackCache.getTrackBean(context, downloadInfo.trackId);
                        if (trackBean != null) {
                            TrackReporter.getInstance().report(trackBean.getDownloadTrackUrls(), "ad_apk_download_complete", "{DOWNLOAD_EVENT_TYPE}");
                        }
                    } else {
                        TrackReporter.getInstance().report(downloadInfo.trackUrls, "ad_apk_download_complete", "{DOWNLOAD_EVENT_TYPE}");
                    }
                    // The install path is the download directory and file name joined with "/".
                    String filepath = downloadInfo.dir + "/" + downloadInfo.fileName;
                    ARMLog.v("KLEVINSDK_downloadApk", getContext().getString(R.string.klevin_download_complete, filepath));
                    ApkUtils.install(filepath);

                    RequestEventTracker.track(downloadInfo.extras.get("requestId"), "download_complete");
                }
            }
        });
        DownloadManager.getInstance().start();
    }

    /**
     * 初始化KlevinSdk
     *
     * @param context      Context
     * @param config       klevin config配置类
     * @param initListener 初始化回调
     */
    public void init(Context context, KlevinConfig config, final InitializationListener initListener) {
        // Each rejection path reports the error through the listener, if one is given, and returns
        // before any state is touched.
        if (!isMainThread()) {
            ARMLog.e(TAG, "is not main thread!!!");
            if (initListener != null) {
                initListener.onError(AdErrorCode.SDK_INIT_ERROR.code, AdErrorCode.SDK_INIT_ERROR.message);
            }
            return;
        }

        if (context == null) {
            ARMLog.e(TAG, "context is null!!!");
            if (initListener != null) {
                initListener.onError(AdErrorCode.SDK_INIT_ERROR.code, AdErrorCode.SDK_INIT_ERROR.message);
            }
            return;
        }
        // The application context is stored before the config checks, so `getContext` works even
        // if the config is later rejected.
        this.context = context.getApplicationContext();

        if (config == null) {
            ARMLog.e(TAG, "config is null!!!");
            if (initListener != null) {
                initListener.onError(AdErrorCode.SDK_INIT_ERROR.code, AdErrorCode.SDK_INIT_ERROR.message);
            }
            return;
        } else {
            this.config = config;
        }

        if (initListener == null) {
            ARMLog.w(TAG, "init callback is null, will not cb!");
        }

        // A config that fails validation is still kept in `config`, because it is assigned before
        // this check.
        if (!this.config.checkValidity(context)) {
            ARMLog.e(TAG, "please check config!!!");
            if (initListener != null) {
                initListener.onError(AdErrorCode.SDK_INIT_CONFIG_ERROR.code, AdErrorCode.SDK_INIT_CONFIG_ERROR.message);
            }
            return;
        }

        doInit(this.context, config, initListener);
    }

    /**
     * 获取参数配置类
     *
     * @return 参数配置类
     */
    public KlevinConfig getConfig() {
        return config;
    }

    /**
     * 获取广告的Context，初始化的时候设置的
     *
     * @return Context
     */
    public Context getContext() {
        // The fallback obtains the current `Application` through reflection on `ActivityThread`
        // and caches it in `context`, so it runs at most until it first succeeds. If it fails,
        // null is returned and logged.
        if (context == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getMethod("currentApplication");
                Application app = (Application) method.invoke(null);
                context = app;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        if (context == null) {
            ARMLog.e(TAG, "context is null, U should init sdk first");
        }

        return context;
    }

    /**
     * 同步获取OAID
     *
     * @return 可能为null
     */
    public String getOaid() {
        // Reads the persisted value only while the in-memory value is empty. The stored value is
        // written only when an OAID of at least 6 characters was seen, so the result can still be
        // the empty string.
        if (TextUtils.isEmpty(oaid) && getContext() != null) {
            oaid = SpUtils.getString(getContext(), "OAID", oaid);
        }
        return oaid;
    }

    /**
     * 获取SDK是否被初始化
     *
     * @return true 已经被初始化了，false 没有被初始化
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 获取SDK根目录
     *
     * @return 目录
     */
    public File getSdkDir() {
        // Same lazy pattern as `getApkDir`: the path is `<sdk root>/klevin`, and it is recreated
        // if it is missing.
        if (sdkDir == null || !sdkDir.exists()) {
            File dir = FileUtils.getSdkRootDir(getContext());
            sdkDir = new File(dir, "klevin");
            if (!sdkDir.exists()) {
                sdkDir.mkdirs();
            }
        }
        return sdkDir;
    }
}
