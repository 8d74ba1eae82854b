package com.didichuxing.tracklib.util;

import com.didichuxing.tracklib.model.TrackData;

import java.util.Queue;

/**
 * Stand-in for the track kit, which no registry serves: shared helpers: the log switch and dropping expired samples.
 */
public class CommonUtils {
    private static volatile boolean logEnabled;

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Drops samples from the head that are older than the retention before the newest one. */
    public static <T extends TrackData> void removeExpired(Queue<T> queue, long retentionMillis) {
        long newest = 0;
        for (T t : queue) {
            newest = Math.max(newest, t.getTimeStamp());
        }
        T head;
        while ((head = queue.peek()) != null && newest - head.getTimeStamp() > retentionMillis) {
            queue.poll();
        }
    }
}
