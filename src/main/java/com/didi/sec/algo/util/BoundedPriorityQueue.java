/*
 * Keeps at most capacity elements ranked by the given comparator, so that add holds on to the
 * highest-ranked elements offered so far. Every Queue method passes straight through to the
 * wrapped PriorityQueue, and add is the one that checks the bound: once full, it evicts the head,
 * the lowest-ranked element, when a newcomer ranks above it.
 */
package com.didi.sec.algo.util;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Queue;

public class BoundedPriorityQueue<E> implements Queue<E> {

    private PriorityQueue<E> queue;
    private int capacity;

    /**
     * capacity must be at least 1, because PriorityQueue throws IllegalArgumentException for a
     * smaller initial capacity.
     */
    public BoundedPriorityQueue(int capacity, Comparator<? super E> comparator) {
        this.capacity = capacity;
        queue = new PriorityQueue<>(capacity, comparator);
    }

    @Override
    public int size() {
        return queue.size();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return queue.contains(o);
    }

    @Override
    public Iterator<E> iterator() {
        return queue.iterator();
    }

    @Override
    public Object[] toArray() {
        return queue.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return queue.toArray(a);
    }

    @Override
    public boolean add(E e) {

        // Below the bound every element is accepted, whatever its rank.
        if (queue.size() < capacity) {
            return queue.add(e);
        } else {
            // When full, replace the smallest element only if the new one ranks higher
            E head = queue.peek();
            Comparator<? super E> comparator = queue.comparator();
            // Example: capacity 3, natural integer order, queue {2,5,7}: adding 4 gives
            // compare(4,2) > 0, so 2 is polled and the queue becomes {4,5,7}, while adding 1 is
            // rejected. A queue built with a null comparator rejects every add once full.
            if (comparator != null && comparator.compare(e, head) > 0) {
                queue.poll();
                return queue.add(e);
            }
            // false tells the caller the element was not kept.
            return false;
        }
    }

    @Override
    public boolean remove(Object o) {
        return queue.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return queue.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return queue.addAll(c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return queue.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return queue.retainAll(c);
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean offer(E e) {
        return queue.offer(e);
    }

    @Override
    public E remove() {
        return queue.remove();
    }

    @Override
    public E poll() {
        return queue.poll();
    }

    @Override
    public E element() {
        return queue.element();
    }

    @Override
    public E peek() {
        return queue.peek();
    }

}
