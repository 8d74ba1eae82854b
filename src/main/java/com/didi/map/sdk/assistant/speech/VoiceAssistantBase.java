package com.didi.map.sdk.assistant.speech;

import java.util.Map;

/** A voice assistant over a speech engine: a full session, a wake-up listen, and ending, dropping or freeing it. */
public abstract class VoiceAssistantBase {

    public abstract void start(Map params);

    public abstract void wakeUp(Map params);

    public abstract void onCancel();

    public abstract void abort();

    public abstract void onStop();
}
