/*
 * Keeps a thread-safe, time-ordered buffer of track points and checks each new point against the
 * last accepted one before queuing it. add drops a point that comes too soon after the last
 * accepted point when a minimum interval is set. When duplicate timestamps are not allowed, it
 * also drops a point whose timestamp matches the last one. Each accepted point is queued and the
 * queue is handed to CommonUtils.removeExpired with the retention window. Readers either take
 * copies (getAll, getBetween, getLast) or empty the queue (drainAll).
 */
package com.didichuxing.tracklib.common;

import com.didichuxing.tracklib.model.TrackData;
import com.didichuxing.tracklib.util.CommonUtils;
import com.didichuxing.tracklib.util.SecurityLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 采集的队列
 */
public class CacheCollection<T extends TrackData> {

    private static final String TAG = "CacheCollection";

    private Queue<T> queue;

    /**
     * Last accepted point, which both filters compare against; clear does not reset it, so points
     * added after a clear are still checked against the point accepted before it.
     */
    private T lastItem;


    private long retentionMillis;

    /**
     * 是否允许时间戳与上次添加的点相同的点
     */
    private boolean ignoreTimestamp;

    /**
     * 指定两个item之间的时间间隔
     */
    private long minIntervalMillis;

    public CacheCollection(long retentionMillis) {
        this(retentionMillis, true);
    }

    public CacheCollection(long retentionMillis,
                           boolean ignoreTimestamp) {
        this.queue = new ConcurrentLinkedQueue<T>();
        this.minIntervalMillis = 0;
        this.retentionMillis = retentionMillis;
        this.ignoreTimestamp = ignoreTimestamp;
    }

    /**
     * A rejected point leaves lastItem unchanged, so the next point is still compared with the
     * last accepted one.
     */
    public void add(T t) {
        // 过滤与上次添加的点间隔小于最小时间间隔的点
        if (t != null && passesMinInterval(t)) {
            if (isTimestampNew(t)) {
                // 过滤时间戳与上次添加的点一样的点
                queue.add(t);
                CommonUtils.removeExpired(queue, retentionMillis);

                lastItem = t;
            }
            // 过滤时间戳重复的点
        }
    }

    /**
     * 判断时间戳是否switch开启
     * item.getTimeStamp() != lastItem.getTimeStamp()
     */
    private boolean isTimestampNew(T item) {
        // With ignoreTimestamp true, which is the one-argument constructor's default, every point
        // passes.
        return ignoreTimestamp
                || lastItem == null
                || item.getTimeStamp() != lastItem.getTimeStamp();
    }

    /**
     * 判断时间间隔
     */
    private boolean passesMinInterval(T item) {
        boolean passesMinInterval = true;
        // Example: with minIntervalMillis 1000 and a last timestamp of 5000, a point at 5400 (diff
        // 400) is rejected and 6000 passes. Points at 5000 (diff 0) or 4900 (diff -100) also pass,
        // because only strictly positive gaps below the minimum are filtered; a minimum of zero or
        // less turns the check off.
        if (minIntervalMillis > 0 && lastItem != null) {
            long diff = item.getTimeStamp() - lastItem.getTimeStamp();
            if (diff > 0 && diff < minIntervalMillis) {
                // 在最小时间间隔内
                passesMinInterval = false;
            }
        }
        return passesMinInterval;
    }

    public void setIgnoreTimestamp(boolean ignoreTimestamp) {
        this.ignoreTimestamp = ignoreTimestamp;
    }

    public List<T> getAll() {
        return new ArrayList<T>(queue);
    }


    /**
     * Polls until the queue is empty, so points that other threads add during the drain may be
     * included.
     */
    public List<T> drainAll() {
        LinkedList<T> result = new LinkedList<T>();
        while (true) {
            T t = queue.poll();
            if (t == null) {
                break;
            }
            result.add(t);
        }
        return result;
    }

    public void clear() {
        queue.clear();
    }

    public long getRetentionMillis() {
        return retentionMillis;
    }

    public void setRetentionMillis(long retentionMillis) {
        this.retentionMillis = retentionMillis;
    }

    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    public int size() {
        return this.queue.size();
    }

    public T peek() {
        return this.queue.peek();
    }

    public void setMinIntervalMillis(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    public T getLastItem() {
        return lastItem;
    }

    /**
     * Compares wall-clock time with the head point's timestamp; an empty queue gives false.
     */
    public boolean isHeadOlderThan(long millis) {
        T item = peek();
        return item != null
                && System.currentTimeMillis() - item.getTimeStamp() >= millis;
    }

    public List<T> getBetween(long startMillis, long endMillis) {
        SecurityLog.info("[CacheCollection] startMillis: " + startMillis + " endMillis: "
                + endMillis + " size: " + queue.size());
        LinkedList<T> result = new LinkedList<T>();
        // The range is half-open, [startMillis, endMillis); a bound of zero or less, or an end not
        // greater than the start, gives an empty list.
        if (startMillis > 0 && endMillis > 0 && endMillis > startMillis) {
            for (T t : queue) {
                if (t.getTimeStamp() >= startMillis
                        && t.getTimeStamp() < endMillis) {
                    result.add(t);
                }
            }
        }
        return result;
    }

    public List<T> getLast(int count) {
        List<T> result = new ArrayList<T>(count);
        int loopCount = 0;
        // Example: with 5 points queued and count 2, start is 3, so the 4th and 5th points are
        // returned; a count larger than the size returns every point.
        int start = queue.size() - count;
        if (start < 0) {
            start = 0;
        }
        for (T t : queue) {
            loopCount++;
            if (loopCount > start) {
                result.add(t);
            }
        }
        return result;
    }

    public long getMinIntervalMillis() {
        return minIntervalMillis;
    }
}
