package com.didi.map.sdk.assistant.business;

import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * The voice assistant's tracking events, sent through the Omega tracker: a wake-up, the intent the
 * server understood, the assistant closed or paused on a page, and an error.
 */
public final class VoiceReporter {
    public static final String EVENT_WAKEUP = "map_voiceassist_wakeup";
    public static final String EVENT_INTENT = "map_voiceassist_intent";
    public static final String EVENT_CLOSE = "map_voiceassist_close";
    public static final String EVENT_ERROR = "map_voiceassist_error";

    private VoiceReporter() {
    }

    /** A wake-up: wakeType "c" for a click, "v" for the wake word. */
    public static void report(String pageId, String osType, String path, String wakeType, String sessionId) {
        OmegaTracker.event(EVENT_WAKEUP).put("page_id", pageId).put("os_type", osType).put("path", path)
                .put("wake_type", wakeType).put("session_id", sessionId).send();
    }

    /** The intent the server understood in a session. */
    public static void report(String pageId, String intent, String osType, String path, String wakeType, String sessionId) {
        OmegaTracker.event(EVENT_INTENT).put("page_id", pageId).put("intent", intent).put("os_type", osType)
                .put("path", path).put("wake_type", wakeType).put("session_id", sessionId).send();
    }

    /** The assistant closed (by type) on a page, with where the driver was. */
    public static void report(RpcPoiBaseInfo location, String page, String source, String sessionId, int type) {
        OmegaTracker.event(EVENT_CLOSE).put("lat", location == null ? 0d : location.lat)
                .put("lng", location == null ? 0d : location.lng).put("page", page).put("source", source)
                .put("session_id", sessionId).put("type", type).send();
    }

    /** An error of the assistant, with its code. */
    public static void report(int code, String message) {
        OmegaTracker.event(EVENT_ERROR).put("code", code).put("msg", message).send();
    }
}
