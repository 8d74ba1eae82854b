/*
 * The speech synthesizer kit's chunk queue contract.
 */
package com.didi.speechsynthesizer.data;

public interface ChunkQueue {

    boolean isFinished();

    AudioChunk next();
}
