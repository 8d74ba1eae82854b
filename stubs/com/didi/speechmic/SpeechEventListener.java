/*
 * Stand-in for the speech kit's event listener (outside code that no registry serves): receives the
 * events that a SpeechListener hands on.
 */
package com.didi.speechmic;

public interface SpeechEventListener {

    void onEvent(String event, String params, byte[] data, int offset, int length);
}
