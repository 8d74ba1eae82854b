package com.sdk.address.anim;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/** The address pages' shared animation curves: the cards slide in decelerating. */
public class InterpolatorHolder {
    private static final InterpolatorHolder INSTANCE = new InterpolatorHolder();
    private final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    public static InterpolatorHolder getInstance() {
        return INSTANCE;
    }

    public Interpolator getDecelerateInterpolator() {
        return decelerateInterpolator;
    }
}
