/*
 * Shows a one-button alert on whatever activity U8SDK reports as current, optionally with a close
 * button, and passes button, close, cancel and dismiss events to a listener. The listener may be
 * null; the single instance is created on first use.
 */
package com.norvira.tkg.fbcase;

import android.app.Activity;
import android.app.AlertDialog;

import com.u8.sdk.U8SDK;

/**
 * The FB case's pop-up, shown on the current activity.
 */
public class PopDialog {

    private static PopDialog instance;

    public static PopDialog getInstance() {
        if (instance == null) {
            instance = new PopDialog();
        }
        return instance;
    }

    private PopDialog() {
    }

    /**
     * A closeable dialog has a close button and can be cancelled; the listener may be null.
     */
    public void showPopDialog(String title, String content, String buttonText, boolean closeable, final PopDialogListener listener) {
        // Top of the activity stack, or the game activity given to U8SDK.init when the stack is
        // empty.
        Activity activity = U8SDK.getInstance().currentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(closeable)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onButtonClick();
                    }
                })
                .setOnDismissListener(dialog -> {
                    // Runs after every way the dialog goes away, so a button press gives
                    // onButtonClick then onDismiss, and a close gives onClose then onDismiss.
                    if (listener != null) {
                        listener.onDismiss();
                    }
                });
        // When not closeable, back and outside taps do nothing, so only the main button ends the
        // dialog.
        if (closeable) {
            builder.setNegativeButton("关闭", (dialog, which) -> {
                if (listener != null) {
                    listener.onClose();
                }
            });
            // Back or an outside tap reports the same onClose as the close button.
            builder.setOnCancelListener(dialog -> {
                if (listener != null) {
                    listener.onClose();
                }
            });
        }
        builder.show();
    }
}
