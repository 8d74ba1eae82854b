/*
 * Process-wide singleton that runs one Recorder at a time and, on a single background thread,
 * passes each chunk it reads to every registered AudioCapture listener. start picks a ring-mode or
 * default recorder, starts it and submits run to the executor, which loops while running is set
 * and listeners remain. The listener set is also the lock for creating and dropping recorders and
 * for the delivery loop. Removing the last listener stops the recorder, and feedAudio and
 * writeToPipe push data only while running is set.
 */
package com.weltetor.didispeech.framework.audio;

import android.os.SystemClock;

import com.weltetor.didispeech.framework.recorder.Recorder;
import com.weltetor.didispeech.framework.AudioCapture;
import com.weltetor.didispeech.framework.utils.LogUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioRecorder implements AudioCapture.Source, Runnable{

    final String logTag = "AudioRecordMode--->";

    private AudioRecorder() {

    }

    private Recorder recorder;

    /**
     * Reused for every read, and listeners get this same array, so its contents are overwritten on
     * the next pass of the loop.
     */
    final byte[] readBuffer = new byte[320];

    /**
     * Also serves as the lock for start, stop and delivery.
     */
    final Set<AudioCapture.Listener> listeners = new HashSet<AudioCapture.Listener>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Volatile so that stops made on caller threads are seen by the executor thread, where false
     * ends the loop.
     */
    private volatile boolean running = false;

    private volatile boolean ringMode = false;

    /**
     * When positive, stopping the recorder also clears the shared AudioPipe.
     */
    private volatile int pipeFlag = 0;

    private int sessionId = 0;

    public void setPipeFlag(int pipeFlag) {
        this.pipeFlag = pipeFlag;
    }

    @Override
    public void registerListener(AudioCapture.Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(AudioCapture.Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            // Stops the recorder but, unlike removeListener, keeps the reference and leaves the
            // pipe alone.
            if (listeners.isEmpty()) {
                Recorder recorder = this.recorder;
                if (recorder != null) {
                    recorder.stop();
                    running = false;
                }
            }
        }
    }


    @Override
    public void feedAudio(byte[] buffer, int offset) {
        // Data is dropped while no recorder is running, and any write exception is swallowed.
        if (!running) return;
        try {
            Recorder recorder = this.recorder;
            if (recorder != null) {
                recorder.write(buffer, 0, buffer.length);
            }
        } catch (Exception e) {

        }
    }

    public void writeToPipe(byte[] buffer, int length) {
        if (!running) return;
        try {
            AudioPipe.getInstance().write(buffer, 0, length);
        } catch (IOException e) {

        }
    }


    public void start(boolean ringMode) throws IOException {
        // A mode change while running forces a stop, so the check below builds a recorder of the
        // new mode.
        if (this.ringMode != ringMode && running) {
            LogUtils.d(logTag + "force change record status");
            stopRecorder();
        }
        // Checked again inside the lock so two callers can't both create a recorder.
        if (!running) {
            synchronized (listeners) {
                this.ringMode = ringMode;
                if (!running) {
                    if (ringMode) {
                        recorder = new com.weltetor.didispeech.framework.recorder.RingModeRecorder();
                    } else {
                        recorder = new com.weltetor.didispeech.framework.recorder.DefaultRecorder();
                    }
                    // The id returned by the recorder's start is kept for getSessionId.
                    sessionId = recorder.start();
                    running = true;
                    // The executor has a single thread, so this loop only begins after any earlier
                    // loop has returned.
                    executor.submit(this);
                }
            }
        }
    }

    public int getSessionId() {
        return sessionId;
    }

    /**
     * With clear true, every listener is dropped whatever the argument.
     */
    public void removeListener(AudioCapture.Listener listener, boolean clear) {
        synchronized (listeners) {
            if (clear) {
                listeners.clear();
            } else {
                listeners.remove(listener);
            }
            if (listeners.isEmpty()) {
                Recorder recorder = this.recorder;
                if (recorder != null) {
                    recorder.stop();
                    if (pipeFlag > 0) {
                        AudioPipe.getInstance().clear();
                    }
                    running = false;
                    // Nulling the recorder makes the next start build a fresh one.
                    this.recorder = null;
                }
            }
        }
    }

    // Stops and drops the current recorder so that it can be recreated in another mode
    private void stopRecorder() {
        synchronized (listeners) {
            Recorder recorder = this.recorder;
            if (recorder != null) {
                recorder.stop();
                if (pipeFlag > 0) {
                    AudioPipe.getInstance().clear();
                }
                running = false;
                this.recorder = null;
            }
        }
    }


    /**
     * Only valid after start has created a recorder, since this field is null before that.
     */
    public void setRecorderOption(int option) {
        recorder.setOption(option);
    }

    @Override
    public void run() {
        // The emptiness check is read without the lock, and the loop ends once running turns false
        // or the last listener is removed.
        while (running && !listeners.isEmpty()) {
            try {
                // A local copy, so a concurrent stop that nulls the field doesn't affect this
                // pass.
                Recorder recorder = this.recorder;
                if (recorder != null) {
                    int read = recorder.read(readBuffer);
                    if (read > 0) {
                        synchronized (listeners) {
                            for (AudioCapture.Listener listener : listeners) {
                                // Rechecked for each listener so a stop in the middle of delivery
                                // halts the rest.
                                if (running) {
                                    listener.onAudioData(readBuffer, read);
                                }
                            }
                        }
                    } else {
                        // Backs off for 5 ms instead of spinning when no data was read.
                        SystemClock.sleep(5);
                    }
                }
            } catch (Throwable e) {
                // Any throwable ends the loop and releases the recorder, but the pipe is not
                // cleared here.
                running = false;
                Recorder recorder = this.recorder;
                if (recorder != null) {
                    recorder.stop();
                    this.recorder = null;
                }
                e.printStackTrace();
                LogUtils.e(logTag + e.toString());
            }
        }
    }

    public static AudioRecorder getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        static AudioRecorder INSTANCE = new AudioRecorder();
    }


}
