package com.didi.sdk.audiorecorder.monitor;

import android.content.Context;

import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.modules.EncoderFactory;
import com.didi.sdk.audiorecorder.helper.recorder.modules.FileWriter;
import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;
import com.didi.sdk.audiorecorder.utils.AudioLogger;

/**
 * Joins the recorder's modules (mic to encoder to file writer) and watches the recording: it tells
 * the state listener when the recording starts and stops, and logs under its name and log prefix.
 */
public class Monitor {
    private final Context context;
    private AudioRecorder.StateListener stateListener;
    private String prefix;
    private String name;
    private boolean running;

    public Monitor(Context context) {
        this.context = context;
    }

    public void connect(PcmRecorder mic, EncoderFactory.AmrEncoder encoder, FileWriter writer) {
        mic.addStream(encoder);
        encoder.setStream(writer);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStateListener(AudioRecorder.StateListener listener) {
        this.stateListener = listener;
    }

    public void start() {
        change(true);
    }

    public void stop() {
        change(false);
    }

    public void clear() {
        running = false;
    }

    private void change(boolean recording) {
        if (running == recording) {
            return;
        }
        running = recording;
        AudioLogger.log("Monitor(" + name + ", " + prefix + ") -> recording = " + recording);
        if (stateListener != null) {
            stateListener.onStateChanged(recording);
        }
    }
}
