/*
 * Receives init, login, account-switch, logout, payment, product-query, real-name and generic
 * results. U8Platform.init answers onInitResult at once, and its SDK listener forwards every
 * generic result to onResult.
 */
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

/**
 * The game's view of the SDK's results, handed on by U8Platform.
 */
public interface U8InitListener {
    void onSwitchAccount(UToken data);

    void onPayResult(int code, String msg);

    void onRealnameResult(URealNameInfo realNameInfo);

    void onLogout();

    void onLoginResult(int code, UToken data);

    void onInitResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> result);

    void onDestroy();

    void onSinglePayResult(int code, U8Order order);

    void onResult(int code, String msg);
}
