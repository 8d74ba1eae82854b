package com.didi.nav.sdk.common.data;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.model.DestinationInfo;

/** A trip's new end with its place, as a navigation end point: its point is the place's. */
public class NavDestination extends DestinationInfo {
    private final NaviPoi poi;

    public NavDestination(NaviPoi poi) {
        super(poi != null ? poi.point : null, poi != null ? poi.name : null, poi != null ? poi.uid : null);
        this.poi = poi;
    }

    public NaviPoi getPoi() {
        return poi;
    }
}
