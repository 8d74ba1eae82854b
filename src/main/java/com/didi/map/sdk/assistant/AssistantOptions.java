package com.didi.map.sdk.assistant;

/**
 * Notified once an enable request with options has finished (its greeting has played).
 */
public interface AssistantOptions {
    void onPlayDone();
}
