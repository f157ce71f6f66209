// Stand-in for the Klevin ad SDK's download engine (not available outside the SDK): a task list and listeners, no transfers.
package com.tencent.klevin.download;

import android.content.Context;

import com.tencent.klevin.download.task.DownloadTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** @param options engine options, null for the defaults */
    public void init(Context context, Object options) {
    }

    public List<DownloadTask> getTasks() {
        return tasks;
    }

    public void resumeTasks() {
        // nothing is transferred here, so there is nothing to resume
    }

    public void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        // no transfer engine behind this stand-in
    }
}
