package com.didi.map.sdk.assistant.recordsource;

import com.didichuxing.apollo.sdk.Apollo;

/** Whether the assistant takes part in handing the microphone over with outer recorders (a remote toggle, off by default). */
public final class RecordSourceChecker {
    public static final String TOGGLE = "map_voiceassist_record_source";

    private RecordSourceChecker() {
    }

    public static boolean isAllowed() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
