/*
 * Stand-in for the speech synthesizer kit's embedded engine contract (outside code that no
 * registry serves): where an engine hands its audio.
 */
package com.didi.speechsynthesizer.data;

public final class EmbeddedSynthesizerEngine {

    private EmbeddedSynthesizerEngine() {
    }

    public interface SourceProvider {
        int onDataReceived(byte[] data);

        AudioBuffer getSource();
    }
}
