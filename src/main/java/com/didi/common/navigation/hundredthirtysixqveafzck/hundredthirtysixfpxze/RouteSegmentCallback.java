/*
 * Callback receiving three LatLng points: begin, end and a reference point.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import com.didi.common.map.model.LatLng;

public interface RouteSegmentCallback {
    void onSegment(LatLng begin, LatLng end, LatLng ref);
}
