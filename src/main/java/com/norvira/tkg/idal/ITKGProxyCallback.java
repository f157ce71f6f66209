package com.norvira.tkg.idal;

/**
 * The game's callback for TKGProxy.init and the game activity's pause and resume.
 */
public interface ITKGProxyCallback {
    void onInitSuccess();

    void onInitFail(int code, String msg);

    /**
     * onResume and onPause follow the activity. resumeGame and pauseGame are separate requests.
     */
    void onResume();

    void onPause();

    void resumeGame();

    void pauseGame();
}
