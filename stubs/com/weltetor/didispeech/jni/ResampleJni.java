/*
 * Small working replacement for the native resampler: 16-bit mono PCM from one rate to a lower
 * rate that divides it, by averaging each group of samples.
 */
package com.weltetor.didispeech.jni;

public class ResampleJni {

    private final int factor;

    public ResampleJni(int fromRate, int toRate) {
        this.factor = Math.max(1, fromRate / toRate);
    }

    public int resample(byte[] in, int length, byte[] out, int[] outLength) {
        int samples = length / 2 / factor;
        for (int i = 0; i < samples && 2 * i + 1 < out.length; i++) {
            int sum = 0;
            for (int j = 0; j < factor; j++) {
                int k = 2 * (i * factor + j);
                sum += (short) ((in[k] & 0xff) | (in[k + 1] << 8));
            }
            int value = sum / factor;
            out[2 * i] = (byte) value;
            out[2 * i + 1] = (byte) (value >> 8);
        }
        outLength[0] = Math.min(samples * 2, out.length);
        return 0;
    }
}
