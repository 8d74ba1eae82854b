package com.didi.common.map.model;

/** Stand-in for the map kit's camera move factory (part of the map renderer). */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        CameraUpdate update = new CameraUpdate();
        update.getParams().latLng = latLng;
        return update;
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        CameraUpdate update = newLatLng(latLng);
        update.getParams().zoom = zoom;
        return update;
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        CameraUpdate update = new CameraUpdate();
        update.getParams().cameraPosition = position;
        return update;
    }

    /**
     * A move to the box around the given markers and lines (a collision marker by its place); the
     * paddings are kept by nothing, the camera centres on the box.
     */
    public static CameraUpdate newElementsBounds(java.util.List<? extends com.didi.common.map.element.MapElement> elements,
            int left, int top, int right, int bottom) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (com.didi.common.map.element.MapElement e : elements) {
            java.util.List<LatLng> points = new java.util.ArrayList<>();
            if (e instanceof Marker) {
                points.add(((Marker) e).getPosition());
            } else if (e instanceof Line) {
                points.addAll(((Line) e).getOptions().getPoints());
            } else if (e instanceof com.didi.common.map.model.collision.CollisionMarker) {
                points.add(((com.didi.common.map.model.collision.CollisionMarker) e).getOption().getPosition());
            }
            for (LatLng p : points) {
                if (p != null) {
                    builder.include(p);
                    any = true;
                }
            }
        }
        CameraUpdate update = new CameraUpdate();
        update.getParams().bounds = any ? builder.build() : null;
        return update;
    }
}
