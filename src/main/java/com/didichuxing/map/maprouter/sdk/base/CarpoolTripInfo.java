package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

/**
 * What a carpool trip page is started with: the trip's status (0 picking up, 1 waiting, 2 on the trip),
 * where it ends, its pass points in order, whether it is a region carpool, how often the page
 * asks where the passengers are (seconds) and whether it shows them, and what the navigation has done on
 * it (started, distance left).
 */
public class CarpoolTripInfo extends OrderInfo {
    private final int status;
    private final MapRouterPoi endPoint;
    private final List<PassPointInfo> passPoints;
    private final boolean regionCarpool;
    private final int passengerInterval;
    private final boolean showPassengers;
    private boolean navStarted;
    private int leftDistance = -1;

    public CarpoolTripInfo(int status, MapRouterPoi endPoint, List<PassPointInfo> passPoints,
                           boolean regionCarpool, int passengerInterval, boolean showPassengers) {
        this.status = status;
        this.endPoint = endPoint;
        this.passPoints = passPoints;
        this.regionCarpool = regionCarpool;
        this.passengerInterval = passengerInterval;
        this.showPassengers = showPassengers;
    }

    public int getStatus() {
        return status;
    }

    public MapRouterPoi getEndPoint() {
        return endPoint;
    }

    public List<PassPointInfo> getPassPoints() {
        return passPoints;
    }

    public boolean isRegionCarpool() {
        return regionCarpool;
    }

    public int getPassengerInterval() {
        return passengerInterval;
    }

    public boolean isShowPassengers() {
        return showPassengers;
    }

    public void markNavStarted() {
        navStarted = true;
    }

    public void onNavClosed() {
        navStarted = false;
    }

    public void updateLeftDistance(int leftDistance) {
        this.leftDistance = leftDistance;
    }
}
