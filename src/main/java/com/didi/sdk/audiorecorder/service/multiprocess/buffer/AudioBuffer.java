// The recorder kit's prompt-audio buffer:
// keeps the latest prompt (TTS) audio written to it, up to a fixed size, for the kit's echo removal
// (which is not here); clear drops it, release frees it until the next init.
package com.didi.sdk.audiorecorder.service.multiprocess.buffer;

public final class AudioBuffer {
    /** Ten seconds of 16 kHz 16-bit mono audio (a choice: no file gives the kit's size). */
    private static final int CAPACITY = 16000 * 2 * 10;
    private static final AudioBuffer INSTANCE = new AudioBuffer();

    private byte[] data;
    private int start;
    private int size;

    private AudioBuffer() {
    }

    public static AudioBuffer getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (data == null) {
            data = new byte[CAPACITY];
        }
        clear();
    }

    /** Appends; once full, the oldest bytes give way. Ignored before init and after release. */
    public synchronized void write(byte[] bytes, int offset, int len) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < len; i++) {
            data[(start + size) % CAPACITY] = bytes[offset + i];
            if (size < CAPACITY) {
                size++;
            } else {
                start = (start + 1) % CAPACITY;
            }
        }
    }

    public synchronized void clear() {
        start = 0;
        size = 0;
    }

    public synchronized void release() {
        data = null;
        clear();
    }
}
