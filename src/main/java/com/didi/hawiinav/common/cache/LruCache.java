/*
 * Bounded key-value cache that evicts the least recently used entry once the entry count reaches
 * maxSize. A HashMap gives key lookup while a doubly linked list of the same entries records
 * order, with head the eldest and tail the most recently put or read. Put, get, remove and
 * eviction each update both structures so they hold the same entries. No method synchronizes, so
 * callers sharing an instance must lock around it, as BitmapCache does.
 */
package com.didi.hawiinav.common.cache;

import java.util.HashMap;

/**
 *
 * 一个LRU缓存，最少最近使用的被替换
 */
public class LruCache<Key, Value> {
    /**
     * List node that keeps its key so that eviction from the head can also remove the map entry.
     */
    private class Entry {
        private Key key;
        private Value value;

        private Entry prev;
        private Entry next;

        private Entry(Key key, Value value) {
            this.key = key;
            this.value = value;
        }
    }

    private HashMap<Key, Entry> map;
    /**
     * Example with maxSize 2: put a, put b, get a gives order b then a; put c then evicts b, not
     * a.
     */
    private int maxSize;
    private Entry head;
    private Entry tail;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        this.map = new HashMap<Key, Entry>();
    }

    public void put(Key key, Value value) {
        // An existing key gets its value replaced and counts as a use, without changing the size.
        if (map.containsKey(key)) {
            Entry entry = find(key);
            if (entry != null) {
                entry.value = value;
                moveToHead(entry);
            }
            return;
        }

        // Evicting before inserting keeps the size from exceeding maxSize.
        if (map.size() >= maxSize) {
            removeEldest();
        }

        Entry entry = new Entry(key, value);
        // An empty list makes the new entry both head and tail.
        if (tail == null) {
            tail = entry;
            head = entry;
        } else {
            tail.next = entry;
            entry.prev = tail;
            tail = entry;
        }

        map.put(key, entry);
    }

    /**
     * Unlinks the head, the least recently used entry, then drops its key from the map; returns
     * false when that key is null or absent from the map.
     */
    private boolean removeEldest() {
        Entry entry = head;
        head = entry.next;
        if (head != null) {
            head.prev = null;
        } else {
            tail = null;
        }

        if (entry.key == null) return false;
        return map.remove(entry.key) != null;
    }

    public Value get(Key key) {
        Entry entry = map.get(key);
        if (entry == null) return null;

        // A read counts as a use, moving the entry to the tail.
        moveToHead(entry);

        return entry.value;
    }

    public boolean remove(Key key) {
        Entry entry = map.remove(key);
        if (entry == null) return false;

        // 同时从链表中摘除
        if (entry.prev != null) entry.prev.next = entry.next; else head = entry.next;
        if (entry.next != null) entry.next.prev = entry.prev; else tail = entry.prev;
        return true;
    }

    public boolean evict() {
        return removeEldest();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public int size() {
        return map.size();
    }

    public void clear() {
        // Clearing head and tail lets the whole chain go along with the map.
        map.clear();
        head = tail = null;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();

        Entry e = head;
        builder.append("header: \n");
        while (e != null) {
            builder.append(e.key + "->");
            e = e.next;
        }

        builder.append("\ntail: \n");
        e = tail;
        while (e != null) {
            builder.append(e.key + "<-");
            e = e.prev;
        }

        builder.append("\n");
        return builder.toString();
    }

    /**
     * Linear scan from the eldest entry, comparing keys with equals.
     */
    private Entry find(Key key) {
        Entry entry = head;
        while (entry != null) {
            if (entry.key.equals(key)) return entry;
            entry = entry.next;
        }

        return null;
    }

    // 把节点移到链表尾部，即最近使用的一端
    private void moveToHead(Entry entry) {
        if (entry == null) return;

        // The tail is already the most recent entry, so nothing moves.
        if (tail == entry) return;

        // Because the entry is the head but not the tail, a successor exists to become the new
        // head.
        if (head == entry) {
            head = head.next;
            head.prev = null;
        } else {
            // A middle entry has both neighbours, so they are linked directly to each other.
            entry.prev.next = entry.next;
            entry.next.prev = entry.prev;
        }

        tail.next = entry;
        entry.prev = tail;
        tail = entry;
        entry.next = null;
    }

}
