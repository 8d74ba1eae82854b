/*
 * The speech synthesizer kit's audio buffer contract: synthesized chunks are written in and taken out in order; every player
 * kind reads a buffer through the same calls. A buffer has data until it is complete, and taking
 * waits for the next chunk.
 */
package com.didi.speechsynthesizer.data;

public interface AudioBuffer extends AudioSource, ChunkSource {

    void write(byte[] data);

    boolean isComplete();

    AudioChunk takeChunk();

    void setFinished(boolean finished);

    void clear();

    @Override
    default boolean hasData() {
        return !isComplete();
    }

    @Override
    default AudioChunk nextChunk() {
        return takeChunk();
    }

    @Override
    default boolean isEnd() {
        return isComplete();
    }

    @Override
    default boolean isFinished() {
        return isComplete();
    }

    @Override
    default boolean isReady() {
        return hasData();
    }

    @Override
    default AudioChunk next() {
        return takeChunk();
    }
}
