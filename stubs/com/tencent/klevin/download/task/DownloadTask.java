// Stand-in for the Klevin ad SDK's download task (not available outside the SDK).
package com.tencent.klevin.download.task;

import com.tencent.klevin.download.FileType;

public class DownloadTask {
    private final FileType fileType;
    private final boolean complete;

    public DownloadTask(FileType fileType, boolean complete) {
        this.fileType = fileType;
        this.complete = complete;
    }

    public FileType getFileType() {
        return fileType;
    }

    public boolean isComplete() {
        return complete;
    }
}
