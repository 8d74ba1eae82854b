package com.didi.sdk.foundation.map.navi;

/**
 * Whether a navigation runs in the app, as the app's power saving asks before it stops location
 * and push. The navigation pages are to tell it when a navigation starts and ends; none is in the
 * build yet, so nothing sets it and it answers not navigating.
 */
public final class NaviService {

    private static final NaviService INSTANCE = new NaviService();

    private volatile boolean navigating;

    private NaviService() {
    }

    public static NaviService getInstance() {
        return INSTANCE;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }
}
