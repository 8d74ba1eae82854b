/*
 * Audio source fed by the caller instead of a microphone: bytes passed to write() go into an
 * AudioPipe built with 32000 and come back out through read(). start() resets the pipe and takes
 * its output and input streams, so it must run before write, read or stop, which all use those
 * streams. stop() closes both streams, and rewind() is passed straight to the pipe.
 */
package com.weltetor.didispeech.framework.record;

import com.weltetor.didispeech.framework.utils.AudioPipe;
import com.weltetor.didispeech.framework.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Description:外部写入的音频数据流
 */
public class OutsideRecordStream extends AudioSource {

    private final AudioPipe buffer = new AudioPipe(
            32000);

    private OutputStream output;
    private InputStream input;

    public OutsideRecordStream() {
    }

    @Override
    public int start() {
        LogUtils.info("OutsideRecord----->>>start");
        buffer.reset();
        output = buffer.getOutputStream();
        input = buffer.getInputStream();
        return 0;
    }

    @Override
    public void stop() {
        try {
            LogUtils.info("OutsideRecord----->>>stop");
            output.close();
            input.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void rewind(int bytes) {
        buffer.rewind(bytes);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        output.write(b, off, len);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return input.read(b, off, len);
    }

    @Override
    public int read() throws IOException {
        throw new UnsupportedEncodingException("the method is no implements");
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

}
