/*
 * Stand-in for the map kit's collision model (the map is a renderer): what a map vendor's collision
 * group does for the kit: takes markers and the route they keep clear of, and goes.
 */
package com.didi.common.map.model.collision;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface CollisionGroupDelegate {
    CollisionOverlay addMarker(RecordResult2 option);

    void setRoute(List<LatLng> route);

    void clearRoute();

    void remove();
}
