// Stand-in for the analytics kit's EventTracker (outside kit, not served): takes the app's events,
// pages and errors with the common params set at start, and writes each to logcat through Logger;
// nothing is uploaded. Interceptors in the AppConfig can drop events.
package com.didi.sdk.business.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    private static final String TAG = "EventTracker";
    private final Map<String, Object> params = Collections.synchronizedMap(new LinkedHashMap<>());
    private final String omegaId = UUID.randomUUID().toString();
    private volatile AppConfig config;

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public static EventTracker get() {
        return INSTANCE;
    }

    /** Keeps the config and hands it to the app's tracker (TrackApi), which starts the kits. */
    public void init(AppConfig config) {
        this.config = config;
        TrackApi tracker = TrackApi.getInstance();
        if (tracker != null) {
            tracker.init(config);
        }
    }

    /** A param sent with every event. */
    public void setParam(String key, Object value) {
        params.put(key, value);
    }

    public String getOmegaId() {
        return omegaId;
    }

    public void track(String eventId) {
        trackEvent(eventId, null, null);
    }

    public void track(String eventId, Map<String, ?> attributes) {
        trackEvent(eventId, null, attributes);
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    public void trackSimpleEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    /** A page's event: named by the page's class. */
    public void trackEvent(Object page, Map<String, ?> attributes) {
        trackEvent(page.getClass().getSimpleName(), attributes);
    }

    public void trackEvent(String eventId, Map<String, ?> attributes) {
        trackEvent(eventId, null, attributes);
    }

    public void trackEvent(String eventId, Object label, Map<String, ?> attributes) {
        AppConfig c = config;
        AppConfig.TrackInterceptor interceptor = c == null ? null : c.getTrackInterceptor();
        String labelText = label == null ? "" : String.valueOf(label);
        if (interceptor != null && interceptor.interceptEvent(eventId, labelText, attributes)) {
            return;
        }
        Map<String, Object> all = new LinkedHashMap<>(params);
        if (attributes != null) {
            all.putAll(attributes);
        }
        Logger.getInstance().debug(TAG, eventId, labelText, all);
    }

    public void trackError(String eventId, Throwable error) {
        AppConfig c = config;
        AppConfig.TrackInterceptor interceptor = c == null ? null : c.getTrackInterceptor();
        String errorText = String.valueOf(error);
        if (interceptor != null && interceptor.interceptError(eventId, errorText, "", "", null)) {
            return;
        }
        Logger.getInstance().warn(TAG, eventId, error);
    }

    /** Tracks a page shown: a page id, or the activity or fragment itself. */
    public void trackPage(Object page) {
        trackEvent("page_sw", getPageName(page), null);
    }

    /** Registers a page, which is tracked as shown. */
    public void register(Object page) {
        trackPage(page);
    }

    public String getPageName(Object page) {
        if (page == null) {
            return "";
        }
        return page instanceof CharSequence ? page.toString() : page.getClass().getSimpleName();
    }

    public String getPageId(Object page) {
        return getPageName(page);
    }
}
