/*
 * Receives the pop-up's main button, close and dismiss events.
 */
package com.norvira.tkg.fbcase;

public interface PopDialogListener {
    void onButtonClick();

    void onClose();

    void onDismiss();
}
