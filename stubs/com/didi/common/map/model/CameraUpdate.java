package com.didi.common.map.model;

/** Stand-in for the map kit's camera move (part of the map renderer): what the camera should become once applied. */
public class CameraUpdate {

    /** What a camera move carries: a target, a zoom (or NaN to keep the current one), animated or not. */
    public static class CameraUpdateParams {
        public LatLng latLng;
        public double zoom = Double.NaN;
        public CameraPosition cameraPosition;
        public LatLngBounds bounds;
        public boolean animate;
    }

    private final CameraUpdateParams params = new CameraUpdateParams();

    public CameraUpdateParams getParams() {
        return params;
    }

    /** The camera this update leads to from the current one. */
    public CameraPosition apply(CameraPosition current) {
        if (params.cameraPosition != null) {
            return params.cameraPosition;
        }
        LatLng target = params.latLng;
        if (target == null && params.bounds != null) {
            target = params.bounds.getCenter();
        }
        if (target == null && current != null) {
            target = current.target;
        }
        double zoom = !Double.isNaN(params.zoom) ? params.zoom : current != null ? current.zoom : 0;
        return new CameraPosition(target, zoom, current != null ? current.tilt : 0, current != null ? current.bearing : 0);
    }
}
