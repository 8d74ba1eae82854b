package com.didi.hawiinav.core.hundredthirtysixfpxze;

/** Hears where the auto camera is along the route (see the camera package's CameraListener). */
public interface CameraUpdateListener extends com.didi.hawiinav.core.camera.CameraListener {
}
