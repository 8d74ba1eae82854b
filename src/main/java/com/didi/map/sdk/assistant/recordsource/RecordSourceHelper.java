package com.didi.map.sdk.assistant.recordsource;

/** The hand-over of the microphone between the assistant and outer recorders. */
public final class RecordSourceHelper {
    public static final String LOG_TAG = "voas_RecordSource";

    private RecordSourceHelper() {
    }

    /** Whether an outer recorder records now. */
    public static boolean isRecording() {
        return RecordSourceUtil.isOuterRecording();
    }
}
