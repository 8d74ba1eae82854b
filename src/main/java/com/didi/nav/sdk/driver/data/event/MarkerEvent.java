package com.didi.nav.sdk.driver.data.event;

import com.didi.map.outer.model.Marker;

import java.util.Collections;
import java.util.List;

/** Posted when a waiting page has put its pick-up markers up, with those markers. */
public class MarkerEvent {
    private final List<Marker> markers;

    public MarkerEvent(List<Marker> markers) {
        this.markers = markers;
    }

    public MarkerEvent(Marker marker) {
        this(Collections.singletonList(marker));
    }

    public List<Marker> getMarkers() {
        return markers;
    }
}
