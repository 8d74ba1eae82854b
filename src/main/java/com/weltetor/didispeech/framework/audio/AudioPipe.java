/*
 * Wraps one process-wide PipeBuffer of 32000 bytes so audio written on one side can be read on the
 * other. reset clears the buffer and caches its output and input streams, and write, read and
 * close go through those cached streams, so reset must run before any of them. clear only empties
 * the buffer and keeps the cached streams.
 */
package com.weltetor.didispeech.framework.audio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioPipe {
    private final com.weltetor.didispeech.framework.utils.PipeBuffer buffer = new com.weltetor.didispeech.framework.utils.PipeBuffer(32000);
    private OutputStream output;
    private InputStream input;


    public void reset() {
        buffer.clear();
        output = getOutputStream();
        input = getInputStream();
    }


    public OutputStream getOutputStream() {
        return buffer.getOutputStream();
    }

    public InputStream getInputStream() {
        return buffer.getInputStream();
    }

    public void write(byte[] buffer, int off, int length) throws IOException {
        output.write(buffer, off, length);
    }

    public int read(byte[] buffer) throws IOException {
        // Reads into the whole array starting at index 0.
        return read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int off, int length) throws IOException {
        return input.read(buffer, off, length);
    }

    public void close() throws IOException {
        output.close();
        input.close();
    }

    public void clear() {
        buffer.clear();
    }

    public static AudioPipe getInstance() {
        return Holder.INSTANCE;
    }

    static final class Holder {
        /**
         * Created when Holder is first used, normally on the first getInstance call.
         */
        static AudioPipe INSTANCE = new AudioPipe();
    }
}
