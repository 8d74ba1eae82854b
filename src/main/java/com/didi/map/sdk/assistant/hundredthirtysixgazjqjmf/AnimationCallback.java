/*
 * Empty hooks for an int animation's start, end and per-frame values; override only what is
 * needed.
 */
package com.didi.map.sdk.assistant.hundredthirtysixgazjqjmf;

public class AnimationCallback {
    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationUpdate(int value) {
    }
}
