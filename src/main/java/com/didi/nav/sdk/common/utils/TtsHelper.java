package com.didi.nav.sdk.common.utils;

import android.content.Context;

/** Speaks a navigation prompt through the host's voice. */
public final class TtsHelper {
    private TtsHelper() {
    }

    public static void speak(Context context, String text) {
        TtsUtils.speak(text);
    }
}
