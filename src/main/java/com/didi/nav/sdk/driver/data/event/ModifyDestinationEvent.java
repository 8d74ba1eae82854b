package com.didi.nav.sdk.driver.data.event;

import com.didi.nav.sdk.common.model.DestinationInfo;
import com.didi.nav.sdk.common.model.NavPoint;

/** Posted when the driver picks another destination for the order on the map: the route is asked again to it. */
public class ModifyDestinationEvent {
    private final DestinationInfo destination;

    public ModifyDestinationEvent(DestinationInfo destination) {
        this.destination = destination;
    }

    public DestinationInfo getDestination() {
        return destination;
    }

    /** The new end as a point to navigate to (it carries no name or POI id). */
    public NavPoint getNavPoint() {
        return destination == null ? null : new NavPoint(destination.getLatLng(), null, null);
    }
}
