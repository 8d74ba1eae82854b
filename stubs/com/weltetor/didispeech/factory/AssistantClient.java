/*
 * Plain stand-in for the speech engine kit (an engine: not rebuilt): a recognition client. There is
 * no recognizer here, so a started session keeps its listener and reports nothing until it is
 * stopped, cancelled or released; report hands the session's listener what an engine would report.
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

    /** Whether a session is open (started and not stopped, cancelled or released). */
    public boolean isListening() {
        return listener != null;
    }

    /** Hands the open session's listener a status event, as an engine reports one; false without a session. */
    public boolean report(int status, Object extra) {
        DriverSpeechListener current = listener;
        if (current == null) {
            return false;
        }
        current.onEventStatusChange(status, extra);
        return true;
    }
}
