/*
 * The quality kit: the toggle source that the kit reads
 * its switches through.
 */
package com.didichuxing.mas.sdk.quality.init;

/** Switches and parameters that the quality kit reads. */
public interface ToggleConfigProvider {
    boolean isToggleAllowed(String key);

    <T> T getToggleParam(String key, String paramKey, T defaultValue);

    void addToggleChangeListener(ToggleChangeListener listener);

    void removeToggleChangeListener(ToggleChangeListener listener);

    /** Told when the switches change. */
    interface ToggleChangeListener {
        void onToggleChanged();
    }
}
