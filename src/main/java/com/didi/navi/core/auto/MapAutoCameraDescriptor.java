package com.didi.navi.core.auto;

import com.didi.map.outer.model.LatLng;

import java.util.Objects;

/**
 * The navigation kit's auto-camera frame: where the map looks, at which angle and scale, for which
 * route point, until when. Frames are equal when they look the same way at the same point.
 */
public class MapAutoCameraDescriptor {
    public LatLng center;
    public float rotateAngle;
    public float scale;
    public int index;
    public int targetIndex;
    public long endTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapAutoCameraDescriptor)) {
            return false;
        }
        MapAutoCameraDescriptor that = (MapAutoCameraDescriptor) o;
        return Float.compare(rotateAngle, that.rotateAngle) == 0 && Float.compare(scale, that.scale) == 0
                && index == that.index && Objects.equals(center, that.center);
    }

    @Override
    public int hashCode() {
        return Objects.hash(center, rotateAngle, scale, index);
    }

    /** A copy of this frame. */
    @Override
    public MapAutoCameraDescriptor clone() {
        MapAutoCameraDescriptor copy = new MapAutoCameraDescriptor();
        copy.center = center;
        copy.rotateAngle = rotateAngle;
        copy.scale = scale;
        copy.index = index;
        copy.targetIndex = targetIndex;
        copy.endTime = endTime;
        return copy;
    }
}
