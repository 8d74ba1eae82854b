/*
 * The navigation engine's route data recorder (what it keeps for replaying a drive): it writes what it is given
 * to the map kit's log.
 */
package com.didi.hawiinav.location;

import com.didi.hawaii.log.HWLog;
import com.didi.map.outer.model.LatLng;

import java.util.List;

public final class RouteDataRecorder {
    private RouteDataRecorder() {
    }

    public static void recordPbData(byte[] data) {
        if (data != null) {
            HWLog.logBinary((byte) 2, data, System.currentTimeMillis());
        }
    }

    public static void recordRoutePoints(String routeId, List<LatLng> points) {
        HWLog.info("RouteDataRecorder", "route " + routeId + " points " + (points == null ? 0 : points.size()));
    }
}
