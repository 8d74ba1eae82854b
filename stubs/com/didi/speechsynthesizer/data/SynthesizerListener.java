/*
 * Stand-in for the speech synthesizer kit's synthesis listener (outside code that no registry
 * serves).
 */
package com.didi.speechsynthesizer.data;

public interface SynthesizerListener {

    void onSynthesizeDataArrived(String utteranceId, byte[] data, boolean last);
}
