/*
 * Gives empty implementations for the auth, real-name, product query, pay, login, logout and
 * account-switch callbacks and leaves onResult abstract. A subclass passed to U8SDK.setSDKListener
 * then needs only onResult, and may override any other callback.
 */
package com.u8.sdk.base;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

/**
 * Listener base for callers interested only in onResult; every other callback is ignored.
 */
public abstract class AbsIU8SDKListener implements IU8SDKListener {

    @Override
    public void onAuthResult(UToken authResult) {
    }

    @Override
    public void onRealNameResult(URealNameInfo realNameInfo) {
    }

    @Override
    public void onProductQueryResult(List<ProductQueryResult> result) {
    }

    @Override
    public void onSinglePayResult(int code, U8Order order) {
    }

    @Override
    public void onLoginResult(String data) {
    }

    @Override
    public void onLogout() {
    }

    /**
     * Both switch-account overloads are empty and separate; overriding one leaves the other
     * silent.
     */
    @Override
    public void onSwitchAccount() {
    }

    @Override
    public void onSwitchAccount(String data) {
    }
}
