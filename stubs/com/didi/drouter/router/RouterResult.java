package com.didi.drouter.router;

/**
 * The router kit's result of one request (small working replacement, see DRouter): its url, and
 * whether an activity was started for it.
 */
public final class RouterResult {
    private final String url;
    private final boolean activityStarted;

    public RouterResult(String url, boolean activityStarted) {
        this.url = url;
        this.activityStarted = activityStarted;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActivityStarted() {
        return activityStarted;
    }
}
