package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.Marker;

/** Stand-in for the map engine's fade of a marker, from one alpha to another. */
public class AlphaAnimation extends Animation {
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.toAlpha = toAlpha;
    }

    @Override
    protected void end(Marker marker) {
        marker.setAlpha(toAlpha);
    }
}
