package com.didi.map.sdk.assistant;

/** The controls of a running voice assistant. */
public interface VoiceAssistantControl {
    /** Wakes the assistant by hand (a click). */
    void manualWakeUp();

    void manualWakeUp(boolean needAutoListen);

    /** Listens again for the next turn of a dialogue. */
    void multiTurnWakeUp();

    void cancelVoiceAssistant();

    void stopVoiceAssistant();

    void unInitVoiceAssistant();

    void destroy();

    void pauseVoiceAssistant();

    void restartVoiceAssistant();
}
