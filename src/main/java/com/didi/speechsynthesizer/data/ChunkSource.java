/*
 * The speech synthesizer kit's chunk source contract.
 */
package com.didi.speechsynthesizer.data;

public interface ChunkSource extends ChunkQueue {

    boolean isReady();
}
