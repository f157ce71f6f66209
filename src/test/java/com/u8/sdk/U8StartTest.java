/*
 * Tests SDK start-up under Robolectric. The application brings up U8SDK and its proxies, and init
 * on a game activity loads channel params and plugins. On a first start a protocol dialog appears,
 * and its agree button releases result 6000 to the listener and lets UM analytics start; later
 * starts report at once. Other tests cover the protocol links, dp/px conversion, platform init and
 * exit replies, and the permission text dialog.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.u8.sdk.base.AbsIU8SDKListener;
import com.u8.sdk.permission.U8PermissionDetailDialog;
import com.u8.sdk.permission2.U8Protocol2Dialog;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8RemoteConfig;
import com.u8.sdk.utils.ScreenUtils;
import com.umeng.analytics.UMAnalyticsAgent;
import com.umeng.cconfig.UMRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class U8StartTest {

    /**
     * Codes passed to the SDK listener, in arrival order.
     */
    private final List<Integer> results = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    private Activity startGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is set before init so that any result init reports is captured.
        U8SDK.getInstance().setSDKListener(new AbsIU8SDKListener() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code);
            }
        });
        U8SDK.getInstance().init(activity);
        return activity;
    }

    private static int id(String name) {
        // Views are looked up by name in the com.norvira.tkg resources.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.norvira.tkg");
    }

    private static TextView text(Dialog dialog, String idName) {
        return dialog.findViewById(id(idName));
    }

    @Test
    public void applicationStartsProxiesAndActivityStackFollowsLifecycle() {
        assertSame(U8SDK.getInstance(), U8SDKEx.getInstance());
        // UMProxyApplication, named in the SDK params, registered the UM remote config on create.
        UMRemoteConfig.getInstance().setOnlineValue("k", "online");
        assertEquals("online", U8RemoteConfig.getInstance().getString("k"));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The SDK tracks the created activity as current and drops it on destroy.
        assertSame(controller.get(), U8SDK.getInstance().currentActivity());
        controller.destroy();
        assertNotSame(controller.get(), U8SDK.getInstance().currentActivity());
    }

    @Test
    public void initLoadsParamsAndPlugins() {
        startGame();
        // These values come from the SDK params: channel Official, online timeout 60, and a root
        // package.
        assertEquals("Official", U8SDK.getInstance().getChannel());
        assertEquals(60, U8SDK.getInstance().getSDKParams().getInt("Initialization_Online_Timeout", 0));
        assertTrue(U8SDK.getInstance().isRootPackage());
        assertTrue(U8SDK.getInstance().isNewLocalUser());
        assertTrue(com.u8.sdk.plugin.U8LocalPush.getInstance().isSupportMethod("registNotification"));
    }

    @Test
    public void firstStartAsksForAgreementThenLaterStartsReportAtOnce() {
        startGame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned desc = (Spanned) text(dialog, "u8_protocol_desc").getText();
        // The description holds two clickable spans, the user agreement name first and the privacy
        // policy name second.
        ClickableSpan[] links = desc.getSpans(0, desc.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", desc.subSequence(desc.getSpanStart(links[0]), desc.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", desc.subSequence(desc.getSpanStart(links[1]), desc.getSpanEnd(links[1])).toString());
        // Clicking the second link opens a detail dialog titled with the document name without its
        // brackets.
        links[1].onClick(null);
        Dialog web = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", ((TextView) web.findViewById(id("u8_protocol_detail_title"))).getText().toString());
        web.dismiss();

        shadowOf(Looper.getMainLooper()).idle();
        // Until agree is pressed, no result reaches the listener and UM analytics stays
        // uninitialised.
        assertTrue(results.isEmpty());
        assertFalse(UMAnalyticsAgent.isInitialized());
        text(dialog, "u8_protocol_ok").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(6000), results);
        assertFalse(dialog.isShowing());
        // UMProxyApplication waits for 6000 on a channel other than GooglePlay.
        assertTrue(UMAnalyticsAgent.isInitialized());

        // Clearing ShadowDialog lets the null check below show that the second start opens no
        // dialog; results gains two more 6000 entries at once.
        ShadowDialog.reset();
        startGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(6000, 6000, 6000), results);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * A custom description places the links wherever it names the two documents, and a single
     * protocol link serves both of them.
     */
    @Test
    public void protocolLinksFollowACustomDescAndASingleUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One protocol URL is passed with a custom description that names both documents.
        U8Protocol2Dialog.showDialog(activity, "https://example.com/terms.html", "portrait", "《用户协议》《隐私政策》", () -> { });
        Spanned desc = (Spanned) text(ShadowDialog.getLatestDialog(), "u8_protocol_desc").getText();
        ClickableSpan[] links = desc.getSpans(0, desc.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", desc.subSequence(desc.getSpanStart(links[1]), desc.getSpanEnd(links[1])).toString());
        // The first link opens a dialog whose wrapper holds a WebView loading that single URL.
        links[0].onClick(null);
        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(id("u8_webview_wrapper"))).getChildAt(0);
        assertEquals("https://example.com/terms.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pxToDpUsesTheDensityThatDpToPxUses() {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // With density 2, 80 px is 40 dp and 40 dp is 80 px. xdpi is set to 400 so that a
        // conversion based on it (400/160 = 2.5) would give 32 rather than 40.
        metrics.density = 2f;
        metrics.xdpi = 400f;
        assertEquals(40, ScreenUtils.pxToDp(80));
        assertEquals(80, ScreenUtils.dpToPx(40));
    }

    @Test
    public void platformAnswersInitExitAndShowsPermissionText() {
        Activity activity = startGame();
        List<String> calls = new ArrayList<>();
        U8Platform.getInstance().init(activity, TestSupport.recorder(U8InitListener.class, calls));
        // The platform answers init at once with code 1 and "init success".
        assertEquals(List.of("onInitResult[1, init success]"), calls);
        // An SDK result is passed on to the platform's init listener once the looper runs.
        U8SDK.getInstance().onResult(27, "realname");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onResult[27, realname]", calls.get(1));
        U8Platform.getInstance().exitSDK(TestSupport.recorder(U8ExitListener.class, calls));
        assertEquals("onGameExit[]", calls.get(2));

        // The permission dialog shows the given text and closes when its ok button is pressed.
        U8PermissionDetailDialog.showDialog(activity, "需要存储权限");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要存储权限", text(dialog, "u8_permission_desc").getText().toString());
        text(dialog, "u8_permission_ok").performClick();
        assertFalse(dialog.isShowing());
    }
}
