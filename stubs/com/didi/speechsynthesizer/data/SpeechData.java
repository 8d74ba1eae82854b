/*
 * Stand-in for the speech synthesizer kit's utterance record (outside code that no registry
 * serves): the text a player speaks.
 */
package com.didi.speechsynthesizer.data;

public class SpeechData {
    public String text;
}
