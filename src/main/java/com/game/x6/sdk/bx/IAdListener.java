package com.game.x6.sdk.bx;

/**
 * Ad events. A load failure with code 56 may be retried; code 57 is a failure to show.
 */
public interface IAdListener {
    /**
     * LoadAd forwards every onFailed to the game's onLoadFail.
     */
    void onFailed(int code, String msg);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
