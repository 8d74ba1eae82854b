package com.kf.universal.base.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** The pay pages' panel animations: the panel slides up in and down out, the mask behind it fades out. */
public final class ViewAnimUtils {
    private static final long DURATION = ViewUtils.EXIT_DURATION_MS;

    private ViewAnimUtils() {
    }

    public static void startEnterAnimation(View view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    public static void startExitAnimation(View view, Animation.AnimationListener listener) {
        ViewUtils.startExitAnimation(view, listener);
    }

    public static void startMaskExitAnimation(View mask) {
        if (mask == null) {
            return;
        }
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        mask.startAnimation(animation);
    }
}
