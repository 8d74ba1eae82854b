package com.didichuxing.tracklib.buffer;

import com.didichuxing.tracklib.model.TrackData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the track kit, which no registry serves: samples of the last window, older ones dropped as new ones come.
 */
public class TimeWindowBuffer<T extends TrackData> {
    private final long windowMillis;
    private final LinkedList<T> items = new LinkedList<>();

    public TimeWindowBuffer(long windowMillis) {
        this.windowMillis = windowMillis;
    }

    public synchronized void add(T item) {
        items.add(item);
        while (item.getTimeStamp() - items.getFirst().getTimeStamp() > windowMillis) {
            items.removeFirst();
        }
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /** Hands back the window and empties it. */
    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>(items);
        items.clear();
        return all;
    }
}
