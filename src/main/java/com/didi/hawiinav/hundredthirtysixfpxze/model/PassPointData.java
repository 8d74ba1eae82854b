/*
 * A plain holder of public fields for one pass point, with no behaviour; Route.advancePassPoint
 * returns its STATE_0, STATE_1 and STATE_2 constants as result codes.
 */
package com.didi.hawiinav.hundredthirtysixfpxze.model;

import com.didi.map.core.point.GeoPoint;

public class PassPointData {
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;

    /**
     * Route.advancePassPoint returns STATE_2 when it moves onto a further pass point, STATE_1 when
     * it moves past the last one onto the end, and STATE_0 when it cannot move.
     */
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;

    public int kind;
    public int code;
    public String text;
    public int flags;
    public int count;
    public GeoPoint position;
    public int level;
    public int offset;
    public GeoPoint anchor;
    public int distance;
    public long timeMillis;
    public int index;
}
