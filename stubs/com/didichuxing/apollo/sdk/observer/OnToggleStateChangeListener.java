/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk.observer;

/** Told when the toggles change. */
public interface OnToggleStateChangeListener {
    void onStateChanged();
}
