/*
 * Polls for a dynamically updated route on a timer driven by the main-looper handler. Start stores
 * the provider and listener and schedules the first tick 10 s later. Each tick launches at most
 * one UpdateTask. Its background step asks the provider for a new route, and its post-execute step
 * passes that route, or null, to the listener and schedules the next tick after the interval. Stop
 * and cancel flag the outstanding task so its result is dropped, and stop also ends rescheduling.
 */
package com.didi.hawiinav.hundredthirtysixfpxze.hundredthirtysixfpxze;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.task.MapTask;
import com.didi.hawaii.utils.StringUtils;
import com.didi.hawiinav.outer.navigation.RouteResult;

public class NavDynamicUpdater {
    /**
     * Floor and default for the polling interval: 60000 ms, one minute.
     */
    public static final int MIN_INTERVAL = 60000;

    private static final int WHAT_UPDATE = 0;
    private boolean running = false;
    private boolean updating = false;
    private int interval = MIN_INTERVAL;
    /**
     * Zero-length array used only as the monitor for start, stop and cancel.
     */
    private byte[] lock = new byte[0];
    private UpdateTask task;
    private RouteProvider provider;
    private RouteCallback listener;
    private RouteResult originalRoute;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_UPDATE:
                    // If a task is still outstanding the tick is dropped; that task's post-execute
                    // step schedules the next one.
                    if (task == null) {
                        task = new UpdateTask();
                        task.execute();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public boolean isUpdating() {
        return updating;
    }

    /**
     * Set update interval
     *
     * @param value Interval time (ms)
     */
    public void setUpdateInterval(int value) {
        HWLog.log("hw", "dynamic NavDynamicUpdater setUpdateInterval time=" + value);
        // Example: 30000 becomes 60000 while 90000 is kept; the new value takes effect at the next
        // reschedule.
        interval = value < MIN_INTERVAL ? MIN_INTERVAL : value;
    }

    /**
     * Start dynamic update polling
     *
     * @param provider Route result provider
     * @param listener Dynamic update result callback
     */
    public void start(RouteProvider provider, RouteCallback listener) {
        // Without a provider that currently has an original route, start does nothing.
        if (provider == null || provider.getOriginalRoute() == null) {
            return;
        }
        HWLog.log("hw", "dynamic NavDynamicUpdater start");
        this.provider = provider;
        this.listener = listener;
        synchronized (lock) {
            if (this.provider != null) {
                originalRoute = this.provider.getOriginalRoute();
            }
            // A repeat start while running only swaps the provider, listener and snapshot, so no
            // second timer is created.
            if (!running) {
                handler.removeMessages(WHAT_UPDATE);
                // first update runs 10 s after start
                handler.sendEmptyMessageDelayed(WHAT_UPDATE, 10 * 1000);
                running = true;
            }
        }
    }

    /**
     * Stop dynamic update polling
     */
    public void stop() {
        HWLog.log("hw", "dynamic NavDynamicUpdater stop");
        // Cancel runs before running is cleared, because cancel returns early once running is
        // false.
        cancel();
        synchronized (lock) {
            handler.removeMessages(WHAT_UPDATE);
            running = false;
            originalRoute = null;
            provider = null;
        }
    }

    /**
     * Cancel dynamic update requests in progress
     */
    public void cancel() {
        HWLog.log("hw", "dynamic NavDynamicUpdater cancel");
        synchronized (lock) {
            if (!running) {
                return;
            }
            if (task != null) {
                // This only sets a flag; the task still finishes, but its post-execute step skips
                // the listener.
                task.markCancelled();
                task = null;
            }
        }
    }

    class UpdateTask extends MapTask<Void, Void, RouteResult> {
        private boolean cancelled = false;

        @Override
        protected RouteResult doInBackground(Void... params) {
            if (!running || cancelled) {
                return null;
            }
            try {
                originalRoute = provider.getOriginalRoute();
                // A route with an empty id, or the id "O" in either case, is not refreshed.
                if (originalRoute == null || StringUtils.isEmpty(originalRoute.getRouteId()) ||
                        originalRoute.getRouteId().equalsIgnoreCase("O")) {
                    return null;
                }
                HWLog.log("hw", "dynamic NavDynamicUpdater doInBackground originalRouteId=" + originalRoute.getRouteId());
                return provider.getRoute();
            } catch (Exception e) {
                // Any exception is handled here and turns into a null result.
                com.didi.util.ExceptionUtil.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(RouteResult result) {
            super.onPostExecute(result);
            if (running && !cancelled) {
                try {
                    originalRoute = provider.getOriginalRoute();
                    HWLog.log("hw", "dynamic NavDynamicUpdater onPostExecute originalRouteId=" + ((originalRoute == null) ? "null" : originalRoute.getRouteId()) + ",dyrouteid=" + ((result != null) ? result.getRouteId() : "null"));
                    // The result is accepted only if its dynamic info names the current original
                    // route, ignoring case. For example, original "abc" and tag "ABC" pass. A
                    // result for a different route reaches the listener as null, and the message
                    // is always "0".
                    if (originalRoute != null
                            && result != null && result.routeData != null
                            && result.routeData.dynamicInfo != null
                            && result.routeData.dynamicInfo.originalRouteId != null
                            && originalRoute.getRouteId().equalsIgnoreCase(result.routeData.dynamicInfo.originalRouteId)) {
                        if (listener != null) {
                            listener.onResult(result, String.valueOf(0));
                        }
                    } else {
                        if (listener != null) {
                            listener.onResult(null, String.valueOf(0));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The next tick is scheduled whenever the updater is still running, even after a
            // cancelled task, so polling continues until stop.
            handler.removeMessages(WHAT_UPDATE);
            if (running) {
                handler.sendEmptyMessageDelayed(WHAT_UPDATE, interval);
            }
            // Clearing the task lets the next tick create a fresh one.
            task = null;
            updating = false;
        }

        @Override
        protected void onPreExecute() {
            // The updating flag is raised only for a task that is live when it begins.
            if (running && !cancelled) {
                updating = true;
            } else {
                updating = false;
            }
            super.onPreExecute();
        }

        public void markCancelled() {
            cancelled = true;
        }
    }
}
