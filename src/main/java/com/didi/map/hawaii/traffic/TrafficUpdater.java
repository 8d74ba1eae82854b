package com.didi.map.hawaii.traffic;

/** The traffic looper of one requester, which also tells whether it runs and whether a request is on its way. */
public class TrafficUpdater extends TrafficUpdateLooper {
    private volatile boolean busy;

    public TrafficUpdater(final Runnable task) {
        super(null);
        this.task = new Runnable() {
            @Override
            public void run() {
                busy = true;
                try {
                    task.run();
                } finally {
                    busy = false;
                }
            }
        };
    }

    public boolean isRunning() {
        return looperThread != null && !stopped;
    }

    public boolean isBusy() {
        return busy;
    }
}
