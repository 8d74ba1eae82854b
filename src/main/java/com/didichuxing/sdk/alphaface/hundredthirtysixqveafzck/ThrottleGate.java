/*
 * Lets an event through at most once per interval and counts the passes.
 */
package com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck;

public class ThrottleGate {

    private final long intervalMillis;
    private int count;
    private long lastTimeMillis;

    public ThrottleGate(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public boolean isThrottled() {
        // The check is strict: with a 1000 ms interval, a call exactly 1000 ms after the last pass
        // is throttled and one at 1001 ms passes. After construction or reset, lastTimeMillis is
        // 0, so the first call passes.
        if (System.currentTimeMillis() - lastTimeMillis > intervalMillis) {
            lastTimeMillis = System.currentTimeMillis();
            count++;
            return false;
        }
        return true;
    }

    public void reset() {
        lastTimeMillis = 0;
        count = 0;
    }

    public int getCount() {
        return count;
    }
}
