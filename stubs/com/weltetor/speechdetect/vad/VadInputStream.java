/*
 * Stand-in for the speech-detect kit's VAD stream types (outside code that no registry serves):
 * the statuses that a detector reports with each chunk.
 */
package com.weltetor.speechdetect.vad;

public final class VadInputStream {

    private VadInputStream() {
    }

    public enum SpeechStatus {
        DEFAULT, READY, BEGIN, END
    }
}
