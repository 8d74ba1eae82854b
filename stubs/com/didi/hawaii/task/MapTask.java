package com.didi.hawaii.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small working replacement for the map kit's background task: onPreExecute on the caller's
 * thread, doInBackground on a worker, onPostExecute on the main thread unless
 * the task was cancelled.
 */
public abstract class MapTask<Params, Progress, Result> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "hawaii-task");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean cancelled;

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    /** A cancelled task's result is not handed on. */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    /** Told instead of onPostExecute when the task was cancelled. */
    protected void onCancelled() {
    }

    @SafeVarargs
    public final MapTask<Params, Progress, Result> execute(final Params... params) {
        return executeOnExecutor(WORKERS, params);
    }

    /** As execute, with the work run by the executor given. */
    @SafeVarargs
    public final MapTask<Params, Progress, Result> executeOnExecutor(java.util.concurrent.Executor executor,
            final Params... params) {
        onPreExecute();
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            final Result result = doInBackground(params);
            main.post(() -> {
                if (cancelled) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }
}
