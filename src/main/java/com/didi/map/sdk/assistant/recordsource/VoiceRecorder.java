package com.didi.map.sdk.assistant.recordsource;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

import com.didi.map.sdk.assistant.log.AssistantLog;
import com.weltetor.didispeech.client.DriverSpeechServer;

import java.util.Map;

/**
 * The assistant's own recorder: while it runs it reads the microphone (16 kHz mono 16-bit PCM) and
 * hands each frame to the speech engine. It records only with the record permission, only while no
 * outer recorder holds the microphone, and not when a start asks for no microphone ("useMic" false).
 * Handing it to an outer recorder stops it and frees the microphone.
 */
public class VoiceRecorder {
    private static final String TAG = "voas_VoiceRecorder";
    public static final int SAMPLE_RATE = 16000;
    private static final int FRAME_BYTES = 640;

    private Context context;
    private volatile boolean stopped = true;
    private AudioRecord audioRecord;
    private Thread reader;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Readies a recording for the next listen. */
    public void prepare(Map params) {
        start(params);
    }

    public synchronized void start(Map params) {
        if (context == null || !stopped) {
            return;
        }
        if (params != null && Boolean.FALSE.equals(params.get("useMic"))) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || RecordSourceUtil.isOuterRecording()) {
            AssistantLog.getInstance().log(TAG, "no microphone");
            return;
        }
        int size = Math.max(FRAME_BYTES, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (RuntimeException e) {
            AssistantLog.getInstance().log(TAG, "can not record: " + e);
            if (record != null) {
                record.release();
            }
            return;
        }
        audioRecord = record;
        stopped = false;
        final AudioRecord source = record;
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] frame = new byte[FRAME_BYTES];
                while (!stopped) {
                    int read = source.read(frame, 0, frame.length);
                    if (read <= 0) {
                        break;
                    }
                    DriverSpeechServer.getInstance(context).sendPcmData(frame, read);
                }
            }
        }, TAG);
        reader.start();
    }

    /** Drops the recording in progress. */
    public void cancel() {
        stop();
    }

    public synchronized void stop() {
        stopped = true;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (RuntimeException e) {
                AssistantLog.getInstance().log(TAG, "stop: " + e);
            }
            audioRecord.release();
            audioRecord = null;
        }
        reader = null;
    }

    public void release() {
        stop();
    }

    public void reset() {
        stop();
    }

    /** Frees the microphone for the outer recorder that asked for it. */
    public void releaseToOuter() {
        stop();
        AssistantLog.getInstance().log(TAG, "microphone handed to the outer recorder");
    }

    public boolean isStopped() {
        return stopped;
    }
}
