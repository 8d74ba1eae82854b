package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

/** Stand-in for the map engine's camera move: what the camera becomes once applied. */
public class CameraUpdate {
    LatLng target;
    double zoom = Double.NaN;
    CameraPosition position;
    LatLngBounds bounds;
    int left;
    int top;
    int right;
    int bottom;

    CameraUpdate() {
    }

    /** The camera this update leads to from the current one (bounds: centred, zoom kept). */
    public CameraPosition apply(CameraPosition current) {
        if (position != null) {
            return position;
        }
        LatLng t = target != null ? target : bounds != null ? bounds.getCenter() : current != null ? current.target : null;
        double z = !Double.isNaN(zoom) ? zoom : current != null ? current.zoom : 0;
        return new CameraPosition(t, z, current != null ? current.tilt : 0, current != null ? current.bearing : 0);
    }
}
