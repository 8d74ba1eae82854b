/*
 * Small working replacement for the speech kit's VAD model base (outside code that no registry
 * serves): the state its models share, the statuses they report and the listeners they report to.
 */
package com.weltetor.didispeech;

public abstract class VadModel {

    public enum SpeechStatus {
        DEFAULT, READY, BEGIN, END, ERR
    }

    public interface ResultListener {
        void onResult(byte[] data, int length, SpeechStatus status);
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    /** True while the model is stopped; init starts it and clears the flag. */
    protected volatile boolean noticeLayout = true;
    /** The source that LAYOUT_ID reads frames from. */
    protected final int audioSource;
    protected final byte[] buffer = new byte[1024];
    protected volatile SpeechStatus status = SpeechStatus.DEFAULT;
    protected ResultListener resultListener;
    protected ErrorListener errorListener;

    protected VadModel(int audioSource) {
        this.audioSource = audioSource;
    }

    public abstract void init(String modelPath);

    public void stop() {
        noticeLayout = true;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }
}
