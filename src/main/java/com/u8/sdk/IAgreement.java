/*
 * Lets a channel show its agreement, report the user's choice through IOnAgreementBtnClick, and
 * show age tips.
 */
package com.u8.sdk;

import android.app.Activity;

/**
 * Channel agreement plugin, plugin type 9.
 */
public interface IAgreement extends IPlugin {
    void show(Activity context, SDKParams params, IOnAgreementBtnClick onClickListener);

    void showAgeTips(IOnAgeTipsShow ageTipsShow);

    boolean isCustomAgreement();

    interface IOnAgeTipsShow {
    }
}
