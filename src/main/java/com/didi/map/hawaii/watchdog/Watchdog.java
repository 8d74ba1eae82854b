/*
 * Wraps a timer that is given the runnable, set to a 60-second timeout and started as soon as the
 * watchdog is built; every other method only forwards to that timer, checking it for null first.
 */
package com.didi.map.hawaii.watchdog;

public class Watchdog {
    private final static int TIMEOUT = 60 * 1000; //timer timeout time
    LooperTimer timer;

    public Watchdog(Runnable runnable) {
        timer = new LooperTimer(runnable);
        timer.setTimeout(TIMEOUT);
        timer.start();
    }

    public void restart() {
        if (timer != null) {
            timer.start2();
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setPaused(boolean isPaused) {
        if (timer != null) {
            timer.setPaused(isPaused);
        }
    }

    /**
     * 没有计时器时视为存活
     */
    public boolean isAlive() {
        if(timer != null) {
            return timer.isActive();
        }
        return true;
    }

    /**
     * Without a timer this reports not expired, consistent with isAlive treating a missing timer
     * as alive.
     */
    public boolean isExpired() {
        if (timer != null) {
            return timer.isTimeUp();
        }
        return false;
    }

}
