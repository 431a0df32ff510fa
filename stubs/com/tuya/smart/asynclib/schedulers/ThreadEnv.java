// Stand-in for the vendor's asynclib ThreadEnv (not served by any registry): a background pool and the main thread, as executors.
package com.tuya.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadEnv {

    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final UiExecutor UI = new UiExecutor();

    public static Executor io() {
        return IO;
    }

    public static Executor ioExecutor() {
        return IO;
    }

    public static Executor computation() {
        return IO;
    }

    public static UiExecutor ui() {
        return UI;
    }

    /** Runs tasks on the main looper. */
    public static class UiExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable task) {
            handler.post(task);
        }

        public void executeDelay(Runnable task, int delayMillis) {
            handler.postDelayed(task, delayMillis);
        }
    }
}
