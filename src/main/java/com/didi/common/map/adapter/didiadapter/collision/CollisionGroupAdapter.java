/*
 * Bridges the common collision-group interface to the map library's CollisionGroup. addMarker adds
 * a converted marker to the group and returns it wrapped in a CollisionMarkerAdapter inside a
 * CollisionOverlay. Route and removal calls go to the same group, with coordinates converted to
 * the library's type.
 */
package com.didi.common.map.adapter.didiadapter.collision;

import com.didi.common.map.adapter.didiadapter.converter.Converter;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.collision.CollisionGroupDelegate;
import com.didi.common.map.model.collision.CollisionOverlay;
import com.didi.common.map.model.collision.RecordResult2;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionMarker;

import java.util.List;

public class CollisionGroupAdapter implements CollisionGroupDelegate {
    private CollisionGroup group;

    public CollisionGroupAdapter(CollisionGroup group) {
        this.group = group;
    }

    @Override
    public CollisionOverlay addMarker(RecordResult2 eachStore) {
        // A null record adds nothing to the group and returns null.
        if (eachStore != null) {
            CollisionMarker marker = group.addCollisionOverlay(Converter.toCollisionMarkerOption(eachStore));
            CollisionMarkerAdapter markerAdapter = new CollisionMarkerAdapter(marker);
            CollisionOverlay marker3d = new CollisionOverlay(markerAdapter);
            // The overlay gets the caller's record, while the library marker was built from its
            // converted form.
            marker3d.setOptions(eachStore);
            return marker3d;
        }
        return null;
    }

    @Override
    public void setRoute(List<LatLng> route) {
        // Route and removal calls do nothing when the adapter was built with a null group.
        if (null != group) {
            group.addRoute4Collision(Converter.toOuterLatLngList(route));
        }
    }

    @Override
    public void clearRoute() {
        if (null != group) {
            group.clearRoute4Collision();
        }
    }

    @Override
    public void remove() {
        if (null != group) {
            group.remove();
        }
    }

}
