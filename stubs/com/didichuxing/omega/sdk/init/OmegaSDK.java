/*
 * Plain stand-in for the analytics kit (not served by any registry): events are written to the
 * log and kept in memory (the last 200) instead of being uploaded.
 */
package com.didichuxing.omega.sdk.init;

import android.content.Context;
import android.util.Log;

import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class OmegaSDK {
    private static final String TAG = "OmegaSDK";
    private static final int KEPT = 200;
    private static final LinkedList<Event> EVENTS = new LinkedList<Event>();
    private static final Map<String, Object> GLOBAL = new HashMap<String, Object>();
    private static Context context;
    private static String appName;
    private static String channel;
    private static String uploadHost;
    private static String deviceId;
    private static volatile OMGUserStateSetting.OMGUserState userState;
    private static OmegaConfig.IOaidObserver oaidObserver;
    private static StringSupplier uid;
    private static IntSupplier cityId;

    private OmegaSDK() {
    }

    public static void init(Context c) {
        context = c;
    }

    public static synchronized void trackEvent(Event event) {
        if (event == null) {
            return;
        }
        for (Map.Entry<String, Object> e : GLOBAL.entrySet()) {
            if (!event.getAllAttrs().containsKey(e.getKey())) {
                event.putAttr(e.getKey(), e.getValue());
            }
        }
        EVENTS.add(event);
        if (EVENTS.size() > KEPT) {
            EVENTS.removeFirst();
        }
        Log.d(TAG, "event " + event);
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    @SuppressWarnings("rawtypes")
    public static void trackEvent(String eventId, Map attrs) {
        trackEvent(eventId, null, attrs);
    }

    @SuppressWarnings("rawtypes")
    public static void trackEvent(String eventId, String label, Map attrs) {
        if (eventId == null) {
            return;
        }
        Event e = new Event(eventId);
        e.putAllAttrs(attrs);
        if (label != null && !label.isEmpty()) {
            e.putAttr("label", label);
        }
        trackEvent(e);
    }

    @SuppressWarnings("rawtypes")
    public static void trackRealtimeEvent(String eventId, String label, Map attrs) {
        trackEvent(eventId, label, attrs);
    }

    /** Keeps the event with the given probability (0..1). */
    public static void trackEventSampled(Event event, float samplingRate) {
        if (samplingRate >= 1f || Math.random() < samplingRate) {
            trackEvent(event);
        }
    }

    public static void trackError(String name, Throwable error) {
        Log.w(TAG, "error " + name, error);
    }

    /** An error the code reports by name, code and message: kept as an event of that name. */
    @SuppressWarnings("rawtypes")
    public static void trackError(String name, String code, String message, Map attrs) {
        Event e = new Event(name == null ? "error" : name);
        e.putAllAttrs(attrs);
        e.putAttr("error_code", code);
        e.putAttr("error_msg", message);
        trackEvent(e);
    }

    /** An error with its event id (null for none), text, reason and trace: kept as an event. */
    @SuppressWarnings("rawtypes")
    public static void trackError(String eventId, String error, String reason, String message, Map attrs) {
        Event e = new Event(eventId == null ? "error" : eventId);
        e.putAllAttrs(attrs);
        e.putAttr("error", error);
        e.putAttr("error_reason", reason);
        e.putAttr("error_msg", message);
        trackEvent(e);
    }

    /** Told the advertising id once the kit has one; this stand-in has none. */
    public static void setOaidObserver(OmegaConfig.IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static void setGetUid(StringSupplier s) {
        uid = s;
    }

    public static void setGetCityId(IntSupplier s) {
        cityId = s;
    }

    public interface StringSupplier {
        String get();
    }

    public interface IntSupplier {
        int get();
    }

    public static synchronized List<Event> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<Event>(EVENTS));
    }

    public static synchronized void putGlobalKV(String key, Object value) {
        GLOBAL.put(key, value);
    }

    public static synchronized void removeGlobalKV(String key) {
        GLOBAL.remove(key);
    }

    /** The user's consent to analytics, as the app last set it. */
    public static void setUserState(OMGUserStateSetting.OMGUserState state) {
        userState = state;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setChannel(String c) {
        channel = c;
    }

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    public static void setDidiDeviceId(String id) {
        deviceId = id;
    }

    public static void switchFullUIAutoTracker(boolean on) {
    }

    /** This stand-in has no analytics id. */
    public static String getOmegaId() {
        return "";
    }

    /** This stand-in has no advertising id. */
    public static String getOAID() {
        return "";
    }
}
