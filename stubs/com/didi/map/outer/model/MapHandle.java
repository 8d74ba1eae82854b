package com.didi.map.outer.model;

import com.didi.map.outer.map.CameraUpdate;

/** Stand-in for the map engine's handle on a map (a renderer): its camera, read and moved. */
public interface MapHandle {
    CameraPosition getCameraPosition();

    void moveCamera(CameraUpdate update);
}
