/*
 * Plain stand-in for the analytics kit (not served by any registry): the toggle service that the
 * kit reads its switches through.
 */
package com.didichuxing.omega.sdk.init.impl;

/** Switches and parameters that the analytics kit reads. */
public interface IOmegaToggleService {
    boolean allow(String toggleId);

    <T> T getParams(String toggleId, String key, T def);

    void addToggleStateChangeListener(ToggleStateChangeListener listener);

    void removeToggleStateChangeListener(ToggleStateChangeListener listener);

    /** Told when the switches change. */
    interface ToggleStateChangeListener {
        void onStateChanged();
    }
}
