/*
 * Stand-in for the speech synthesizer kit's chunk queue contract (outside code that no registry
 * serves).
 */
package com.didi.speechsynthesizer.data;

public interface ChunkQueue {

    boolean isFinished();

    AudioChunk next();
}
