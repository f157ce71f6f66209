/*
 * Tests U8RemoteConfig lookups and the plugin wrappers for events, agreement, review, local push
 * and visitor. Remote-config reads pass through a listener that records each key and value and
 * whether the answer came from local config or online, so tests see both the result and its
 * source. The other tests drive each wrapper and check the effect through recorders,
 * UMAnalyticsAgent's event list, the shadow AlarmManager or the dialog shown.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;

import com.u8.sdk.plugin.U8Action;
import com.u8.sdk.plugin.U8Agreement;
import com.u8.sdk.plugin.U8LocalPush;
import com.u8.sdk.plugin.U8RemoteConfig;
import com.u8.sdk.plugin.U8Review;
import com.u8.sdk.plugin.U8Visitor;
import com.u8.sdk.umtkex.UMAnalyticsSDK;
import com.umeng.analytics.UMAnalyticsAgent;
import com.umeng.cconfig.UMRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class U8ConfigEventsTest {

    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    private U8RemoteConfig config() {
        U8RemoteConfig config = U8RemoteConfig.getInstance();
        // Records each answer as key=value, followed by " local" or " online".
        config.setU8RemoteConfigListener((key, value, isLocal) -> heard.add(key + "=" + value + (isLocal ? " local" : " online")));
        return config;
    }

    @Test
    public void withoutPluginLocalConfigThenDefaultAnswers() throws Exception {
        // A fresh instance has none of the plugins registered at application start, such as the UM
        // remote config, so lookups fall back to local config and defaults.
        TestSupport.setStatic(U8RemoteConfig.class, "instance", null);
        U8RemoteConfig config = config();
        // The local config holds Initialization as 0, which wins over the default 5; missing keys
        // give their defaults, each reported as local.
        assertEquals(0, config.getInt("Initialization", 5));
        assertEquals(7, config.getInt("missing", 7));
        assertEquals("d", config.getString("missing", "d"));
        assertTrue(config.getBool("missing", true));
        assertEquals(0.5f, config.getFloat("missing", 0.5f), 0f);
        // getIntNotLocal skips local config and answers the default 3 without reaching the
        // listener, so six calls leave five entries.
        assertEquals(3, config.getIntNotLocal("Initialization", 3));
        assertEquals(List.of("Initialization=0 local", "missing=7 local", "missing=d local", "missing=true local",
                "missing=0.5 local"), heard);
    }

    @Test
    public void umPluginServesOnlineValuesBeforeLocalConfig() {
        // Nothing is reset here, so the UM plugin registered at application start answers first.
        U8RemoteConfig config = config();
        UMRemoteConfig.getInstance().setOnlineValue("Initialization", "4");
        UMRemoteConfig.getInstance().setOnlineValue("flag", "1");
        UMRemoteConfig.getInstance().setOnlineValue("rate", "0.25");
        assertEquals(4, config.getInt("Initialization", 5));
        assertTrue(config.getBool("flag", false));
        assertEquals(0.25f, config.getFloat("rate", 0f), 0f);
        // The plugin answers empty text for none, which is heard as "none= local", and getString
        // then returns the default.
        assertEquals("x", config.getString("none", "x"));
        assertEquals(4, config.getIntNotLocal("Initialization", -1));
        // Without an online value the plugin answers empty text, and each NotLocal getter its default.
        assertEquals(-1, config.getIntNotLocal("none", -1));
        assertEquals(0.005f, config.getFloatNotLocal("none", 0.005f), 0f);
        // An empty key answers the default and reaches no listener: eight lookups leave seven
        // entries.
        assertEquals(9, config.getInt("", 9));
        assertEquals(List.of("Initialization=4 online", "flag=1 online", "rate=0.25 online", "none= local",
                "Initialization=4 online", "none= online", "none= online"), heard);
    }

    /**
     * A plugin may answer with the boxed default or another non-text value, and getNotLocal with
     * null for a missing key.
     */
    @Test
    public void pluginAnswersOtherThanTextStillGiveValuesOrDefaults() {
        U8RemoteConfig config = config();
        // This plugin answers Boolean.TRUE for flag, the passed default for other keys, and null
        // from getNotLocal.
        config.registerPlugin(new IRemoteConfig() {
            public Object get(String key, Object defaultVal) {
                return "flag".equals(key) ? Boolean.TRUE : defaultVal;
            }

            public Object getNotLocal(String key, Object defaultVal) {
                return null;
            }
        });
        // Boxed defaults come back as Integer and Long and are returned as those values.
        assertEquals(7, config.getInt("coins", 7));
        assertEquals(8L, config.getLong("coins", 8L));
        assertTrue(config.getBool("flag", false));
        assertEquals("d", config.getStringNotLocal("none", "d"));
    }

    @Test
    public void eventsReachUmThroughActionPlugin() {
        // init comes first; the events then reach UMAnalyticsAgent through the action registered
        // as UM.
        U8Action.getInstance().init();
        U8Action.getInstance().onEvent("e1");
        U8Action.getInstance().onEvent("e2", "v");
        Map<String, Object> map = new HashMap<>();
        map.put("k", "v");
        U8Action.getInstance().onEvent("e3", map);
        U8Action.getInstance().customEvent("e4", new SDKParams(Map.of("a", "b")));
        // register with empty params adds no event to the list.
        U8Action.getInstance().register(new SDKParams(null));
        // Maps are recorded in their toString form, such as {k=v}.
        assertEquals(List.of("e1", "e2 v", "e3 {k=v}", "e4 {a=b}"), UMAnalyticsAgent.getEvents());
        assertSame(UMAnalyticsSDK.getInstance(), U8Action.getInstance().getAction("UM"));
        assertNull(U8Action.getInstance().getAction("other"));
    }

    @Test
    public void pluginWrappersReachChannelPlugins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        U8Agreement.getInstance().init();
        assertFalse(U8Agreement.getInstance().isCustomAgreement());
        List<String> calls = new ArrayList<>();
        // The agreement, review and visitor recorders share calls, so later checks read entries 1
        // and 2 by index.
        U8Agreement.getInstance().show(activity, new SDKParams(null), TestSupport.recorder(IOnAgreementBtnClick.class, calls));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(activity.getResources().getIdentifier("u8_protocol_ok", "id", "com.norvira.tkg")).performClick();
        assertEquals(List.of("onAgree[]"), calls);

        U8Review.getInstance().init();
        U8Review.getInstance().showReview(TestSupport.recorder(IReview.OnCompleteListener.class, calls));
        assertEquals("onComplete[]", calls.get(1));

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        long fireAt = System.currentTimeMillis() + 60_000;
        U8LocalPush.getInstance().init();
        // The fire time goes in as a string of milliseconds, and the next shadow alarm must
        // trigger at exactly that time.
        U8LocalPush.getInstance().registNotification("daily", "body", String.valueOf(fireAt), 1, "title", "sub");
        assertEquals(fireAt, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        // Stopping clears the scheduled alarm; after starting again, removing the only
        // notification by name leaves none.
        U8LocalPush.getInstance().stopScheduleNotification();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        U8LocalPush.getInstance().startScheduleNotification();
        U8LocalPush.getInstance().removeNotification("daily");
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        U8Visitor.getInstance().setVisitor(TestSupport.recorder(IVisitor.class, calls));
        U8Visitor.getInstance().showUpgrade();
        assertEquals("showUpgrade[]", calls.get(2));
    }
}
