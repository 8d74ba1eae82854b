package com.didi.nav.sdk.common.utils;

import android.text.TextUtils;

import com.didi.sdk.business.api.ColorResolver;

/** Speaks a navigation text through the app's speech service, at the navigation's priority (2). */
public final class TtsUtils {
    private TtsUtils() {
    }

    /** Returns the play task's id, or -1 when there is nothing to say. */
    public static int speak(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        return ColorResolver.getInstance().play(text, 2);
    }
}
