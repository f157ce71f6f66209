package com.norvira.tkg.fbcase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.norvira.tkg.TKGProxy;
import com.u8.sdk.U8SDK;

/**
 * Auto pop-up of the FB case: with FB_AUTO_POP on, the pop dialog shows AUTO_SHOW_FB_DIALOG_DELAY
 * ms after show(), within the day's pop limit (FB_AUTO_POP_FIRST_DAY_MAXNUM on the first day,
 * FB_AUTO_POP_MAXNUM later). A pop that comes due while the game is paused waits for its resume.
 */
public class NormalPopLibUtil {

    private static final AutoPopRecord autoPopRecord = new AutoPopRecord();
    private static boolean waitingForResume;

    public static void show(Activity activity) {
        // Config is reloaded on each show, so a limit change takes effect at the next call.
        autoPopRecord.loadConfig();
        if (!autoPopRecord.canPop()) {
            return;
        }
        // canPop is checked at schedule time, not when the delay ends.
        new Handler(Looper.getMainLooper()).postDelayed(NormalPopLibUtil::popWhenResumed,
                NormalFBConfig.get().AUTO_SHOW_FB_DIALOG_DELAY);
    }

    public static void onResume(Activity activity) {
        if (waitingForResume) {
            popWhenResumed();
        }
    }

    private static void popWhenResumed() {
        // The flag is reset on every try, so a resume after a pop does not pop again.
        waitingForResume = !TKGProxy.INSTANCE.getMMainActivityResume();
        if (waitingForResume) {
            return;
        }
        final NormalFBConfig config = NormalFBConfig.get();
        autoPopRecord.runOnUiThread(() -> PopDialog.getInstance().showPopDialog(config.POP_TITLE, config.POP_CONTENT,
                config.POP_DOWNLOAD_BTN, config.FB_DEPUTY_DIALOG_CLOSEABLE, null));
        // Counted when the dialog is queued to the UI thread, not when it appears.
        autoPopRecord.savePopNum();
    }

    static class AutoPopRecord extends PopRecord {

        private boolean autoPop;
        private int maxNum;

        @Override
        public void loadConfig() {
            NormalFBConfig config = NormalFBConfig.get();
            autoPop = config.FB_AUTO_POP;
            maxNum = U8SDK.getInstance().isNewLocalUser() ? config.FB_AUTO_POP_FIRST_DAY_MAXNUM : config.FB_AUTO_POP_MAXNUM;
        }

        @Override
        public String getSPKey() {
            return "FB_AUTO_POP";
        }

        @Override
        public boolean canPop() {
            return autoPop && getPopNum() < maxNum;
        }
    }
}
