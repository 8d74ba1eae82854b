/*
 * Mutable pair of a coordinate and a heading, built for each point by RouteSmoother.
 */
package com.didi.hawiinav.core.hundredthirtysixqveafzck;

import com.didi.map.outer.model.LatLng;

class HeadingLatLng {
    public float heading;
    public LatLng latLng;

    HeadingLatLng() {
    }
}
