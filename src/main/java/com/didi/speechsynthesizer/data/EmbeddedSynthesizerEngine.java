/*
 * The speech synthesizer kit's embedded engine contract: where an engine hands its audio.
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
