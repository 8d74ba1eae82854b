/*
 * Plain stand-in for the native speech synthesis engine (no voice model is loaded): each spoken
 * character becomes a short tone of 16 kHz 16-bit mono PCM whose pitch follows the character,
 * handed to the source provider chunk by chunk, and the end is reported once all are handed on.
 */
package com.didi.speechsynthesizer.data;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

public class SynthesizerEngine {

    public interface OnFinishListener {
        void onFinish();
    }

    private final EmbeddedSynthesizerEngine.SourceProvider provider;
    private final SynthesizerConfig config;
    private OnFinishListener finishListener;
    private SynthesizerListener listener;
    private volatile boolean stopped;
    private String modelPath;

    public SynthesizerEngine(Context context, SynthesizerConfig config, EmbeddedSynthesizerEngine.SourceProvider provider) {
        this.config = config;
        this.provider = provider;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public void setListener(SynthesizerListener listener) {
        this.listener = listener;
    }

    /** Speaks playText, or text when there is no play text. */
    public void synthesize(String text, String playText) {
        stopped = false;
        String spoken = playText != null ? playText : text;
        int samples = 16 * config.getCharDurationMs();
        for (int c = 0; c < spoken.length() && !stopped; c++) {
            double pitch = 200 + spoken.charAt(c) % 400;
            byte[] pcm = new byte[samples * 2];
            for (int i = 0; i < samples; i++) {
                short v = (short) (6000 * Math.sin(2 * Math.PI * pitch * i / 16000.0));
                pcm[2 * i] = (byte) v;
                pcm[2 * i + 1] = (byte) (v >> 8);
            }
            provider.onDataReceived(pcm);
        }
        if (!stopped && finishListener != null) {
            finishListener.onFinish();
        }
    }

    public void stop() {
        stopped = true;
    }

    /** 0 when the model file exists, -1 otherwise. */
    public int loadModel(String path) {
        boolean exists = path != null && new java.io.File(path).isFile();
        modelPath = exists ? path : modelPath;
        return exists ? 0 : -1;
    }

    public int setZipMode(boolean isZip) {
        return 0;
    }

    public void release() {
        stopped = true;
    }
}
