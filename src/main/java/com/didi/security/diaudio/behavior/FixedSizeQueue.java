/*
 * Keeps only the newest maxSize elements, evicting the oldest when one arrives at capacity;
 * getDeque exposes the backing ArrayDeque and toList copies it.
 */
package com.didi.security.diaudio.behavior;

import java.io.Serializable;
import java.util.ArrayDeque;

/**
 * 限制size 的队列
 */
public class FixedSizeQueue<T> implements Serializable {

    private final int maxSize;

    private final ArrayDeque<T> deque;

    public FixedSizeQueue(int maxSize) {

        // A size of zero would make an empty queue count as full, and add would then call
        // removeFirst on an empty deque.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Queue size must be positive");
        }

        this.maxSize = maxSize;
        deque = new ArrayDeque<>(maxSize);
    }

    public boolean add(T element) {

        // With maxSize 3 holding a, b, c, adding d evicts a and leaves b, c, d.
        if (isFull()) {
            deque.removeFirst();
        }

        deque.addLast(element);
        return true;
    }

    /**
     * Returns the backing deque, not a copy.
     */
    public ArrayDeque<T> getDeque() {
        return deque;
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }

    public boolean isFull() {
        return deque.size() == maxSize;
    }

    public void clear() {
        deque.clear();
    }


    /** The elements, oldest first. */
    public java.util.List<T> toList() {
        return new java.util.ArrayList<>(deque);
    }
}
