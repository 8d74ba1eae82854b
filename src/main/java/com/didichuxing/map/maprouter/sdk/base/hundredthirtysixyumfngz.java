package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** The router's map of a waiting order: the order's start point and its end point. */
public interface hundredthirtysixyumfngz extends hundredthirtysixskgzs {
    /** The start point. */
    LatLng getStartPoint();

    /** The end point. */
    LatLng getEndPoint();
}
