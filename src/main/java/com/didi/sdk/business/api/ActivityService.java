// The business kit's ActivityService: the app's page service. Only its lookup is called (the push
// part's service supplier); it holds no members of its own.
package com.didi.sdk.business.api;

public final class ActivityService {
    private static final ActivityService INSTANCE = new ActivityService();

    private ActivityService() {
    }

    public static ActivityService getInstance() {
        return INSTANCE;
    }
}
