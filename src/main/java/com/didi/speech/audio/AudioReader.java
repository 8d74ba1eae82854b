package com.didi.speech.audio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads recorded audio for a recognition session until it is stopped; a stopped reader reports the
 * end of the stream.
 */
public class AudioReader {

    private final InputStream in;
    private volatile boolean stopped = false;

    public AudioReader(InputStream in) {
        this.in = in;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (stopped) {
            return -1;
        }
        return in.read(buffer, offset, length);
    }

    public void stop() {
        stopped = true;
    }
}
