package com.didi.common.map.model.animation;

import android.view.animation.Interpolator;

/** Stand-in for the map kit's marker animation (renderer side): keeps its duration and interpolator; draws nothing. */
public abstract class Animation {
    private long duration;
    private Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }
}
