package com.didi.map.sdk.assistant.log;

/** The assistant's log under the name the voice manager uses: the assistant log itself. */
public final class AssistLogger {
    private AssistLogger() {
    }

    public static AssistantLog getInstance() {
        return AssistantLog.getInstance();
    }
}
