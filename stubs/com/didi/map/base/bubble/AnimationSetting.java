/*
 * Stand-in for the map engine's overlay data (a renderer): how a bubble or marker animates when it
 * shows: whether, how long (ms), its kind (0 alpha, 1 scale) and interpolator (0 linear, 1 decelerate,
 * 2 fast-out-slow, 3 linear-out-slow).
 */
package com.didi.map.base.bubble;

public class AnimationSetting {
    public boolean needAnimation;
    public long duration;
    public int type;
    public int interpolatorType;
}
