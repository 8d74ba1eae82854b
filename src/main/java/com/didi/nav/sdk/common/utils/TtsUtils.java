package com.didi.nav.sdk.common.utils;

import android.text.TextUtils;

import com.didi.sdk.foundation.tts.TtsHelper;

/** Speaks a navigation text through the app's voice player, at the navigation's priority. */
public final class TtsUtils {
    private TtsUtils() {
    }

    /** Returns the play task's id, or -1 when there is nothing to say. */
    public static int speak(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        return TtsHelper.playNavi(text);
    }
}
