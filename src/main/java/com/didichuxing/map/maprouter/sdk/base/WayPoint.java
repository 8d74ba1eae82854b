package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/**
 * A carpool trip's pass point as its trip presenter reads it: where (on the map too), its mode, and the
 * passenger's order there (the order, the point's kind and the kind of end it is); for a pick-up, the passenger.
 */
public class WayPoint extends PassPointInfo {
    /** The passenger's order at a way point: the order, the point's kind and the kind of end. */
    public static class PassengerInfo {
        public final String orderId;
        public final int pointType;
        public final int endType;

        public PassengerInfo(String orderId, int pointType, int endType) {
            this.orderId = orderId;
            this.pointType = pointType;
            this.endType = endType;
        }
    }

    private final int endType;
    /** The passenger's id, kind of point, and place in the pick-up order (0 first), as a pick-up's router lists them. */
    public String id;
    public int wayPointType;
    public int position;

    public WayPoint(String name, LatLng location, int mode, WayPointInfo wayPointInfo, int endType) {
        super(name, location, mode, wayPointInfo);
        this.endType = endType;
    }

    public LatLng getPoint() {
        return getLocation();
    }

    public com.didi.map.outer.model.LatLng getMapLatLng() {
        LatLng point = getLocation();
        return point == null ? null : new com.didi.map.outer.model.LatLng(point.latitude, point.longitude);
    }

    /** The passenger's order here; null when the point has no order's way point. */
    public PassengerInfo getPassengerInfo() {
        WayPointInfo info = getWayPointInfo();
        return info == null ? null : new PassengerInfo(info.orderId, info.type, endType);
    }
}
