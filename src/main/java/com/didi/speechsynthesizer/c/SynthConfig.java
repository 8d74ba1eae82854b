/*
 * Fixed synthesis settings with no setters: every instance reports a buffer count of 10 and a step
 * of 1.
 */
package com.didi.speechsynthesizer.c;

public class SynthConfig {
    private int bufferCount = 10;
    private int step = 1;

    public int getBufferCount() {
        return bufferCount;
    }

    public int getStep() {
        return step;
    }
}
