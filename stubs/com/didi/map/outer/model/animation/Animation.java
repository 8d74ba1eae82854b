package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.Marker;

/** Stand-in for the map engine's marker animation: applied at once, with start and end reported. */
public abstract class Animation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private AnimationListener listener;
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Takes the marker to this animation's final state. */
    protected abstract void end(Marker marker);

    public void applyTo(Marker marker) {
        AnimationListener l = listener;
        if (l != null) {
            l.onAnimationStart();
        }
        end(marker);
        if (l != null) {
            l.onAnimationEnd();
        }
    }
}
