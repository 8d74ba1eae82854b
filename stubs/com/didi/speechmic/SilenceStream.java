/*
 * Small working replacement for the speech kit's silence source (outside code that no registry
 * serves): an endless 16-bit PCM stream of zeros, delivered at the pace of a live microphone.
 */
package com.didi.speechmic;

import android.os.SystemClock;

import java.io.InputStream;
import java.util.Arrays;

public class SilenceStream extends InputStream {

    private static volatile int channels = 1;

    private final int sampleRate;

    public SilenceStream(int sampleRate) {
        this.sampleRate = sampleRate > 0 ? sampleRate : 16000;
    }

    /** Sets the channel count of every silence stream, which sets how fast the bytes come. */
    public static void configure(int channelCount) {
        channels = Math.max(1, channelCount);
    }

    @Override
    public int read() {
        return 0;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        Arrays.fill(buffer, offset, offset + length, (byte) 0);
        SystemClock.sleep(length * 1000L / (sampleRate * 2L * channels));
        return length;
    }
}
