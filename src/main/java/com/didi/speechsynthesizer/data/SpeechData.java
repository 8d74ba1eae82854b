/*
 * The speech synthesizer kit's utterance record: the text a player speaks.
 */
package com.didi.speechsynthesizer.data;

public class SpeechData {
    public String text;
}
