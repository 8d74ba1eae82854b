package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map engine's group of marker animations (second form) run together. */
public class AnimationSet2 extends Animation2 {
    private final boolean shareInterpolator;
    private final List<Animation2> animations = new ArrayList<>();

    public AnimationSet2(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public boolean isShareInterpolator() {
        return shareInterpolator;
    }

    public void addAnimation(Animation2 animation) {
        animations.add(animation);
    }

    public List<Animation2> getAnimations() {
        return animations;
    }

    @Override
    protected void end(Marker marker) {
        for (Animation2 a : animations) {
            a.end(marker);
        }
    }
}
