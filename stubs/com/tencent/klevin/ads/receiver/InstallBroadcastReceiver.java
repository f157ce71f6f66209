// Stand-in for the Klevin ad SDK's package-installed receiver (not available outside the SDK): it only logs.
package com.tencent.klevin.ads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.klevin.base.log.ARMLog;

public class InstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ARMLog.i("KLEVINSDK_install", "installed: " + intent.getDataString());
    }
}
