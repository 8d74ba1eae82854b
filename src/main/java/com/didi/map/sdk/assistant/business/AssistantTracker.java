package com.didi.map.sdk.assistant.business;

/** The voice assistant's reports. */
public final class AssistantTracker {
    private AssistantTracker() {
    }

    /** A held navigation voice text's outcome: 0 played, 1 dropped as too old. */
    public static void trackPlayResult(int result) {
        OmegaTracker.event("map_assistant_tts_play_result").put("result", result).send();
    }
}
