package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.log.AssistantLog;

/**
 * The voice manager's statistics: failures of a request (1 no text, 2 no answer, 3 an answer without
 * an action, or a recognition error's code), steps of the microphone hand-over, and logged events.
 */
public final class StatisticsReporter {
    public static final String EVENT_FAILURE = "map_voiceassist_failure";
    public static final String EVENT_STEP = "map_voiceassist_step";

    private StatisticsReporter() {
    }

    public static void recordFailure(int code, String driverId) {
        OmegaTracker.event(EVENT_FAILURE).put("code", code).put("driver_id", driverId).send();
    }

    public static void recordStep(int step, String message) {
        OmegaTracker.event(EVENT_STEP).put("step", step).put("msg", message).send();
    }

    public static void logEvent(String event, String tag) {
        AssistantLog.getInstance().log(tag, event);
    }
}
