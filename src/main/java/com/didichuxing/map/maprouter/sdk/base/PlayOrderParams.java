package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

/** An order played to the driver on the map: its start, end and stops, and whether the map is in night mode. */
public class PlayOrderParams extends OrderParams {
    private final OrderPoi startPoi;
    private final OrderPoi endPoi;
    private final List<WayPointInfo> wayPoints;
    private final boolean nightMode;

    public PlayOrderParams(OrderPoi startPoi, OrderPoi endPoi, List<WayPointInfo> wayPoints, boolean nightMode) {
        this.startPoi = startPoi;
        this.endPoi = endPoi;
        this.wayPoints = wayPoints;
        this.nightMode = nightMode;
    }

    public OrderPoi getStartPoi() {
        return startPoi;
    }

    public OrderPoi getEndPoi() {
        return endPoi;
    }

    public List<WayPointInfo> getWayPoints() {
        return wayPoints;
    }

    public boolean isNightMode() {
        return nightMode;
    }
}
