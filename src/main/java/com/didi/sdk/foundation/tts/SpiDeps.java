package com.didi.sdk.foundation.tts;

import android.content.Context;

/**
 * What the speech manager takes from the app: the context the prompt engine starts with, and the
 * sign-in changes that the manager hears.
 */
public final class SpiDeps {

    private SpiDeps() {
    }

    /** The engine's setting: the application context. */
    public static Context getConfig() {
        return SpiDepsApi.getAppContext();
    }

    public static void setTtsManager(TtsManager manager) {
        SpiDepsApi.addLoginStateChangedListener(manager::onLoginStateChanged);
    }
}
