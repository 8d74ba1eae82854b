/*
 * The speech synthesizer kit's audio source contract: what a player reads synthesized chunks from.
 */
package com.didi.speechsynthesizer.data;

public interface AudioSource {

    boolean hasData();

    AudioChunk nextChunk();

    boolean isEnd();
}
