package com.didi.map.sdk.assistant.log;

/** The assistant's log under its short name: the assistant log itself. */
public final class Logger {
    private Logger() {
    }

    public static AssistantLog getInstance() {
        return AssistantLog.getInstance();
    }
}
