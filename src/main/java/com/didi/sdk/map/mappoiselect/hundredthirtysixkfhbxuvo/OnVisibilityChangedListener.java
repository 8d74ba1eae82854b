package com.didi.sdk.map.mappoiselect.hundredthirtysixkfhbxuvo;

/**
 * This callback receives only the new visibility as a boolean.
 */
public interface OnVisibilityChangedListener {
    void onVisibilityChanged(boolean visible);
}
