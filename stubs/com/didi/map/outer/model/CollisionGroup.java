/*
 * Stand-in for the map engine (a renderer, not served by any registry): a collision group: the
 * collision markers put in it and the route they keep clear of. Decides no collision.
 */
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class CollisionGroup {
    private final List<CollisionMarker> markers = new ArrayList<>();
    private final List<LatLng> route = new ArrayList<>();
    private final CollisionGroupOption option;
    private int nextId;

    public CollisionGroup(CollisionGroupOption option) {
        this.option = option;
    }

    public CollisionMarker addCollisionOverlay(CollisionMarkerOption markerOption) {
        CollisionMarker marker = new CollisionMarker(this, "collision_" + (nextId++), markerOption);
        markers.add(marker);
        return marker;
    }

    void removeMarker(CollisionMarker marker) {
        markers.remove(marker);
    }

    public List<CollisionMarker> getMarkers() {
        return markers;
    }

    public void addRoute4Collision(List<LatLng> points) {
        route.clear();
        if (points != null) {
            route.addAll(points);
        }
    }

    public void clearRoute4Collision() {
        route.clear();
    }

    public List<LatLng> getRoute() {
        return route;
    }

    public void remove() {
        markers.clear();
        route.clear();
    }
}
