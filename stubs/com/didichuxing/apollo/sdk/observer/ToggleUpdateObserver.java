/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): told after the
 * toggles were updated.
 */
package com.didichuxing.apollo.sdk.observer;

public interface ToggleUpdateObserver {
    void onUpdated();
}
