/*
 * Keeps the set of location listeners and fans out fixes, status changes and errors to them. The
 * set is backed by a ConcurrentHashMap, so adds and removes from other threads need no lock, and a
 * listener added twice is kept and notified once.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class LocationListenerRegistry {

    /**
     * ConcurrentHashMap rejects null keys, so addListener(null) throws NullPointerException.
     */
    private final Set<LocationApi.LocationListener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<LocationApi.LocationListener, Boolean>());

    void addListener(LocationApi.LocationListener listener) {
        listeners.add(listener);
    }

    void removeListener(LocationApi.LocationListener listener) {
        listeners.remove(listener);
    }

    boolean hasListeners() {
        return !listeners.isEmpty();
    }

    // Dispatch over a copy so listeners may register or unregister while being notified.
    void notifyLocation(LocationApi.LocationData data) {
        // A listener that throws stops delivery to the listeners after it in this round, because
        // the exception propagates out of the loop.
        List<LocationApi.LocationListener> snapshot = new ArrayList<>(listeners);
        for (LocationApi.LocationListener listener : snapshot) {
            listener.notifyLocation(data);
        }
    }

    void notifyStatus(int status, LocationApi.StatusInfo record) {
        List<LocationApi.LocationListener> snapshot = new ArrayList<>(listeners);
        for (LocationApi.LocationListener listener : snapshot) {
            listener.notifyStatus(status, record);
        }
    }

    void notifyError(String provider, int errorCode, String message) {
        List<LocationApi.LocationListener> snapshot = new ArrayList<>(listeners);
        for (LocationApi.LocationListener listener : snapshot) {
            listener.notifyError(provider, errorCode, message);
        }
    }
}
