package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import android.content.Context;

/**
 * The application context that the feedback kit's collectors read, kept by SdkInitializer.
 */
public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
