/*
 * Offers a static warm-up entry point with an empty body, so calling it does nothing.
 */
package com.didi.security.uuid.core;

import android.content.Context;

public class UuidWarmup {
    public static void warmUp(Context context) {
    }
}
