/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): told after a
 * toggle changed.
 */
package com.didichuxing.apollo.sdk.observer;

public interface ToggleChangeObserver {
    void onChanged();
}
