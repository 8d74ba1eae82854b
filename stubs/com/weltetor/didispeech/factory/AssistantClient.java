/*
 * Plain stand-in for the speech engine kit (an engine: not rebuilt): a recognition client. There is
 * no recognizer here, so a started session keeps its listener and reports nothing until it is
 * stopped, cancelled or released.
 */
package com.weltetor.didispeech.factory;

import com.weltetor.didispeech.client.DriverSpeechListener;

import java.util.Map;

public class AssistantClient {

    private DriverSpeechListener listener;

    public void start(DriverSpeechListener listener, Map params) {
        this.listener = listener;
    }

    public void startAsr(DriverSpeechListener listener, Map params) {
        this.listener = listener;
    }

    public void stop() {
        listener = null;
    }

    public void cancel() {
        listener = null;
    }

    public void release() {
        listener = null;
    }
}
