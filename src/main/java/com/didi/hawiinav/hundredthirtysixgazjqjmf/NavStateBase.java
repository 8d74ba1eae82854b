/*
 * Base navigation state holding source type codes and public route fields that other code reads
 * and sets directly.
 */
package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import com.didi.hawiinav.model.route.RoutePoint;
import com.didi.hawiinav.state.NavState;

public abstract class NavStateBase
        implements NavState
{
    public static final int TYPE_CACHED = 5;

    public static final int TYPE_FUSED = 3;

    public static final int TYPE_GPS = 1;

    /**
     * Also written as routeId into every record NavLocationTracker builds.
     */
    public static final int TYPE_NETWORK = 2;

    public static final int TYPE_PASSIVE = 6;

    public static final int TYPE_SENSOR = 4;

    public static final int TYPE_UNKNOWN = 0;

    public int pointCount;

    public RoutePoint originPoint;
    public RoutePoint destinationPoint;

    public String label;
    public int segmentIndex;

    public int status;
}
