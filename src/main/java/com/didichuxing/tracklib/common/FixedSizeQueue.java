/*
 * Bounded first-in, first-out queue that drops its oldest items to make room for each new one.
 * Every dropped item is passed to the optional EvictionListener before the new item is appended.
 * The queue is a plain LinkedList with no locking, and drainAll empties it, returning the items
 * oldest first.
 */
package com.didichuxing.tracklib.common;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class FixedSizeQueue<T> {

  public interface EvictionListener<T> {
    void onEvict(T evictedItem);
  }

  private Deque<T> deque;
  private EvictionListener<T> listener;
  private int capacity;

  /**
   * A size of zero or less leaves capacity at 0, so each add evicts everything already queued and
   * the queue never holds more than one item.
   */
  public FixedSizeQueue(int memoryCacheLineNum) {
    this.deque = new LinkedList<T>();
    if (memoryCacheLineNum > 0) {
      this.capacity = memoryCacheLineNum;
    }
  }

  public FixedSizeQueue(int memoryCacheLineNum,
                        EvictionListener<T> listener) {
    this(memoryCacheLineNum);
    if (listener != null) {
      this.listener = listener;
    }
  }

  public void add(T t) {
    if (t != null) {
      while (!deque.isEmpty() && deque.size() >= capacity) {
        T evicted = deque.poll();
        if (listener != null) {
          listener.onEvict(evicted);
        }
      }
      deque.add(t);
    }
  }

  public List<T> drainAll() {
    ArrayList<T> result = new ArrayList<T>(deque.size());
    while (true) {
      T t = deque.poll();
      if (t == null) {
        break;
      }
      result.add(t);
    }
    return result;
  }

  public T peek() {
    return deque.peek();
  }

  public T peekLast() {
    return deque.peekLast();
  }

  public T poll() {
    return deque.pollFirst();
  }

  public void clear() {
    deque.clear();
  }

  public List<T> getAll() {
    return new ArrayList<T>(deque);
  }

  public int size() {
    return deque.size();
  }
}
