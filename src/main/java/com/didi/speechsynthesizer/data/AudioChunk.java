/*
 * The speech synthesizer kit's audio chunk.
 */
package com.didi.speechsynthesizer.data;

public class AudioChunk {
    public byte[] data;
    public int index;
    public int tag;
    public int amplitude;
}
