/*
 * Fans out locate start and stop events to two groups: listeners added at runtime and listeners
 * loaded by ComponentLoader for LocateStatusListener when the dispatcher is built. Each
 * notification calls every runtime listener first, then every loaded one.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationContract;
import com.didi.sdk.business.api.Logger;
import com.didichuxing.foundation.spi.ComponentLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class LocateStatusDispatcher {
    private static final String TAG = "KfLocateStatusDispatcher";

    /**
     * A concurrent set, so registration can happen on any thread; the same listener is held only
     * once.
     */
    private final Set<LocationContract.LocateStatusListener> dynamicListeners;
    private final ComponentLoader<LocationContract.LocateStatusListener> staticListeners;

    public LocateStatusDispatcher() {
        this.dynamicListeners = Collections.newSetFromMap(
                new ConcurrentHashMap<LocationContract.LocateStatusListener, Boolean>());
        this.staticListeners =
                ComponentLoader.load(LocationContract.LocateStatusListener.class);

        // Logs each loaded listener once, at construction.
        for (LocationContract.LocateStatusListener staticListener : staticListeners) {
            Logger.getInstance().logWithTag(TAG, "添加定位启停监听（静态注册）：" + staticListener.getClass().getName());
        }
    }

    void addDynamicListener(LocationContract.LocateStatusListener listener) {
        Logger.getInstance().logWithTag(TAG, "添加定位启停监听（动态注册）：" + listener.getClass().getName());
        dynamicListeners.add(listener);
    }

    void removeDynamicListener(LocationContract.LocateStatusListener listener) {
        Logger.getInstance().logWithTag(TAG, "移除定位启停监听（动态注册）：" + listener.getClass().getName());
        dynamicListeners.remove(listener);
    }

    void notifyStarted() {
        dispatch(true);
    }

    void notifyStopped() {
        dispatch(false);
    }

    private void dispatch(boolean started) {
        // Iterates a copy, so a listener may add or remove listeners during dispatch without
        // affecting this round.
        for (LocationContract.LocateStatusListener listener : new ArrayList<LocationContract.LocateStatusListener>(dynamicListeners)) {
            if (started) {
                listener.onLocateStarted();
            } else {
                listener.onLocateStopped();
            }
        }

        // Loaded listeners always run after runtime ones; an exception thrown by any listener
        // skips all that follow it.
        for (LocationContract.LocateStatusListener listener : staticListeners) {
            if (started) {
                listener.onLocateStarted();
            } else {
                listener.onLocateStopped();
            }
        }
    }
}
