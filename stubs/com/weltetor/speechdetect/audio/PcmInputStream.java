/*
 * Small working replacement for the speech-detect kit's PCM stream (outside code that no registry
 * serves): 16-bit mono PCM either from the microphone or written in by the app; a read waits for
 * written audio until the stream is closed.
 */
package com.weltetor.speechdetect.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PcmInputStream extends InputStream {

    private static final byte[] CLOSED = new byte[0];

    private final LinkedBlockingQueue<byte[]> written = new LinkedBlockingQueue<>();
    private final long waitMillis;
    private AudioRecord recorder;
    private byte[] current;
    private int position;
    private volatile boolean closed;

    /** waitMillis bounds how long a read waits for written audio; a negative value waits on. */
    public PcmInputStream(int sampleRate, boolean useMic, int waitMillis) {
        this.waitMillis = waitMillis;
        if (useMic) {
            int size = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
            recorder.startRecording();
        }
    }

    public void write(byte[] data) {
        if (data != null && data.length > 0 && !closed) {
            written.offer(data.clone());
        }
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (recorder != null) {
            return closed ? -1 : recorder.read(buffer, offset, length);
        }
        if (current == null || position == current.length) {
            if (closed && written.isEmpty()) {
                return -1;
            }
            try {
                current = waitMillis < 0 ? written.take() : written.poll(waitMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            position = 0;
            if (current == null || current == CLOSED) {
                current = null;
                return -1;
            }
        }
        int count = Math.min(length, current.length - position);
        System.arraycopy(current, position, buffer, offset, count);
        position += count;
        return count;
    }

    @Override
    public void close() {
        closed = true;
        written.offer(CLOSED);
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }
}
