package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NavigationInfo;

/** The route of the trip to the destination, and what the router tells of it. */
public interface TripRouteDelegate extends RouteDelegate {
    void onRouteUpdated();

    void onRouteRefreshed();

    void showToast(String text);

    /** The router saw the trip held up for the given seconds before the end of the charge. */
    void startDelayMonitor(int delayTime);

    void updateNavigationInfo(NavigationInfo info);

    void onArrivedPassPoint(PassWayPoint point);

    /** The car is within 200 m of a stop; valid when the stop is to be shown. */
    void onArrivedPassPointFor200(PassWayPoint point, boolean valid);

    void onRouteBoundsChanged(LatLng southWest, LatLng northEast);
}
