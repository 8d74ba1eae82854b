package com.didi.map.sdk.assistant;

/**
 * Notified once an enable request with options has finished (its greeting has played).
 */
public interface AssistantOptions {
    void onPlayDone();

    /** The same end, under the name the navigation's views call. */
    default void onComplete() {
        onPlayDone();
    }
}
