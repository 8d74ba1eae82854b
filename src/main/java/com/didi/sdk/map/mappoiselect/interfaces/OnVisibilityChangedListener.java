/*
 * Listener told, as a boolean, whether something became visible.
 */
package com.didi.sdk.map.mappoiselect.interfaces;

public interface OnVisibilityChangedListener {
    void onVisibilityChanged(boolean visible);
}
