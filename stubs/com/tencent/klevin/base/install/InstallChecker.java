// Stand-in for the Klevin ad SDK's install checker of a downloaded apk (not available outside the SDK): it only logs.
package com.tencent.klevin.base.install;

import android.content.Context;

import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.download.task.DownloadTask;

public class InstallChecker {
    private final DownloadTask task;

    public InstallChecker(Context context, DownloadTask task) {
        this.task = task;
    }

    public void start() {
        ARMLog.i("KLEVINSDK_install", "checking " + task);
    }
}
