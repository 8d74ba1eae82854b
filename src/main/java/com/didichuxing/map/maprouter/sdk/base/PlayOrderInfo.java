package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

/**
 * An order played to the driver: its start, end and drop-by places, the stops the route passes
 * and the other stops of the order.
 */
public class PlayOrderInfo extends OrderInfo {
    private final OrderPoint startPointInfo;
    private final OrderPoint endPointInfo;
    private final OrderPoint dropByPointInfo;
    private final List<PassPoint> passPoints;
    private final List<PassPoint> wayPoints;

    public PlayOrderInfo(OrderPoint startPointInfo, OrderPoint endPointInfo, OrderPoint dropByPointInfo,
                         List<PassPoint> passPoints, List<PassPoint> wayPoints) {
        this.startPointInfo = startPointInfo;
        this.endPointInfo = endPointInfo;
        this.dropByPointInfo = dropByPointInfo;
        this.passPoints = passPoints;
        this.wayPoints = wayPoints;
    }

    public OrderPoint getStartPointInfo() {
        return startPointInfo;
    }

    public OrderPoint getEndPointInfo() {
        return endPointInfo;
    }

    public OrderPoint getDropByPointInfo() {
        return dropByPointInfo;
    }

    /** The stops the route is asked through. */
    public List<PassPoint> getPassPoints() {
        return passPoints;
    }

    /** The order's other stops, only marked on the map. */
    public List<PassPoint> getWayPoints() {
        return wayPoints;
    }
}
