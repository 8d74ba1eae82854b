/*
 * Stand-in for the speech synthesizer kit's audio chunk (outside code that no registry serves).
 */
package com.didi.speechsynthesizer.data;

public class AudioChunk {
    public byte[] data;
    public int index;
    public int tag;
    public int amplitude;
}
