package com.didi.hawiinav.core.camera;

import com.didi.navi.core.auto.MapAutoCameraDescriptor;

/**
 * The interface Camera callback.
 */
public interface CameraCallback {

    /**
     * On step.
     *
     * @param descriptor the descriptor
     */
    void onStep(MapAutoCameraDescriptor descriptor);

    /**
     * On finish.
     *
     * @param descriptor the descriptor
     */
    void onFinish(MapAutoCameraDescriptor descriptor);
}
