package com.kf.universal.base.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** The pay pages' view helpers: hiding a view, and a sheet sliding out downwards. */
public final class ViewUtils {
    static final long EXIT_DURATION_MS = 300;

    private ViewUtils() {
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Slides the view down out of sight; the listener hears the animation's end. */
    public static void startExitAnimation(View view, Animation.AnimationListener listener) {
        TranslateAnimation exit = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        exit.setDuration(EXIT_DURATION_MS);
        exit.setFillAfter(true);
        exit.setAnimationListener(listener);
        view.startAnimation(exit);
    }
}
