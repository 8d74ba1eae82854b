package com.didi.hawiinav.core.hundredthirtysixfpxze;

import com.didi.hawiinav.core.camera.CameraCallback;

/** How a camera queue's player runs: who hears each frame shown, and the frames per second (0: the default). */
public class AutoCameraConfig {
    public final CameraCallback listener;
    public int fps;

    public AutoCameraConfig(CameraCallback listener) {
        this.listener = listener;
    }
}
