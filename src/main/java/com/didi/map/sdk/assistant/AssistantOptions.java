package com.didi.map.sdk.assistant;

/**
 * Notified once an enable request with options has finished.
 */
public interface AssistantOptions {
    void onComplete();
}
