/*
 * Listener with one method receiving a float zoom value.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

public interface ZoomListener {
    void onZoom(float zoom);
}
