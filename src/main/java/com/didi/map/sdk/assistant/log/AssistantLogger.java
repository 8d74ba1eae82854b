package com.didi.map.sdk.assistant.log;

/** The assistant's log under the name some of its classes use: the assistant log itself. */
public final class AssistantLogger {
    private AssistantLogger() {
    }

    public static AssistantLog getInstance() {
        return AssistantLog.getInstance();
    }
}
