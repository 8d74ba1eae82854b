package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map engine's group of marker animations run together. */
public class AnimationSet extends Animation {
    private final boolean shareInterpolator;
    private final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    @Override
    protected void end(Marker marker) {
        for (Animation a : animations) {
            a.end(marker);
        }
    }
}
