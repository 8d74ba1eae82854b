package com.didi.sdk.audiorecorder.helper.recorder.modules;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.AudioStreams;
import com.didi.sdk.audiorecorder.utils.AudioLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Reads 16-bit mono PCM from the mic on its own thread and hands it to its streams. */
public class PcmRecorder {
    public static final int SAMPLE_RATE = 8000;
    private static final String TAG = "PcmRecorder -> ";

    private final List<AudioStreams.Stream> streams = new CopyOnWriteArrayList<>();
    private AudioRecorder.ErrorCallback errorCallback;
    private AudioRecorder.BooleanCallback booleanCallback;
    private volatile AudioRecord audioRecord;
    private volatile boolean started;
    private Thread thread;

    public synchronized void start() {
        if (started) {
            return;
        }
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
            started = record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (Exception e) {
            AudioLogger.log(TAG + "start failed", e);
            started = false;
        }
        if (booleanCallback != null) {
            booleanCallback.onResult(started);
        }
        if (!started) {
            if (record != null) {
                record.release();
            }
            if (errorCallback != null) {
                errorCallback.onError(AudioRecorder.ErrorCallback.ERROR_MIC);
            }
            return;
        }
        audioRecord = record;
        final AudioRecord reading = record;
        final byte[] buffer = new byte[bufferSize];
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (started && audioRecord == reading) {
                    int read = reading.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        AudioLogger.log(TAG + "read failed: " + read);
                        synchronized (PcmRecorder.this) {
                            if (audioRecord == reading) {
                                started = false;
                                audioRecord = null;
                                thread = null;
                                try {
                                    reading.stop();
                                } catch (IllegalStateException ignored) {
                                }
                                reading.release();
                            }
                        }
                        if (errorCallback != null) {
                            errorCallback.onError(AudioRecorder.ErrorCallback.ERROR_MIC);
                        }
                        break;
                    }
                    for (AudioStreams.Stream stream : streams) {
                        stream.onData(buffer, read);
                    }
                }
            }
        }, "didi-recorder-mic");
        thread.start();
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized void stop() {
        started = false;
        AudioRecord record = audioRecord;
        audioRecord = null;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
            }
            record.release();
        }
    }

    public void addStream(AudioStreams.Stream stream) {
        if (stream != null && !streams.contains(stream)) {
            streams.add(stream);
        }
    }

    public void removeStream(AudioStreams.Stream stream) {
        streams.remove(stream);
    }

    public void setErrorCallback(AudioRecorder.ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setBooleanCallback(AudioRecorder.BooleanCallback booleanCallback) {
        this.booleanCallback = booleanCallback;
    }
}
