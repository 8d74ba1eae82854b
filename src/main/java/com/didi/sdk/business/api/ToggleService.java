// The business kit's ToggleService: the feature toggle service. Only its lookup is called
// (the push part's service supplier); it holds no members of its own.
package com.didi.sdk.business.api;

public final class ToggleService {
    private static final ToggleService INSTANCE = new ToggleService();

    private ToggleService() {
    }

    public static ToggleService getInstance() {
        return INSTANCE;
    }
}
