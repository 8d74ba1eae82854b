/*
 * Stand-in for the speech synthesizer kit's chunk source contract (outside code that no registry
 * serves).
 */
package com.didi.speechsynthesizer.data;

public interface ChunkSource extends ChunkQueue {

    boolean isReady();
}
