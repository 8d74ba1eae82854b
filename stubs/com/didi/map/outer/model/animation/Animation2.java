package com.didi.map.outer.model.animation;

import android.view.animation.Interpolator;

/** Stand-in for the map engine's second-form marker animation: an animation with its interpolator. */
public abstract class Animation2 extends Animation {
    private Interpolator interpolator;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }
}
