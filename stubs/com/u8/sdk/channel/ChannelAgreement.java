// Stand-in for the channel's agreement plugin (plugin type 9; the channel SDK is not part of this
// build): shows the project's protocol dialog and answers agree. Its reject button ends the app
// itself, so onReject is never reached.
package com.u8.sdk.channel;

import android.app.Activity;

import com.u8.sdk.IAgreement;
import com.u8.sdk.IOnAgreementBtnClick;
import com.u8.sdk.SDKParams;
import com.u8.sdk.permission.U8AutoPermission;
import com.u8.sdk.permission2.U8Protocol2Dialog;

public class ChannelAgreement implements IAgreement {

    @Override
    public void show(Activity context, SDKParams params, IOnAgreementBtnClick onClickListener) {
        U8Protocol2Dialog.showDialog(context, U8AutoPermission.getInstance().getProtocolUrl(),
                params.getString("ORIENTATION"), null, onClickListener::onAgree);
    }

    /**
     * The standard agreement has no age tips.
     */
    @Override
    public void showAgeTips(IOnAgeTipsShow ageTipsShow) {
    }

    @Override
    public boolean isCustomAgreement() {
        return false;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
