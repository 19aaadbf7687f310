/*
 * Holds two shared executors created once when the class loads: a bounded pool used for Runnables
 * and AsyncTasks, and a single-thread executor. The SynchronousQueue buffers nothing, so a
 * submission made while every pool thread is busy at the maximum size is rejected.
 */
package com.belvitix.lib.image;

import android.os.AsyncTask;
import android.os.Build;

import com.belvitix.lib.utils.LogHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static ExecutorService poolExecutor;
    private static ExecutorService singleExecutor;

    static {
        //Prepare Executors
        int count = Runtime.getRuntime().availableProcessors();
        // For example, with 4 processors the pool keeps 4 core threads and grows to at most 9.
        // Extra threads idle longer than 20 seconds are reclaimed.
        poolExecutor = new ThreadPoolExecutor(count, count * 2 + 1, 20,
                TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

        singleExecutor = Executors.newSingleThreadExecutor();
    }

    public static void execute(Runnable runnable) {
        //submission failures, such as a saturated pool, are logged instead of thrown
        try {
            poolExecutor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.log(19, e);
        }
    }

    public static <Params, Progress, Result> void executeTask(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        // executeOnExecutor exists from API 11. Older versions fall back to AsyncTask's default
        // executor.
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(poolExecutor, params);
        } else {
            task.execute(params);
        }
    }
}
