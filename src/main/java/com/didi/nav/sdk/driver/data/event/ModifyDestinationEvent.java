package com.didi.nav.sdk.driver.data.event;

import com.didi.nav.sdk.common.model.DestinationInfo;

/** Posted when the driver picks another destination for the order on the map: the route is asked again to it. */
public class ModifyDestinationEvent {
    private final DestinationInfo destination;

    public ModifyDestinationEvent(DestinationInfo destination) {
        this.destination = destination;
    }

    public DestinationInfo getDestination() {
        return destination;
    }
}
