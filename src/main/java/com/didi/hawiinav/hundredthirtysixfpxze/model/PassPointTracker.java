/*
 * Tracks the remaining time and distance for each pass point of one Route, and separately for the
 * route's end. Route fills the entry map, keyed by the integer it passes in, as it adds pass
 * points. It moves passIndex through setPassIndex or by incrementing the field directly. Updates
 * go through updatePassPoint and updateEndEntry, which refuse any entry already marked UNSET, so a
 * passed point stays passed until setPassIndex or an explicit update resets it. Each accepted
 * update sets the dirty flag and records the time, and only setPassIndex clears the flag again.
 */
package com.didi.hawiinav.hundredthirtysixfpxze.model;

import com.didi.hawaii.utils.HWSystem;

import java.util.HashMap;
import java.util.Map;

public final class PassPointTracker {
    /**
     * A marker for a passed entry: isUnset is true when either time or distance holds it, and the
     * getters then report 0 instead of this value.
     */
    static final int UNSET = Integer.MIN_VALUE;
    final Map<Integer, PassPointEntry> entries = new HashMap<Integer, PassPointEntry>();
    private final PassPointEntry endEntry;
    /**
     * -1 means nothing has been passed yet; Route.advancePassPoint also increments this field
     * directly, up to the pass point count, where it stands for the end.
     */
    volatile int passIndex = -1;
    private boolean dirty;
    private long lastUpdateTime;
    private final Route route;

    /**
     * Route's constructor builds the tracker before initialTime is ever assigned, so there
     * initialTime is still 0 and the end entry starts from the window: windowMinutes 10 gives 600
     * and windowDistance.
     */
    PassPointTracker(Route route) {
        this.route = route;
        if(route.initialTime > 0){
            endEntry = new PassPointEntry(-1, route.initialTime, route.windowDistance);
        }else {
            endEntry = new PassPointEntry(-1, route.windowMinutes * 60, route.windowDistance);
        }
    }

    /**
     * Rebuilds every entry against the new index: with index 1 and keys 0, 1 and 2, keys 0 and 1
     * become UNSET, and key 2 is reset to windowMinutes * 60 and windowDistance.
     */
    void setPassIndex(int index) {
        // Clearing dirty here is the only way the flag goes back to false.
        dirty = false;
        passIndex = index;
        for (Map.Entry<Integer, PassPointEntry> entry : entries.entrySet()) {
            PassPointEntry value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (entry.getKey() <= passIndex) {
                value.distance = UNSET;
                value.time = UNSET;
                continue;
            }
            value.update(route.windowMinutes * 60, route.windowDistance);
        }
    }

    void clear() {
        entries.clear();
    }

    void resetEndEntry() {
        endEntry.update(route.windowMinutes * 60, route.windowDistance);
    }

    /**
     * Returns false for a missing key or an entry already passed; Route.advancePassPoint calls
     * this with UNSET to mark a point passed, after which later updates to it are refused.
     */
    boolean updatePassPoint(int pointIndex, int time, int distance) {
        PassPointEntry passPointEntry = entries.get(pointIndex);
        if (passPointEntry == null || passPointEntry.isUnset()) {
            return false;
        }
        markDirty();
        passPointEntry.distance = distance;
        passPointEntry.time = time;
        return true;
    }

    boolean updateEndEntry(int time, int distance) {
        if (endEntry.isUnset()) {
            return false;
        }
        markDirty();
        endEntry.time = time;
        endEntry.distance = distance;
        return true;
    }

    /**
     * Stamps the update time on every accepted update, not only on the first one after dirty was
     * cleared.
     */
    private void markDirty() {
        if (!dirty) {
            dirty = true;
        }
        lastUpdateTime = HWSystem.currentTime();
    }

    public boolean isDirty() {
        return dirty;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public PassPointEntry getEndEntry() {
        return endEntry;
    }

    public PassPointEntry getEntry(int index) {
        return entries.get(index);
    }

    /**
     * One tracked target, a pass point or the end (id -1), holding its remaining time and
     * distance.
     */
    public static class PassPointEntry {
        private final int id;
        private int time;
        private int distance;

        PassPointEntry(int id, int time, int distance) {
            this.id = id;
            this.time = time;
            this.distance = distance;
        }

        /**
         * Writes both values without checking isUnset, so this brings a passed entry back;
         * setPassIndex and resetEndEntry rely on that.
         */
        public void update(int time, int distance) {
            this.time = time;
            this.distance = distance;
        }

        public boolean isUnset() {
            return this.time == UNSET || this.distance == UNSET;
        }

        /**
         * Callers get 0 for a passed entry rather than the raw UNSET value.
         */
        public int getTime() {
            if (isUnset()) {
                return 0;
            }
            return time;
        }

        public int getDistance() {
            if (isUnset()) {
                return 0;
            }
            return distance;
        }

        public int getId() {
            return id;
        }

    }
}
