package com.didi.nav.sdk.driver.data.event;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.DestinationInfo;
import com.didi.nav.sdk.common.model.NavPoint;

/** Posted when the driver picks another destination for the order on the map: the route is asked again to it. */
public class ModifyDestinationEvent {
    private final DestinationInfo destination;
    private final NavigationAdapter.SearchNavigationRouteScene source;

    public ModifyDestinationEvent(DestinationInfo destination) {
        this(destination, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRIVER_CHANGE_DESTINATION);
    }

    /** The change with the route search scene it asks the route in (by the driver or synced from the passenger). */
    public ModifyDestinationEvent(DestinationInfo destination, NavigationAdapter.SearchNavigationRouteScene source) {
        this.destination = destination;
        this.source = source;
    }

    public NavigationAdapter.SearchNavigationRouteScene getSource() {
        return source;
    }

    public DestinationInfo getDestination() {
        return destination;
    }

    /** The new end as a point to navigate to, with its name where the change gives one (no POI id). */
    public NavPoint getNavPoint() {
        return destination == null ? null : new NavPoint(destination.getLatLng(), destination.getName(), null);
    }
}
