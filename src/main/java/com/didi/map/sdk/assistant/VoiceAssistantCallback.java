package com.didi.map.sdk.assistant;

/**
 * Bridge the assistant uses to drive its host's voice state and lifecycle.
 */
public interface VoiceAssistantCallback {
    default void setEnabled(boolean enabled) {
        setEnabled(enabled, null);
    }

    default void setEnabled(boolean enabled, AssistantOptions options) {
        if (enabled) {
            wakeUp(true, options);
        } else {
            closeVoiceView();
        }
    }

    default void setVolume(float volume) {
        updateVolume(volume);
    }

    default boolean isActive() {
        return hasUiListener();
    }

    default void setMuted(boolean on) {
        audioPermissionForbidden(on);
    }

    default void setStatus(int emoji) {
        setViewState(emoji);
    }

    default void speak(String tts) {
        updateText(tts);
    }

    default void onMessage(String tag, String message) {
        thinkingIntent(message, tag);
    }

    default void onStart() {
        readyToListening();
    }

    default void onStop() {
        closeVoiceView();
    }

    /** The voice view of the current page closes. */
    void closeVoiceView();

    /** The record permission was refused (true) or given back (false). */
    void audioPermissionForbidden(boolean forbidden);

    /** A phone call holds the microphone (true) or has ended (false). */
    void audioPermissionForbiddenInCallState(boolean isInCall);

    /** The assistant woke up, by a click or by its wake word; options hear when the greeting has played. */
    void wakeUp(boolean isClick, AssistantOptions options);

    void readyToListening();

    void updateVolume(float volume);

    void updateText(String text);

    void setViewState(int state);

    /** Whether the current page has a listener for the assistant. */
    boolean hasUiListener();

    /** The server's intent for what was said, with the recognition's session id. */
    void thinkingIntent(String intent, String sid);

    // The recogniser's events under the names the voice function and manager use.

    default void onListeningStart() {
        readyToListening();
    }

    default void onVolumeChanged(float volume) {
        updateVolume(volume);
    }

    default void onPartialText(String text) {
        updateText(text);
    }

    default void onResult(String text, String sid) {
        updateText(text);
    }

    default void onForbidden(boolean forbidden) {
        audioPermissionForbidden(forbidden);
    }

    default void onPermissionForbidden(boolean forbidden) {
        audioPermissionForbidden(forbidden);
    }

    default void onCallState(boolean inCall) {
        audioPermissionForbiddenInCallState(inCall);
    }

    default boolean hasActiveUiListener() {
        return hasUiListener();
    }

    /** Seconds left before listening gives up, shown in the current page's voice view tips. */
    default void onCountdownTick(int secondsLeft) {
        com.didi.map.sdk.assistant.business.AssistantManager.getInstance().updateTipsContent(secondsLeft + "s", false);
    }
}
