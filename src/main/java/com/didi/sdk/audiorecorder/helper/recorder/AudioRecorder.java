package com.didi.sdk.audiorecorder.helper.recorder;

import java.io.File;

/** The recorder: mic, encoder and file writer, with its listeners. */
public interface AudioRecorder {

    void startRecord();

    /** Goes on after a pause. */
    void reset();

    void stop();

    /** Pauses: the elapsed time is kept. */
    void release();

    void setListener(Listener listener);

    boolean isRecording();

    void setErrorCallback(ErrorCallback errorCallback);

    void setBooleanCallback(BooleanCallback booleanCallback);

    void setStream(AudioStreams.Stream stream);

    /** Ends the current file (a slice) and goes on in a new one. */
    void flush();

    interface Listener {
        void onStart();

        void onResume();

        void onPause();

        void onStop();
    }

    interface BooleanCallback {
        void onResult(boolean result);
    }

    interface SpeechDetectListener {
        void onWordDetected(String word);
    }

    interface ErrorCallback {
        int ERROR_MIC = 1;
        int ERROR_FILE = 2;
        int ERROR_SILENCE = 3;

        void onError(int errorCode);
    }

    interface TimerCallback {
        void onTick(int elapsedMillis);
    }

    interface FileCallback {
        void onFileReady(String path);

        void onFileSaved(String path);
    }

    interface DataCallback {
        void onData(byte[] data, int offset, int size);
    }

    interface StateListener {
        void onStateChanged(boolean recording);
    }

    interface SourceProvider {
        File getCacheDir();

        File getDefaultDir();

        boolean isDefaultDir(File dir);
    }

    interface Notifier {
        void setStateListener(StateListener listener);

        void setTimerCallback(TimerCallback callback);

        void setFileCallback(FileCallback callback);
    }
}
