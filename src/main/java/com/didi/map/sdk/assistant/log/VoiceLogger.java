package com.didi.map.sdk.assistant.log;

/** The assistant's log under the name the voice function uses: the assistant log itself. */
public final class VoiceLogger {
    private VoiceLogger() {
    }

    public static AssistantLog getInstance() {
        return AssistantLog.getInstance();
    }
}
