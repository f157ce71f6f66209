/*
 * Tests KlevinSdk initialisation under Robolectric. Before each test, the singleton's private
 * fields are set back to an uninitialised state by reflection. Each test calls init with a
 * KlevinConfig whose controller supplies a device OAID, then checks the listener's callbacks in
 * order, along with the directories and files the SDK touches. Init leaves work on ThreadPool, so
 * the @After step, and any test that reads that work's results, waits for the pool and then drains
 * the main looper.
 */
package com.tencent.klevin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.tencent.klevin.ads.error.AdErrorCode;
import com.tencent.klevin.listener.InitializationListener;
import com.tencent.klevin.utils.ThreadPool;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KlevinSdkTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final KlevinSdk sdk = KlevinSdk.getInstance();
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback adds one line to events, so a test checks both which callbacks came and in
     * what order.
     */
    private final InitializationListener listener = new InitializationListener() {
        public void onSuccess() {
            events.add("success");
        }

        public void onError(int code, String message) {
            events.add("error " + code);
        }

        public void onIdentifier(boolean valid, String oaid) {
            events.add("oaid " + valid + " " + oaid);
        }
    };

    // The SDK is a process singleton: start every test uninitialized.
    @Before
    public void reset() throws Exception {
        set("initialized", false);
        set("oaid", "");
        set("context", null);
        set("sdkDir", null);
        set("apkDir", null);
    }

    // init leaves work on the pool; let it finish inside the test that started it
    @After
    public void idlePool() throws InterruptedException {
        // A no-op is queued on the same pool, and the test waits up to 5 s for its countdown; the
        // assertion fails the test if the pool never reaches it.
        CountDownLatch done = new CountDownLatch(1);
        ThreadPool.getInstance().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a private instance field of the singleton; getDeclaredField throws if the name is not
     * declared on KlevinSdk itself.
     */
    private void set(String name, Object value) throws Exception {
        Field f = KlevinSdk.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(sdk, value);
    }

    private static KlevinConfig config(String appId, final String devOaid) {
        return new KlevinConfig.Builder().appId(appId).customController(new KlevinCustomController() {
            @Override
            public String getDevOaid() {
                return devOaid;
            }
        }).build();
    }

    @Test
    public void initSucceedsAndKeepsLongDevOaid() throws Exception {
        sdk.init(context, config("app1", "oaid-123"), listener);
        assertEquals(Arrays.asList("oaid true oaid-123", "success"), events);
        assertTrue(sdk.isInitialized());
        assertTrue(new File(context.getFilesDir(), "klevin/apk").isDirectory());
        set("oaid", "");
        assertEquals("oaid-123", sdk.getOaid());

        // a second init answers at once
        events.clear();
        sdk.init(context, config("app1", "other-oaid"), listener);
        assertEquals(Arrays.asList("success"), events);
    }

    @Test
    public void shortDevOaidIsReportedInvalidAndNotKept() throws Exception {
        // A three-character OAID is reported invalid, yet init still ends in success; only the
        // OAID is not kept.
        sdk.init(context, config("app1", "abc"), listener);
        assertEquals(Arrays.asList("oaid false abc", "success"), events);
        set("oaid", "");
        assertEquals("", sdk.getOaid());
    }

    /**
     * Started from a screen, the SDK registers its receiver on the application, so that it does
     * not keep the screen alive.
     */
    @Test
    public void initFromAScreenRegistersOnTheApplication() {
        List<BroadcastReceiver> onScreen = new ArrayList<>();
        // The wrapper stands for a screen: it records any receiver registered on it and registers
        // nothing itself.
        Context screen = new ContextWrapper(context) {
            @Override
            public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
                onScreen.add(receiver);
                return null;
            }
        };
        sdk.init(screen, config("app1", "oaid-123"), listener);
        assertEquals(Arrays.asList("oaid true oaid-123", "success"), events);
        assertEquals(Arrays.asList(), onScreen);
    }

    @Test
    public void errorExitsReportTheirCodes() throws Exception {
        // Run on a worker thread, init reports SDK_INIT_ERROR, and join keeps that event first.
        // The null context and null config calls report the same code, and the empty app id
        // reports SDK_INIT_CONFIG_ERROR.
        Thread worker = new Thread(() -> sdk.init(context, config("app1", ""), listener));
        worker.start();
        worker.join();
        sdk.init(null, config("app1", ""), listener);
        sdk.init(context, null, listener);
        sdk.init(context, config("", ""), listener);
        int error = AdErrorCode.SDK_INIT_ERROR.code;
        assertEquals(Arrays.asList("error " + error, "error " + error, "error " + error,
                "error " + AdErrorCode.SDK_INIT_CONFIG_ERROR.code), events);
        assertFalse(sdk.isInitialized());
    }

    @Test
    public void initKeepsOnlyTheTwoNewestDownloadedApks() throws Exception {
        File dir = new File(context.getExternalCacheDir(), "klevin_apkDownload");
        assertTrue(dir.mkdirs());
        for (int i = 1; i <= 4; i++) {
            File apk = new File(dir, i + ".apk");
            assertTrue(apk.createNewFile());
            // Modified times of 100 000 to 400 000 ms make 3.apk and 4.apk the two newest files.
            assertTrue(apk.setLastModified(i * 100_000L));
        }
        sdk.init(context, config("app1", ""), listener);
        // The cleanup runs on the pool, so the test waits for the pool before listing the
        // directory.
        idlePool();
        String[] left = dir.list();
        // File.list returns names in no set order, so they are sorted before comparing.
        Arrays.sort(left);
        assertEquals(Arrays.asList("3.apk", "4.apk"), Arrays.asList(left));
    }

    @Test
    public void sdkDirIsRecreatedUnderFilesDir() {
        File dir = new File(context.getFilesDir(), "klevin");
        assertEquals(dir, sdk.getSdkDir());
        // Deleting the directory checks that the next getSdkDir call creates it again.
        assertTrue(dir.isDirectory() && dir.delete());
        assertEquals(dir, sdk.getSdkDir());
        assertTrue(dir.isDirectory());
    }
}
