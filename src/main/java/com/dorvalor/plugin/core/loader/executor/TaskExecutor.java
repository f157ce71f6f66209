/*
 * Runs submitted tasks off the caller's thread on one shared worker, one at a time in submission
 * order; the worker is a daemon thread, so queued tasks do not keep the process alive.
 */
package com.dorvalor.plugin.core.loader.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The plugin's background executor: one daemon worker thread, tasks run in order.
 */
public class TaskExecutor implements Executor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "plugin-task");
        t.setDaemon(true);
        return t;
    });

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
