package com.didi.map.outer.model.animation.callback;

/** Stand-in for the map engine's animation callback (the map is a renderer): the animation finished or was cancelled. */
public interface AnimationCallback {
    void onFinish();

    void onCancel();
}
