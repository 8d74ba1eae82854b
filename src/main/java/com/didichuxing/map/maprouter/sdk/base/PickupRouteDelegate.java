package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NavigationInfo;

/** The route to the pick-up point, and what the router tells of it. */
public interface PickupRouteDelegate extends RouteDelegate {
    void onTextReady(String text);

    void onRouteUpdated();

    void onRouteRefreshed();

    void onCountdown(int seconds);

    void showToast(String text);

    void updateNavigationInfo(NavigationInfo info);

    void onRouteBoundsChanged(LatLng southWest, LatLng northEast);
}
