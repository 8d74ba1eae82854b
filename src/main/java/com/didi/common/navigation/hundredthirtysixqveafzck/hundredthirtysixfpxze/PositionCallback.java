/*
 * Callback receiving a float speed, a LatLng position and an error flag.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import com.didi.common.map.model.LatLng;

public interface PositionCallback {
    void onPosition(float speed, LatLng position, boolean error);
}
