/*
 * Tests the U8BX ad bridge and the Unity-facing GameAdWrapper. Each test initialises the ad layer
 * and advances the main looper by the 3 s the ad SDK takes to come up. It then loads and shows ads
 * and checks the callback order, either through recorder listeners or through the OnAdResult
 * messages sent to Unity. Singletons are reset after every test.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.plugin.U8BX;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class U8AdsTest {

    /**
     * All recorders share one list, so it shows the order of calls across listeners.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    private static void waitForAdSdk() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void adsWaitForAdSdkThenLoadAndShowInRootPackage() {
        U8BX bx = U8BX.getInstance();
        bx.init();
        // A popup loaded before the ad SDK is up gets no callback, and the bridge stays
        // uninitialised until the looper advances.
        bx.loadPopupAd(TestSupport.recorder(IAdListener.class, calls));
        assertFalse(bx.isInited());
        assertTrue(calls.isEmpty());
        waitForAdSdk();
        assertTrue(bx.isInited());
        assertTrue(bx.isPopupAdReady());
        bx.showPopupAd();
        bx.loadRewardVideoAd(TestSupport.recorder(IRewardedAdListener.class, calls));
        bx.showRewardVideoAd("gold", 5);
        bx.loadVideoAd(TestSupport.recorder(IAdListener.class, calls));
        bx.showVideoAd();
        // The popup gives onLoaded, onShow and onClosed. The reward ad adds onReward with the
        // place and amount passed to show, and the plain video ad reports only onClosed.
        assertEquals(List.of("onLoaded[]", "onShow[]", "onClosed[]", "onLoaded[]", "onShow[]", "onReward[gold, 5]",
                "onClosed[]", "onClosed[]"), calls);
    }

    @Test
    public void outsideRootPackageAdsCompleteAtOnce() throws Exception {
        Field params = U8SDK.class.getDeclaredField("sdkParams");
        params.setAccessible(true);
        // The params are swapped for ones with U8_ROOT_PACKAGE set to false; the field is private,
        // so it is written by reflection.
        params.set(U8SDK.getInstance(), new SDKParams(Map.of("U8_ROOT_PACKAGE", "false")));
        U8BX bx = U8BX.getInstance();
        bx.init();
        waitForAdSdk();
        bx.loadPopupAd(TestSupport.recorder(IAdListener.class, calls));
        bx.loadRewardVideoAd(TestSupport.recorder(IRewardedAdListener.class, calls));
        bx.showRewardVideoAd("gem", 2);
        // Here the popup load alone yields onShow and onClosed with no onLoaded, and the reward
        // show yields onReward and onClosed with no onShow.
        assertEquals(List.of("onShow[]", "onClosed[]", "onLoaded[]", "onReward[gem, 2]", "onClosed[]"), calls);
    }

    @Test
    public void unityBridgeSendsAdEventsAndEcpm() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        GameAdWrapper.getInstance().initAd();
        waitForAdSdk();
        GameAdWrapper.getInstance().showPopupAd();
        shadowOf(Looper.getMainLooper()).idle();
        GameAdWrapper.getInstance().showRewardVideoAd();
        // Types 0 to 5 are sent with ecpm 1.0 to 1.5. The expected list maps types 1 to 5 to
        // splash, banner, popup, rewardVideo and native, while type 0 and null data send nothing.
        for (int type = 0; type <= 5; type++) {
            ECPMData data = new ECPMData();
            data.setAdType(type);
            data.setEcpm("1." + type);
            U8BX.getInstance().onECPMInfo(data);
        }
        U8BX.getInstance().onECPMInfo(null);
        assertEquals(List.of("popup onLoaded", "popup onShow", "popup onClosed", "rewardVideo onLoaded", "rewardVideo onShow",
                "rewardVideo onReward", "rewardVideo onClosed", "splash onECPMInfo 1.1", "banner onECPMInfo 1.2",
                "popup onECPMInfo 1.3", "rewardVideo onECPMInfo 1.4", "native onECPMInfo 1.5"), sent());
    }

    /**
     * The Unity side's preload: the ad that loadRewardVideoAd loaded is kept, and
     * showRewardVideoAdForLoad shows it; before any load it shows nothing.
     */
    @Test
    public void unityBridgeShowsTheRewardAdKeptByLoad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        U8SDK.getInstance().init(activity);
        // Presses agree on the protocol dialog that init shows on a first start.
        ShadowDialog.getLatestDialog().findViewById(activity.getResources().getIdentifier("u8_protocol_ok", "id", "com.norvira.tkg")).performClick();
        GameAdWrapper wrapper = GameAdWrapper.getInstance();
        wrapper.initAd();
        waitForAdSdk();
        wrapper.showRewardVideoAdForLoad();
        shadowOf(Looper.getMainLooper()).idle();
        // Before any load, a show sends no message.
        assertEquals(List.of(), sent());
        // A preload only loads: nothing shows until Unity asks for it.
        wrapper.loadRewardVideoAd();
        assertEquals(List.of("rewardVideo onLoaded"), sent());
        // The messages are cleared so the next check sees only what the show sends.
        UnityPlayer.sentMessages.clear();
        wrapper.showRewardVideoAdForLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("rewardVideo onShow", "rewardVideo onReward", "rewardVideo onClosed"), sent());
    }

    private static List<String> sent() throws Exception {
        List<String> sent = new ArrayList<>();
        for (String[] message : UnityPlayer.sentMessages) {
            // Every message must go to the OnAdResult method of (u8sdk_callback). Its JSON body is
            // reduced to "adType eventType", plus the ecpm from params when present.
            assertEquals("(u8sdk_callback).OnAdResult", message[0] + "." + message[1]);
            JSONObject json = new JSONObject(message[2]);
            JSONObject extra = json.optJSONObject("params");
            sent.add(json.getString("adType") + " " + json.getString("eventType") + (extra == null ? "" : " " + extra.getString("ecpm")));
        }
        return sent;
    }
}
