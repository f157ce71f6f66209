/*
 * Tests ConfigLoader.load, which reads a network's JSON sdk config out of a PluginConfig and
 * answers through a callback with AdnData or null. The load helper blocks on a latch for up to
 * five seconds and records the thread that answered. That lets the tests tell parsing on another
 * thread apart from an immediate answer.
 */
package com.dorvalor.plugin.core.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvalor.plugin.config.PluginConfig;
import com.dorvalor.plugin.core.model.AdnConfig;
import com.dorvalor.plugin.core.model.AdnData;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    /**
     * Overwritten by every answer, so it reflects only the latest load.
     */
    private Thread answeredOn;

    private AdnData load(PluginConfig cfg, String adnId) throws InterruptedException {
        CountDownLatch answered = new CountDownLatch(1);
        AtomicReference<AdnData> result = new AtomicReference<>();
        // The network name passed in is "net" plus the id, which the first test expects back as
        // adnName.
        ConfigLoader.load(cfg, adnId, "net" + adnId, data -> {
            answeredOn = Thread.currentThread();
            result.set(data);
            answered.countDown();
        });
        // A callback that never comes fails the test here after 5 s instead of hanging.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    private static PluginConfig config(String adnId, String sdkConfig) {
        PluginConfig cfg = new PluginConfig();
        cfg.putAdnConfig(adnId, new AdnConfig(sdkConfig));
        return cfg;
    }

    @Test
    public void eachNetworkIsParsedOffTheCallingThread() throws Exception {
        PluginConfig cfg = config("2", "{\"app_id\":\"a2\",\"app_key\":\"k2\"}");
        cfg.putAdnConfig("28", new AdnConfig("{\"media_id\":\"m28\",\"media_key\":\"k28\"}"));
        AdnData two = load(cfg, "2");
        assertNotSame(Thread.currentThread(), answeredOn);
        AdnData twentyEight = load(cfg, "28");
        assertEquals("net2 a2 k2", two.adnName + " " + two.appId + " " + two.appKey);
        assertEquals("net28 m28 k28", twentyEight.adnName + " " + twentyEight.appId + " " + twentyEight.appKey);
    }

    @Test
    public void unusableConfigsAnswerNull() throws Exception {
        // Five null cases: id 99 with only app_id, an id missing from the config, an empty string,
        // an empty object and a null config.
        assertNull(load(config("99", "{\"app_id\":\"a\"}"), "99"));
        assertNull(load(config("2", "{\"app_id\":\"a\"}"), "6"));
        assertNull(load(config("6", ""), "6"));
        assertNull(load(config("8", "{}"), "8"));
        assertNull(load(null, "2"));
        // Checked only after the null-config load: that answer comes straight back on the calling
        // thread.
        assertSame(Thread.currentThread(), answeredOn);
    }
}
