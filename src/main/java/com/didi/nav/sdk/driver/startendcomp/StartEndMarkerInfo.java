package com.didi.nav.sdk.driver.startendcomp;

import com.didi.map.outer.model.LatLng;

/** Where an order starts and ends, and the icon of each. */
public class StartEndMarkerInfo {
    final LatLng start;
    final int startIcon;
    final LatLng end;
    final int endIcon;

    public StartEndMarkerInfo(LatLng start, int startIcon, LatLng end, int endIcon) {
        this.start = start;
        this.startIcon = startIcon;
        this.end = end;
        this.endIcon = endIcon;
    }
}
