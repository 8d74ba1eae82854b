package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

/** Stand-in for the map engine's move-to animation of a marker. */
public class TranslateAnimation extends Animation2 {
    private final LatLng to;
    private LatLng from;

    public TranslateAnimation(LatLng to) {
        this.to = to;
    }

    public LatLng getLatLngFrom() {
        return from;
    }

    public LatLng getLatLngTo() {
        return to;
    }

    @Override
    protected void end(Marker marker) {
        from = marker.getPosition();
        marker.setPosition(to);
    }
}
