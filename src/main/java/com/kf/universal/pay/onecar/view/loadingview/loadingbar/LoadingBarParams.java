package com.kf.universal.pay.onecar.view.loadingview.loadingbar;

import android.view.animation.Interpolator;

/**
 * Param class used to construct LoadingBar
 *
 */
public class LoadingBarParams {
    /**
     * Start gradient
     */
    final Interpolator startInterpolator;
    /**
     * End gradient
     */
    final Interpolator endInterpolator;
    /**
     * Stroke width
     */
    final float strokeWidth;
    /**
     * Gradient color array
     */
    final int[] colors;
    /**
     * Animation speed
     */
    final float speed;
    /**
     * Background stroke width
     */
    final float strokeSize;
    /**
     * Animation duration
     */
    final int duration;
    /**
     * Animation delay duration
     */
    final int delay;
    /**
     * Animation repeat count
     */
    final int repeat;
    /**
     * Animation type
     */
    final int direction;

    /**
     * Values are stored as given with no range checks; arrays are kept by reference, so later
     * changes to colors are visible here.
     */
    public LoadingBarParams(Interpolator startInterpolator, Interpolator endInterpolator, float strokeWidth, int[] colors,
                            float speed, float strokeSize, int duration, int delay, int repeat, int direction) {
        this.startInterpolator = startInterpolator;
        this.endInterpolator = endInterpolator;
        this.strokeWidth = strokeWidth;
        this.colors = colors;
        this.speed = speed;
        this.strokeSize = strokeSize;
        this.duration = duration;
        this.delay = delay;
        this.repeat = repeat;
        this.direction = direction;
    }
}
