/*
 * Feeds a marker's positions and headings into a MarkerSmoother one at a time, and restarts the
 * smoother when a new point jumps far from the last one. Both public methods synchronize on the
 * instance, so limit changes and point additions never interleave.
 */
package com.didi.hawiinav.core.hundredthirtysixqveafzck;

import com.didi.map.common.utils.GeoMath;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class RouteSmoother {
    private MarkerSmoother smoother;
    /**
     * Last accepted point, null until the first addPoint.
     */
    private LatLng p = null;

    public RouteSmoother(Marker marker) {
        this.smoother = new MarkerSmoother(marker);
    }

    public synchronized void setLimit(int limit) {
        this.smoother.setTotalDuration(limit);
    }

    public synchronized void addPoint(LatLng point, float heading) {
        // A null point is dropped without touching the last point.
        if (point == null) {
            return;
        }
        List<HeadingLatLng> dataList = new ArrayList<>();
        // Start over when the new point is far away from the previous one
        if (this.p != null && ((float) GeoMath.getDistance(this.p.latitude, this.p.longitude, point.latitude, point.longitude)) > 2000.0f) {
            this.smoother.clear();
        }
        HeadingLatLng headingLatLng = new HeadingLatLng();
        headingLatLng.latLng = point;
        headingLatLng.heading = heading;
        dataList.add(headingLatLng);
        this.smoother.addPoints(dataList);
        this.p = point;
    }
}
