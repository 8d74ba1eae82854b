// The business kit's AppStateService: the app's foreground state service. Only its lookup is called
// (the push part's service supplier); it holds no members of its own.
package com.didi.sdk.business.api;

public final class AppStateService {
    private static final AppStateService INSTANCE = new AppStateService();

    private AppStateService() {
    }

    public static AppStateService getInstance() {
        return INSTANCE;
    }
}
