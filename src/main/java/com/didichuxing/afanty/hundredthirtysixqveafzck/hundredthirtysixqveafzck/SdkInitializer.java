package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import android.app.Application;
import android.content.Context;

import com.didichuxing.omega.sdk.feedback.webview.neweb.DidiFileConfig;

/**
 * Initializer class for the SDK components.
 * Passes the application context to each component.
 */
public class SdkInitializer {

    /**
     * Initializes all SDK components with the provided application.
     * 
     * @param app Application instance for initialization
     */
    public static void init(Application app) {
        // The application context is used so the stores do not hold onto a shorter-lived context.
        final Context context = app.getApplicationContext();
        AppContextHolder.init(context);
        AppContextStore.init(context);

        // This must run before any getOmegaId or incrementCounter call, or those calls fall back
        // to "" and 0.
        OmegaIdStore.init(context);
        DidiFileConfig.init(context);
    }
}
