/*
 * Lazily creates one shared manager that finds a SpeechPageRouter through the foundation service
 * loader and passes navigate calls on to it.
 */
package com.didi.map.setting.sdk.spi;

import android.app.Activity;

public class SpeechPageRouterManager {

    private static final String SPI_NAME = "SpeechPageRouterSPI";
    private static volatile SpeechPageRouterManager instance;
    private SpeechPageRouter router;

    public static SpeechPageRouterManager getInstance() {
        if (instance == null) {
            synchronized (SpeechPageRouterManager.class) {
                if (instance == null) {
                    instance = new SpeechPageRouterManager();
                }
            }
        }

        return instance;
    }

    private SpeechPageRouterManager() {
        loadRouter();
    }

    // The last registered router wins.
    private void loadRouter() {
        Iterable<SpeechPageRouter> it = com.didichuxing.foundation.spi.ServiceLoader.load(SpeechPageRouter.class);
        for (SpeechPageRouter page : it) {
            router = page;
        }
    }

    public void navigate(Activity activity, String listener, String busRole) {
        // If no router was found earlier, the lookup is repeated on every call until one is
        // registered.
        if (router == null) {
            loadRouter();
        }
        // With no router at all the call is dropped, so callers get no signal that nothing opened.
        if (router != null) {
            router.navigate(activity, listener, busRole);
        }
    }
}
