package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.Marker;

/** Stand-in for the map engine's fade of a marker (second form), from one alpha to another. */
public class AlphaAnimation2 extends Animation2 {
    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation2(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    public float getFromAlpha() {
        return fromAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }

    @Override
    protected void end(Marker marker) {
        marker.setAlpha(toAlpha);
    }
}
