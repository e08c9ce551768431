/*
 * Provides one process-wide pair of executors: a pooled background executor and a main-thread
 * Handler. Callers such as NewFriendsMsgActivity chain them, querying on a worker and posting the
 * result back to the UI thread.
 */
package com.th.jiuyu.im.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background thread pool or on the main thread.
 */
public class ThreadManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile ThreadManager instance;

    /**
     * A cached pool makes a new thread when none is idle, so the number of workers is unbounded.
     */
    private final ExecutorService workExecutor = Executors.newCachedThreadPool();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public void runOnWorkThread(Runnable runnable) {
        workExecutor.execute(runnable);
    }

    public void runOnUIThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs later and never inline.
        uiHandler.post(runnable);
    }
}
