/*
 * Receives a boolean whenever a tracked location crosses a fence boundary.
 */
package com.didi.nav.sdk.driver.fence;

public interface FenceListener {

    void onFenceStateChanged(boolean isInFence);
}
