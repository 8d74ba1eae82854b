/*
 * The speech synthesizer kit's synthesizer contract.
 */
package com.didi.speechsynthesizer.data;

public interface Synthesizer {

    void synthesize(String text, String playText);

    void cancel();

    void setPaused(boolean paused);

    void setListener(SynthesizerListener listener);

    int loadModel(String modelPath);

    int setZipMode(boolean isZip);

    void release();
}
