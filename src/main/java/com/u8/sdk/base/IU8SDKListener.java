package com.u8.sdk.base;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

/**
 * Receives the SDK's results; U8SDK hands each one to every listener set with setSDKListener.
 */
public interface IU8SDKListener {
    /**
     * U8SDK.onResult delivers this on the main thread, e.g. code 6000 when the agreement is
     * accepted.
     */
    void onResult(int code, String msg);

    void onAuthResult(UToken authResult);

    void onRealNameResult(URealNameInfo realNameInfo);

    void onProductQueryResult(List<ProductQueryResult> result);

    void onSinglePayResult(int code, U8Order order);

    void onLoginResult(String data);

    void onLogout();

    /**
     * There are two switch callbacks, with and without data. A listener should handle both.
     */
    void onSwitchAccount();

    void onSwitchAccount(String data);
}
