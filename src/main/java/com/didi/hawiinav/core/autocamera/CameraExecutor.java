/*
 * Applies a descriptor's rotation and center to a LocationMarker and calls the callback's onFinish
 * before returning, so the loop's waiting handshake is cleared on the same call. It remembers the
 * index of the last applied descriptor, and getContextParam reads the marker's angle and position
 * back with that index and the current time to give the loop a start point.
 */
package com.didi.hawiinav.core.autocamera;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LocationMarker;
import com.didi.map.outer.model.LocationMarkerOptions;
import com.didi.map.outer.model.animation.callback.AnimationCallback;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import com.didi.navi.core.auto.OnMapAutoCameraExecutor;

/**
 * 将相机描述中的角度和位置应用到标记上
 */
public final class CameraExecutor implements OnMapAutoCameraExecutor {

    private LocationMarker map;

    /**
     * Stays -1 until a descriptor is applied.
     */
    private int lastIndex = -1;

    public CameraExecutor(LocationMarker map) {
        this.map = map;
    }

    @Override
    public void executeAction(MapAutoCameraDescriptor descriptor,
                              AnimationCallback callback) {
        if (descriptor == null || descriptor.center == null || map == null) {
            // onFinish is called even when nothing is applied so the loop is not left waiting; the
            // callback must be non-null.
            callback.onFinish();
            return;
        }

        lastIndex = descriptor.index;
        LocationMarkerOptions builder = map.getOptions();
        builder.rotateAngle(descriptor.rotateAngle);
        builder.position(descriptor.center);

        map.setOptions(builder);
        callback.onFinish();
    }

    @Override
    public MapAutoCameraDescriptor getContextParam() {
        MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
        if (map == null) {
            // Without a marker the descriptor has no center, so the loop cannot interpolate from
            // it.
            return descriptor;
        }
        descriptor.rotateAngle = map.getRotateAngle();
        descriptor.center = map.getPosition();
        descriptor.endTime = HWSystem.currentTime();
        descriptor.index = lastIndex;

        return descriptor;
    }

    @Override
    public void checkParam(MapAutoCameraDescriptor descriptor) {

    }

}
