package com.didi.nav.sdk.common.hundredthirtysixfpxze;

import com.didi.map.outer.model.LatLng;

/**
 * Plain holder for a point with its index, sequence and type; fields are public and set by
 * callers.
 */
public class PointInfo {
    public int index;
    public LatLng latLng;
    public int sequence;
    public int type;
    /** Its icon's kind, its title and its id, as an order's stop gives them. */
    public int iconType;
    public String title;
    public String id;
}
