package com.didi.map.sdk.assistant.business;

/** The tracking event of the assistant starting on a page. */
public final class AssistantTrace {
    public static final String EVENT_START = "map_voiceassist_start";

    private AssistantTrace() {
    }

    public static void reportStart(String userId, double lat, double lng, String pageId, boolean working, String extra) {
        OmegaTracker.event(EVENT_START).put("user_id", userId).put("lat", lat).put("lng", lng).put("page_id", pageId)
                .put("working", working ? 1 : 0).put("extra", extra).send();
    }
}
