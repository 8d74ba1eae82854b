/*
 * Stand-in for the speech synthesizer kit's speaking listener (outside code that no registry
 * serves): hears one utterance start and finish.
 */
package com.didi.speechsynthesizer;

public interface SpeechSynthesizerListener {

    void onSpeechStart();

    void onSpeechFinish();
}
