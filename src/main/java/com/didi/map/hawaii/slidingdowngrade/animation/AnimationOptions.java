package com.didi.map.hawaii.slidingdowngrade.animation;

import com.didi.map.outer.model.LatLng;

/** Where a car's animation starts: its key, position and heading. */
public class AnimationOptions {
    public String key;
    public LatLng position;
    public float rotation;
}
