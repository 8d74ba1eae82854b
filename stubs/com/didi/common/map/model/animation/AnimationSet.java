package com.didi.common.map.model.animation;

/** Stand-in for the map kit's animation set (renderer side): named by the map delegate, no member is called. */
public class AnimationSet extends Animation {
}
