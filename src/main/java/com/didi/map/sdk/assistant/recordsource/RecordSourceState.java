package com.didi.map.sdk.assistant.recordsource;

/** Whether the map has been handed the microphone by an outer recorder (and not given it back). */
public final class RecordSourceState {
    public static volatile boolean mapReleased;

    private RecordSourceState() {
    }
}
