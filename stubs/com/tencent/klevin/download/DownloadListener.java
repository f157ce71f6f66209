// Stand-in for the Klevin ad SDK's download status listener (not available outside the SDK).
package com.tencent.klevin.download;

public interface DownloadListener {
    void onDownloadStatusChanged(DownloadStatus status, DownloadInfo info);
}
