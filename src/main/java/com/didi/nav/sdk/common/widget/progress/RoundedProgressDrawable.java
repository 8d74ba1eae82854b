/*
 * A SmoothProgressDrawable with settable colors, only its top two corners rounded, and an 800 ms
 * decelerating fill animation. Both color setters invalidate, so the next draw uses the new color.
 */
package com.didi.nav.sdk.common.widget.progress;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

public class RoundedProgressDrawable extends SmoothProgressDrawable {

    /**
     * This is in milliseconds, because the base class passes it to ValueAnimator.setDuration.
     */
    private static final long DURATION = 800;

    private float radius;
    private int color;
    private int backgroundColor;

    public RoundedProgressDrawable(float radius, int color, int backgroundColor) {
        this.radius = radius;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidateSelf();
    }

    @Override
    protected float[] getRadii() {
        // Path.addRoundRect reads these as x/y radius pairs for top-left, top-right, bottom-right
        // and bottom-left, so only the two top corners are rounded.
        return new float[] { radius, radius, radius, radius, 0, 0, 0, 0 };
    }

    @Override
    protected int getColor() {
        return color;
    }

    @Override
    protected int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    protected TimeInterpolator getInterpolator() {
        // A fresh instance is returned on each call; the base class asks for one for every
        // animation it builds.
        return new DecelerateInterpolator();
    }

    @Override
    protected long getDuration() {
        return DURATION;
    }


}
