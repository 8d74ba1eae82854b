/*
 * Builds a fresh rotation that turns a view through a full 360 degrees about its own centre every
 * 1500 ms, repeating without end.
 */
package com.didi.nav.driving.sdk.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class SpinAnimation {

    public static Animation create() {
        // The linear interpolator keeps the angular speed constant, so each repeat joins the next
        // with no easing pause.
        final LinearInterpolator sInterpolator = new LinearInterpolator();
        final RotateAnimation animation = new RotateAnimation(
                0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f
        );
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(sInterpolator);
        return animation;
    }
}
