/*
 * The speech kit's recorder:
 * runs one of the kit's audio sources.
 */
package com.weltetor.didispeech.framework.recorder;

import com.weltetor.didispeech.framework.record.AudioSource;

import java.io.IOException;

public abstract class Recorder {

    protected final AudioSource source;
    protected int option;

    protected Recorder(AudioSource source) {
        this.source = source;
    }

    /** Starts the source; returns its audio session id, or 0. */
    public int start() throws IOException {
        return source.start();
    }

    public void stop() {
        source.stop();
    }

    public void write(byte[] buffer, int offset, int length) throws IOException {
        source.write(buffer, offset, length);
    }

    public int read(byte[] buffer) throws IOException {
        return source.read(buffer, 0, buffer.length);
    }

    public void setOption(int option) {
        this.option = option;
    }
}
