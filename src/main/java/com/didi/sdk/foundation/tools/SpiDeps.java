package com.didi.sdk.foundation.tools;

import android.content.Context;

/**
 * What the device tools take from the app: its context.
 */
public final class SpiDeps {

    private SpiDeps() {
    }

    public static Context getContext() {
        return SpiDepsApi.getAppContext();
    }
}
