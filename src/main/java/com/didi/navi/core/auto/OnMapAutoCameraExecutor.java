package com.didi.navi.core.auto;

import com.didi.map.outer.model.animation.callback.AnimationCallback;

/**
 * The navigation kit's auto-camera executor contract: what shows a camera frame, reports where it
 * now looks, and checks a frame.
 */
public interface OnMapAutoCameraExecutor {
    void executeAction(MapAutoCameraDescriptor descriptor, AnimationCallback callback);

    MapAutoCameraDescriptor getContextParam();

    void checkParam(MapAutoCameraDescriptor descriptor);
}
