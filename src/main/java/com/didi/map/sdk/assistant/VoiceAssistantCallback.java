package com.didi.map.sdk.assistant;

/**
 * Bridge the assistant uses to drive its host's voice state and lifecycle.
 */
public interface VoiceAssistantCallback {
    void setEnabled(boolean enabled);

    void setEnabled(boolean enabled, AssistantOptions options);

    void setVolume(float volume);

    boolean isActive();

    void setMuted(boolean on);

    void setStatus(int emoji);

    void speak(String tts);

    void onMessage(String tag, String message);

    void onStart();

    void onStop();
}
