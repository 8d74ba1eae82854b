package com.didi.vdr.trace;

import android.content.Context;
import android.os.Handler;

/**
 * Keeps the trace database to the given period: on each run it drops records older than the period
 * and runs again after it.
 */
class TraceScheduler {
    private static volatile TraceScheduler instance;

    private final Context context;
    private volatile Handler handler;

    private TraceScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    static TraceScheduler get(Context context) {
        if (instance == null) {
            synchronized (TraceScheduler.class) {
                if (instance == null) {
                    instance = new TraceScheduler(context);
                }
            }
        }
        return instance;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    void schedule(final long periodMs) {
        final Handler h = handler;
        if (h == null) {
            return;
        }
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                long oldest = System.currentTimeMillis() - periodMs;
                TraceSinkProvider.get(context).getDbHelper().getWritableDatabase().delete(TraceDbHelper.TABLE_NAME,
                        TraceDbHelper.COLUMN_TS + " < ?", new String[]{String.valueOf(oldest)});
                schedule(periodMs);
            }
        }, periodMs);
    }
}
