package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.recordsource.RecordSourceState;

/**
 * Readies the hand-over of the microphone once the assistant runs: nothing has been handed to the
 * map yet.
 */
public final class RecorderHelper {
    private RecorderHelper() {
    }

    public static void init() {
        RecordSourceState.mapReleased = false;
    }
}
