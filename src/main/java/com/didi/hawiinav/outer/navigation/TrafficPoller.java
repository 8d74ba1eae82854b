package com.didi.hawiinav.outer.navigation;

import android.os.Handler;
import android.os.Looper;

/**
 * Polls the traffic of the route followed (every minute unless told otherwise) while enabled: started at once or
 * after the interval, a pull scheduled after a delay (halting the regular polling until then), cancelled, stopped,
 * released.
 */
public class TrafficPoller {
    static final long DEFAULT_INTERVAL = 60000L;

    private final TrafficPuller puller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TrafficPuller.Listener listener;
    private boolean enabled = true;
    private boolean running;
    private long interval = DEFAULT_INTERVAL;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (enabled && listener != null) {
                puller.pull(listener);
            }
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public TrafficPoller(NaviManager naviManager, RequestApi.Client client) {
        this.puller = new TrafficPuller(naviManager, client);
    }

    public void setListener(TrafficPuller.Listener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void start(boolean delay) {
        running = true;
        handler.removeCallbacks(poll);
        if (delay) {
            handler.postDelayed(poll, interval);
        } else {
            handler.post(poll);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(poll);
    }

    /** The next pull after the delay (ms, negative: the interval), then every interval (ms, not positive: as it was). */
    public void schedule(boolean halt, long delay, long interval) {
        if (interval > 0) {
            this.interval = interval;
        }
        if (halt) {
            handler.removeCallbacks(poll);
        }
        running = true;
        handler.postDelayed(poll, delay >= 0 ? delay : this.interval);
    }

    public void cancel() {
        handler.removeCallbacks(poll);
    }

    public void release() {
        stop();
        listener = null;
    }
}
