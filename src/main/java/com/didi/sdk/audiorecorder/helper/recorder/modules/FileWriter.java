package com.didi.sdk.audiorecorder.helper.recorder.modules;

import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.AudioStreams;
import com.didi.sdk.audiorecorder.utils.AudioLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the encoded audio into files in the listener's cache dir (its default dir until one is
 * set): a flush ends the file as a slice and goes on in a new one, a stop ends the last file.
 */
public class FileWriter implements AudioStreams.Stream {
    private static final String TAG = "FileWriter -> ";
    public static final String SUFFIX = ".audio";

    private AudioStreams.FileListener listener;
    private AudioRecorder.ErrorCallback errorCallback;
    private File file;
    private OutputStream out;
    private int fileIndex;

    public void setListener(AudioStreams.FileListener listener) {
        this.listener = listener;
    }

    public void setErrorCallback(AudioRecorder.ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public synchronized void start() {
        if (out == null) {
            open();
        }
    }

    public synchronized boolean isStarted() {
        return out != null;
    }

    @Override
    public synchronized void onData(byte[] data, int size) {
        if (out == null || size <= 0) {
            return;
        }
        try {
            out.write(data, 0, size);
        } catch (IOException e) {
            AudioLogger.log(TAG + "write failed", e);
            close();
            if (errorCallback != null) {
                errorCallback.onError(AudioRecorder.ErrorCallback.ERROR_FILE);
            }
        }
    }

    public synchronized void flush() {
        if (out == null) {
            return;
        }
        File done = close();
        open();
        if (done != null && listener != null) {
            listener.onFileReady(done);
        }
    }

    public synchronized void stop() {
        File done = close();
        if (done != null && listener != null) {
            listener.onFileSaved(done);
        }
    }

    private void open() {
        File dir = listener == null ? null : listener.getCacheDir();
        if (dir == null && listener != null) {
            dir = listener.getDefaultDir();
        }
        if (dir == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (fileIndex++) + SUFFIX);
        try {
            out = new FileOutputStream(target);
            file = target;
        } catch (IOException e) {
            AudioLogger.log(TAG + "open failed: " + target, e);
            out = null;
            file = null;
            if (errorCallback != null) {
                errorCallback.onError(AudioRecorder.ErrorCallback.ERROR_FILE);
            }
        }
    }

    private File close() {
        File done = file;
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                AudioLogger.log(TAG + "close failed", e);
            }
        }
        out = null;
        file = null;
        return done;
    }
}
