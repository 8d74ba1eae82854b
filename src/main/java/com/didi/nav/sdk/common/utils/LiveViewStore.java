package com.didi.nav.sdk.common.utils;

import android.content.Context;

import java.util.Set;

/**
 * The road live-view pictures of the pick-up route the driver may open: the route and trace they
 * belong to, and the titles and picture addresses of the way ahead (pass) and of the place (vn).
 */
public final class LiveViewStore {
    private static volatile LiveViewStore instance;

    private String routeId = "";
    private String traceId = "";
    private String passTitle = "";
    private String vnTitle = "";
    private Set<String> passImageUrls;
    private Set<String> vnImageUrls;

    private LiveViewStore() {
    }

    public static LiveViewStore getInstance(Context context) {
        if (instance == null) {
            synchronized (LiveViewStore.class) {
                if (instance == null) {
                    instance = new LiveViewStore();
                }
            }
        }
        return instance;
    }

    public synchronized void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public synchronized void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public synchronized void setPassTitle(String title) {
        this.passTitle = title;
    }

    public synchronized void setVnTitle(String title) {
        this.vnTitle = title;
    }

    /** Null clears them. */
    public synchronized void setPassImageUrls(Set<String> urls) {
        this.passImageUrls = urls;
    }

    public synchronized void setVnImageUrls(Set<String> urls) {
        this.vnImageUrls = urls;
    }
}
