/*
 * Stand-in for the speech-detect kit's event contracts (outside code that no registry serves).
 */
package com.weltetor.speechdetect.framework.event;

public interface SpeechEventListener {

    void onEvent(String event, String params, byte[] data, int offset, int length);

    /** A component driven by named actions that reports to one listener. */
    interface EventComponent {
        void send(String event, String params, byte[] data, int offset, int length);

        void setListener(SpeechEventListener listener);
    }
}
