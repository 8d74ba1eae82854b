package com.didi.common.map.model.collision;

import com.didi.common.map.Map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map kit's collision group (the map is a renderer): the markers added through it are
 * put on its map; removing the group takes them all off.
 */
public class CollisionGroup {
    private final Map map;
    private final List<CollisionMarker> markers = new ArrayList<>();
    private int nextId;

    public CollisionGroup(Map map, CollisionGroupOption option) {
        this.map = map;
    }

    public synchronized CollisionMarker addCollisionMarker(CollisionMarkerOption option) {
        CollisionMarker marker = new CollisionMarker(this, "collision_" + (nextId++), option);
        markers.add(marker);
        map.addElement(marker);
        return marker;
    }

    public synchronized List<CollisionMarker> getMarkers() {
        return new ArrayList<>(markers);
    }

    synchronized void removeMarker(CollisionMarker marker) {
        markers.remove(marker);
        map.remove(marker);
    }

    public synchronized void remove() {
        for (CollisionMarker marker : new ArrayList<>(markers)) {
            removeMarker(marker);
        }
    }
}
