package com.didi.nav.sdk.common.utils;

/** The navigation views' animation helpers. */
public final class AnimUtils {
    private AnimUtils() {
    }

    /** Hears an animation end. */
    public interface AnimEndListener {
        void onAnimEnd();
    }
}
