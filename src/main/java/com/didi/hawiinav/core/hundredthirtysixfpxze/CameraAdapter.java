package com.didi.hawiinav.core.hundredthirtysixfpxze;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.MapHandle;
import com.didi.map.outer.model.animation.callback.AnimationCallback;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import com.didi.navi.core.auto.OnMapAutoCameraExecutor;

/**
 * Shows auto-camera frames on a map: a frame's center, heading and scale (its zoom; 0 keeps the
 * zoom) become the map's camera; the map's camera is the frame to start from.
 */
public class CameraAdapter implements OnMapAutoCameraExecutor {
    private final MapHandle map;
    private int lastIndex = -1;

    public CameraAdapter(MapHandle map) {
        this.map = map;
    }

    @Override
    public void executeAction(MapAutoCameraDescriptor descriptor, AnimationCallback callback) {
        if (map != null && descriptor != null && descriptor.center != null) {
            CameraPosition current = map.getCameraPosition();
            double zoom = descriptor.scale > 0 ? descriptor.scale : current != null ? current.zoom : 0;
            float tilt = current != null ? current.tilt : 0;
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(descriptor.center, zoom, tilt, descriptor.rotateAngle)));
            lastIndex = descriptor.index;
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public MapAutoCameraDescriptor getContextParam() {
        CameraPosition current = map == null ? null : map.getCameraPosition();
        if (current == null) {
            return null;
        }
        MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
        descriptor.center = current.target;
        descriptor.rotateAngle = current.bearing;
        descriptor.scale = (float) current.zoom;
        descriptor.index = lastIndex;
        descriptor.endTime = HWSystem.currentTime();
        return descriptor;
    }

    @Override
    public void checkParam(MapAutoCameraDescriptor descriptor) {
        if (descriptor != null && descriptor.center == null && map != null && map.getCameraPosition() != null) {
            descriptor.center = map.getCameraPosition().target;
        }
    }
}
