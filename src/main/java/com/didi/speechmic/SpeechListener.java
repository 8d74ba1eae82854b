/*
 * Declares accepting speech events and adding or removing SpeechEventListener subscribers.
 */
package com.didi.speechmic;

public interface SpeechListener {

    void onEvent(String event, String params, byte[] data, int offset, int length);


    void addListener(SpeechEventListener listener);

    void removeListener(SpeechEventListener listener);

}
