package com.didichuxing.map.maprouter.sdk.base;

import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

/**
 * A pick-up order's route as the map router hands it to its trip presenter: where the driver starts and
 * goes (with the route the order was priced on), the passengers' way points, whether the route was planned
 * on the phone; the router hears the route, the navigation's start, the distance left and the arrival
 * (told to the driver's app by the listener it set).
 */
public class NavRouter extends BaseRouteData implements MapRouter {
    /** The router's side of the pick-up. */
    public interface Listener {
        void onNavStarted();

        void onArrived(boolean notifiedDriver, String orderId);
    }

    private final OrderDestination startPoint;
    private final OrderDestination destination;
    private final List<WayPoint> wayPoints;
    private final boolean localRoute;
    private Listener listener;
    private NaviRoute route;
    private int leftDistance = -1;

    public NavRouter(OrderDestination startPoint, OrderDestination destination, List<WayPoint> wayPoints,
                     boolean localRoute, int passengerInterval, boolean showPassengers) {
        super(passengerInterval, showPassengers);
        this.startPoint = startPoint;
        this.destination = destination;
        this.wayPoints = wayPoints;
        this.localRoute = localRoute;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public OrderDestination getStartPoint() {
        return startPoint;
    }

    public OrderDestination getDestination() {
        return destination;
    }

    public List<WayPoint> getWayPoints() {
        return wayPoints;
    }

    public boolean isLocalRoute() {
        return localRoute;
    }

    public void updateRoute(NaviRoute route) {
        this.route = route;
    }

    public NaviRoute getRoute() {
        return route;
    }

    public void setLeftDistance(int leftDistance) {
        this.leftDistance = leftDistance;
    }

    public int getLeftDistance() {
        return leftDistance;
    }

    public void onNavStarted() {
        if (listener != null) {
            listener.onNavStarted();
        }
    }

    public void onArrived() {
        if (listener != null) {
            listener.onArrived(false, destination == null ? null : destination.oid);
        }
    }

    /** The driver arrived at the pick-up (told to the driver's app). */
    public void notifyArriveDest(String orderId) {
        if (listener != null) {
            listener.onArrived(true, orderId);
        }
    }
}
