/*
 * Stand-in for the maker's event kit (not served by any registry): the base of the app's stores,
 * keeping the listeners registered on a store.
 */
package com.didi.sdk.event;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MemoryCache {
    private final Set<Object> listeners = new CopyOnWriteArraySet<Object>();

    public void addListener(Object listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
