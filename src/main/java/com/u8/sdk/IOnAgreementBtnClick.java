/*
 * Reports whether the user rejected or agreed to the shown agreement.
 */
package com.u8.sdk;

public interface IOnAgreementBtnClick {
    void onReject();

    void onAgree();
}
