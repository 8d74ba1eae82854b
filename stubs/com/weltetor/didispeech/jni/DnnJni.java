/*
 * Plain stand-in for the native DNN voice activity engine (no model is loaded; see EnergyVad).
 * States: 0 no speech yet, 1 speaking, 6 speech ended.
 */
package com.weltetor.didispeech.jni;

public class DnnJni {

    private final EnergyVad vad = new EnergyVad(500, 8);
    private boolean ready;

    /** 0: no model file is read, so the engine is ready whatever path it is given. */
    public int init(String modelPath) {
        ready = true;
        return 0;
    }

    public int getBufferSize(int frameSize) {
        return frameSize * 8;
    }

    public int getOutputSize(int frameSize) {
        return getBufferSize(frameSize);
    }

    public void reset() {
        vad.reset();
    }

    public int feed(byte[] data, int length) {
        if (!ready) {
            return -1;
        }
        vad.feed(data, length);
        return 0;
    }

    public int sendData(byte[] data, int length) {
        return feed(data, length);
    }

    public int detect() {
        return vad.state();
    }

    public int getState() {
        return detect();
    }

    public int fetch(byte[] out, int size) {
        return ready ? vad.fetch(out, size) : -1;
    }

    public int getData(byte[] out, int size) {
        return fetch(out, size);
    }

    public void release() {
        ready = false;
        vad.reset();
    }
}
