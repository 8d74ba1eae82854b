package com.didi.sdk.audiorecorder.helper.recorder.modules;

import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.AudioStreams;

/**
 * Hears the mic's 16-bit PCM and reports an error once when it has been silent for
 * {@link #SILENCE_LIMIT_MS} of audio (a dead or blocked mic).
 */
public class SilenceDetector implements AudioStreams.Stream {
    static final long SILENCE_LIMIT_MS = 30_000L;
    private static final int SILENCE_AMPLITUDE = 64;

    private PcmRecorder source;
    private AudioRecorder.ErrorCallback errorCallback;
    private volatile boolean detecting;
    private long silentBytes;
    private boolean reported;

    public void setSource(PcmRecorder source) {
        this.source = source;
    }

    public void setErrorCallback(AudioRecorder.ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public synchronized void start() {
        silentBytes = 0;
        reported = false;
        detecting = true;
        if (source != null) {
            source.addStream(this);
        }
    }

    public synchronized void stop() {
        detecting = false;
        if (source != null) {
            source.removeStream(this);
        }
    }

    @Override
    public synchronized void onData(byte[] data, int size) {
        if (!detecting || reported) {
            return;
        }
        int peak = 0;
        for (int i = 0; i + 1 < size; i += 2) {
            int sample = Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
            peak = Math.max(peak, sample);
        }
        if (peak > SILENCE_AMPLITUDE) {
            silentBytes = 0;
            return;
        }
        silentBytes += size;
        if (silentBytes * 1000L / (PcmRecorder.SAMPLE_RATE * 2L) >= SILENCE_LIMIT_MS) {
            reported = true;
            if (errorCallback != null) {
                errorCallback.onError(AudioRecorder.ErrorCallback.ERROR_SILENCE);
            }
        }
    }
}
