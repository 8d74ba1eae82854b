package com.didi.map.hawaii.slidingdowngrade.model;

import android.text.TextUtils;

/**
 * A car on the map and its latest track points; two drivers with the same id are the same car.
 */
public class Driver {
    private final String driverId;
    private final VectorCoordinateList points;

    public Driver(String driverId, VectorCoordinateList points) {
        this.driverId = driverId;
        this.points = points;
    }

    public String getDriverId() {
        return driverId;
    }

    public VectorCoordinateList getPoints() {
        return points;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Driver && TextUtils.equals(driverId, ((Driver) o).driverId);
    }

    @Override
    public int hashCode() {
        return driverId == null ? 0 : driverId.hashCode();
    }
}
