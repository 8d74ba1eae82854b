/*
 * The speech synthesizer kit's synthesis listener.
 */
package com.didi.speechsynthesizer.data;

public interface SynthesizerListener {

    void onSynthesizeDataArrived(String utteranceId, byte[] data, boolean last);
}
