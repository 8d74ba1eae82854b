/*
 * Plain stand-in for the native voice activity engines (no model is loaded): a frame whose mean
 * loudness reaches the threshold is speech; the audio from the first loud frame to the end of
 * speech is passed on, and speech ends after a run of quiet frames.
 */
package com.weltetor.didispeech.jni;

import java.io.ByteArrayOutputStream;

final class EnergyVad {

    static final int SILENCE = 0;
    static final int SPEECH = 1;
    static final int END = 6;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final int threshold;
    private final int endFrames;
    private int state = SILENCE;
    private int quiet = 0;

    EnergyVad(int threshold, int endFrames) {
        this.threshold = threshold;
        this.endFrames = endFrames;
    }

    synchronized void reset() {
        state = SILENCE;
        quiet = 0;
        output.reset();
    }

    synchronized void feed(byte[] data, int length) {
        if (data == null || length <= 0) {
            return;
        }
        long sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            sum += Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
        }
        boolean loud = sum / Math.max(1, length / 2) >= threshold;
        if (state == SILENCE && loud) {
            state = SPEECH;
        }
        if (state == SPEECH) {
            quiet = loud ? 0 : quiet + 1;
            output.write(data, 0, length);
            if (quiet >= endFrames) {
                state = END;
            }
        }
    }

    synchronized int state() {
        return state;
    }

    synchronized int fetch(byte[] out, int size) {
        byte[] pending = output.toByteArray();
        int count = Math.min(Math.min(size, out.length), pending.length);
        System.arraycopy(pending, 0, out, 0, count);
        output.reset();
        output.write(pending, count, pending.length - count);
        return count;
    }
}
