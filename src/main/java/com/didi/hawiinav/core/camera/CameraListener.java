package com.didi.hawiinav.core.camera;

import com.didi.map.outer.model.LatLng;

/**
 * Hears where the auto camera is along the route: the route point shown, the point it moves to
 * (-1 once a move ends), the center, and whether the move ended.
 */
public interface CameraListener {
    void onCameraUpdate(int index, int targetIndex, LatLng center, boolean finished);
}
