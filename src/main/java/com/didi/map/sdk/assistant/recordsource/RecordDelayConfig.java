package com.didi.map.sdk.assistant.recordsource;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/**
 * How long after the map releases the microphone the assistant waits before handing its recorder to
 * the outer recorder, in ms: the record-source toggle's "release_delay", 300 when not given.
 */
public final class RecordDelayConfig {
    public static final long DEFAULT_DELAY = 300;

    private RecordDelayConfig() {
    }

    public static long getDelay() {
        ApolloToggle toggle = Apollo.getToggle(RecordSourceChecker.TOGGLE);
        if (!toggle.allow()) {
            return DEFAULT_DELAY;
        }
        return toggle.getParams().getLongParam("release_delay", DEFAULT_DELAY);
    }
}
