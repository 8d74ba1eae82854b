package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import android.app.Application;
import android.content.Context;

/**
 * The application that the feedback kit hands to its floating menu, kept by SdkInitializer.
 */
public final class AppContextStore {
    private static Application application;

    private AppContextStore() {
    }

    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }
}
