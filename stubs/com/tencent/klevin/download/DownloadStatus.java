// Stand-in for the Klevin ad SDK's download states (not available outside the SDK).
package com.tencent.klevin.download;

public enum DownloadStatus {
    WAITING, DOWNLOADING, PAUSED, COMPLETE, FAILED
}
