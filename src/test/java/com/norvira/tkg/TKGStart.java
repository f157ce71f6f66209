/*
 * Runs the app as a scripted session rather than an assertion test. report compares Robolectric's
 * shadow counters with the counts it last printed, so each press prints only what is new. Buttons
 * are found by walking the decor view for a View whose click listener is the one android:onClick
 * creates, matched on its method name. The main looper is drained after each press before
 * reporting.
 */
package com.norvira.tkg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvira.tkg.util.TKG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): starts the application and the TKG screen under Robolectric,
 * presses the buttons named in -Dbuttons (the handler names of the screen, plus "agree" for the
 * protocol dialog, "back" for the Back key and "waitN" to let N seconds pass, 10 by default),
 * and prints the log lines, toasts, dialogs, started activities and vibration they produce. Five
 * seconds of the main looper's clock pass after each press.
 */
@RunWith(RobolectricTestRunner.class)
public class TKGStart {

    /**
     * Counts of toasts and dialogs already printed, so report skips them next time.
     */
    private int toasts;
    private int dialogs;

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, including the SDK's Log wrapper, to the console.
        ShadowLog.stream = System.out;
        // setup() creates, starts and resumes the screen; the idle after it runs any startup work
        // posted to the main looper.
        TKG screen = Robolectric.buildActivity(TKG.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        report(screen);
        // An empty -Dbuttons splits into one empty name, skipped below, so a bare run only reports
        // startup.
        for (String name : System.getProperty("buttons", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println(">>> " + name);
            // Trimmed so "a, b" works; the marker above prints the untrimmed name.
            press(screen, name.trim());
            shadowOf(Looper.getMainLooper()).idle();
            report(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }

    private void press(TKG screen, String name) throws Exception {
        if ("agree".equals(name)) {
            // Throws if no dialog has been shown yet.
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(screen.getResources().getIdentifier("u8_protocol_ok", "id", screen.getPackageName())).performClick();
        } else if ("back".equals(name)) {
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (name.startsWith("wait")) {
            // Real time too: the analytics timing timer runs on its own thread.
            long seconds = name.length() > 4 ? Long.parseLong(name.substring(4)) : 10;
            Thread.sleep(seconds * 1000);
            // The looper clock is advanced by the same amount, so main-thread timers stay in step
            // with the real wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        } else {
            // An unknown handler name gives null here and a NullPointerException that ends the
            // run.
            button(screen.getWindow().getDecorView(), name).performClick();
        }
    }

    /**
     * The button whose android:onClick names the handler.
     */
    private static View button(View view, String handler) throws Exception {
        // Depth first, children in order: the first match wins, and a group itself is never
        // returned, even one with its own onClick.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), handler);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        // getListenerInfo is a hidden View method, so it is reached by reflection.
        Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
        getListenerInfo.setAccessible(true);
        Object info = getListenerInfo.invoke(view);
        Field onClick = info.getClass().getDeclaredField("mOnClickListener");
        onClick.setAccessible(true);
        Object listener = onClick.get(info);
        // Only listeners made from android:onClick have this class name; listeners set in code are
        // skipped.
        if (listener == null || !listener.getClass().getSimpleName().equals("DeclaredOnClickListener")) {
            return null;
        }
        // mMethodName holds the handler name from the layout, e.g. "showToast".
        Field methodName = listener.getClass().getDeclaredField("mMethodName");
        methodName.setAccessible(true);
        return handler.equals(methodName.get(listener)) ? view : null;
    }

    private void report(TKG screen) {
        // Several toasts since the last report print only the latest, with a note such as "
        // (latest of 3)".
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast()
                    + (ShadowToast.shownToastCount() - toasts > 1 ? " (latest of " + (ShadowToast.shownToastCount() - toasts) + ")" : ""));
            toasts = ShadowToast.shownToastCount();
        }
        List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
        // dialogs advances past each printed dialog, so the next report starts where this one
        // stopped.
        for (; dialogs < shownDialogs.size(); dialogs++) {
            List<String> texts = new ArrayList<>();
            // Collects the text of visible, non-empty TextViews in layout order.
            texts(shownDialogs.get(dialogs).getWindow().getDecorView(), texts);
            System.out.println("[dialog] " + texts);
        }
        Intent intent;
        // Draining the started-activity queue prints each intent once.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("[activity] " + intent);
        }
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        // Printed at every report while the vibrator is on, not only when it changes.
        if (shadowOf(vibrator).isVibrating()) {
            System.out.println("[vibrator] on " + shadowOf(vibrator).getMilliseconds() + " ms, pattern "
                    + java.util.Arrays.toString(shadowOf(vibrator).getPattern()));
        }
    }

    private static void texts(View view, List<String> out) {
        // A TextView is a leaf here; hidden and empty ones add nothing, and button labels count
        // because Button extends TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
