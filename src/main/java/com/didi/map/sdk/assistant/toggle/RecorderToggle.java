package com.didi.map.sdk.assistant.toggle;

import com.didichuxing.apollo.sdk.Apollo;

/** Whether the assistant checks that the microphone is free before it records (a remote toggle, off by default). */
public final class RecorderToggle {
    public static final String TOGGLE = "map_voiceassist_recorder_check";

    private RecorderToggle() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
