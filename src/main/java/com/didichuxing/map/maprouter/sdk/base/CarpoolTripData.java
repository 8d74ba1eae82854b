package com.didichuxing.map.maprouter.sdk.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A carpool trip page's start (a CarpoolTripInfo) under the names its trip presenter (CarpoolTripBPV)
 * reads it by: the trip's step, its way points and end; and how much of a played order was heard.
 */
public class CarpoolTripData extends CarpoolTripInfo implements TripData {
    private final TripEndPoint endPoint;
    private final List<WayPoint> wayPoints;
    private int playPercent;

    public CarpoolTripData(int step, TripEndPoint endPoint, List<WayPoint> wayPoints, boolean regionCarpool,
                           int passengerInterval, boolean showPassengers) {
        super(step, endPoint, wayPoints == null ? null : new ArrayList<PassPointInfo>(wayPoints), regionCarpool,
                passengerInterval, showPassengers);
        this.endPoint = endPoint;
        this.wayPoints = wayPoints;
    }

    /** 0 picking up, 1 waiting, 2 on the trip. */
    public int getTripStep() {
        return getStatus();
    }

    @Override
    public TripEndPoint getEndPoint() {
        return endPoint;
    }

    public List<WayPoint> getWayPoints() {
        return wayPoints;
    }

    public void markNavClosed() {
        onNavClosed();
    }

    public void setPlayPercent(int playPercent) {
        this.playPercent = playPercent;
    }

    public int getPlayPercent() {
        return playPercent;
    }
}
