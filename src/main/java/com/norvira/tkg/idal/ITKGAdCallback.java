/*
 * Reports an ad's load, show, click, skip and close, with error codes on failure.
 */
package com.norvira.tkg.idal;

public interface ITKGAdCallback {
    void onClosed();

    void onClicked();

    void onSkip();

    void onLoaded();

    void onLoadFail(int code, String msg);

    void onShow();

    void onShowFail(int code, String msg);
}
