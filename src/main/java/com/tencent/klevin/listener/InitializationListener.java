package com.tencent.klevin.listener;

/**
 * KlevinSdk初始化回调
 */
public interface InitializationListener {

    /**
     * onIdentifier reports the OAID, apart from whether init succeeded or failed.
     */
    void onSuccess();

    void onError(int code, String message);

    /**
     * @param valid true when the OAID has at least 6 characters
     * @param oaid  the OAID as obtained
     */
    void onIdentifier(boolean valid, String oaid);
}
