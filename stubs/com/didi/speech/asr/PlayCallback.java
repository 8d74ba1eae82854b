/*
 * Stand-in for the speech kit's prompt-sound callback (outside code that no registry serves).
 */
package com.didi.speech.asr;

public interface PlayCallback {

    void completion();
}
