/*
 * Holds a first and a last time value plus a validity flag, with only accessors; a new instance
 * starts with both times at -1 and not valid.
 */
package com.didi.hawiinav.outer.navi;

/**
 * 时间状态：两个时间值与一个有效标记
 */
public class TimeState {
    private long firstTime;
    private long lastTime;
    private boolean valid;

    public TimeState() {
        this.firstTime = -1;
        this.valid = false;
        this.lastTime = -1;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    /**
     * The flag is independent of the two times, since setting either time leaves it unchanged, so
     * callers must set it themselves.
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
