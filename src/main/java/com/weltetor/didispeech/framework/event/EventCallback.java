/*
 * Receives a keyed event with optional JSON text and a byte slice.
 */
package com.weltetor.didispeech.framework.event;

public interface EventCallback {
    void onEvent(String key, String json, byte[] buffer, int offset, int length);
}
