package com.didi.hawiinav.core.hundredthirtysixfpxze;

/** Hears the frames a camera queue shows: each step, and the frame that ends a move. */
public interface CameraListener extends com.didi.hawiinav.core.camera.CameraCallback {
}
