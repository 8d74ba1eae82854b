/*
 * Plain stand-in for the native voice activity engine of VadProcessor (see EnergyVad): passes on
 * the audio of speech and holds back silence.
 */
package com.weltetor.didispeech.jni;

public class VadJni {

    private EnergyVad vad;
    private int threshold = 500;
    private int endFrames = 8;

    /** Sets the engine's aggressiveness (scales the loudness threshold) and end-of-speech frames. */
    public void setParam(int aggressiveness, int endFrames) {
        this.threshold = 100 * Math.max(1, aggressiveness);
        this.endFrames = Math.max(1, endFrames);
    }

    public int create() {
        vad = new EnergyVad(threshold, endFrames);
        return 0;
    }

    public int init(int sampleRate, int mode) {
        return sampleRate > 0 ? 0 : -1;
    }

    public int feed(byte[] data) {
        if (vad == null) {
            return -1;
        }
        vad.feed(data, data.length);
        return 0;
    }

    public int fetch(byte[] out, int size) {
        return vad == null ? -1 : vad.fetch(out, size);
    }

    public int release() {
        vad = null;
        return 0;
    }
}
